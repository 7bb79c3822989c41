/*
 * Shows every question from the external database in a list, with a banner ad and a full-screen
 * ad, and leads back to the main screen. onCreate reads the questions once through
 * ExternalDbOpenHelper, hands them to PreviewAdapter and starts both ad loads. onClick later
 * checks the interstitial that onCreate began loading.
 */
package com.valnomex.prometricquiznew.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valnomex.prometricquiznew.R;
import com.valnomex.prometricquiznew.adapter.PreviewAdapter;
import com.valnomex.prometricquiznew.database.ExternalDbOpenHelper;
import com.valnomex.prometricquiznew.model.Question;

import java.util.List;

public class ResultPreviewActivity extends Activity implements View.OnClickListener {

    ExternalDbOpenHelper db;
    List<Question> questionsList;
    ListView prevList;
    /**
     * Kept as a field so onClick can test whether the load started in onCreate has finished.
     */
    InterstitialAd mInterstitial;
    AdRequest adRequestInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_preview);
        prevList = findViewById(R.id.listPrev);
        db = new ExternalDbOpenHelper(this);
        questionsList = db.getAllQuestions();
        PreviewAdapter adapter = new PreviewAdapter(ResultPreviewActivity.this, questionsList);
        prevList.setAdapter(adapter);
        ImageButton b = findViewById(R.id.scoreHome);
        b.setOnClickListener(this);
        // Banner ad view.
        AdView adView1 = findViewById(R.id.adView);
        // Initiate a generic request to load it with an ad.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).
                build();
        // The emulator is registered as a test device for the banner only; the interstitial
        // request below has no test device.
        adView1.loadAd(adRequest);
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        // Create ad request.
        adRequestInterstitial = new AdRequest.Builder().build();
        // Begin loading your interstitial.
        mInterstitial.loadAd(adRequestInterstitial);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.scoreHome:
                // Starting MainActivity and then finishing this screen removes the preview from
                // the back stack, so Back from home does not return here. The interstitial appears
                // only if its load has already completed; otherwise the user goes home without an
                // ad.
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
                if (mInterstitial.isLoaded()) {
                    mInterstitial.show();
                }
                break;
        }
    }
}
