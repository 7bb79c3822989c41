/*
 * Lists the questions from the external database under a header built from the "className" intent
 * extra, with a banner ad and an interstitial. onCreate starts both ad loads, reads the questions,
 * and wires a list click that opens QuizesActivity and shows the interstitial if its load is done.
 * The back arrow and the back text both act as the system Back button.
 */
package com.valnomex.prometricquiznew.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valnomex.prometricquiznew.R;
import com.valnomex.prometricquiznew.Util.ApplicationHolder;
import com.valnomex.prometricquiznew.adapter.SWFAdapter;
import com.valnomex.prometricquiznew.database.ExternalDbOpenHelper;
import com.valnomex.prometricquiznew.model.Question;

import java.util.List;

public class SWFListActivity extends Activity implements View.OnClickListener {
    ListView listView;
    List<Question> quesList;
    ExternalDbOpenHelper db;
    ImageView backIv;
    TextView backTv, headerText;
    InterstitialAd mInterstitial;
    AdRequest adRequestInterstitial;
    String nameClass;
    List<Integer> questionIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swf);
        // Banner ad view.
        AdView adView1 = findViewById(R.id.adView);
        // Initiate a generic request to load it with an ad.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).
                build();
        adView1.loadAd(adRequest);
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        adRequestInterstitial = new AdRequest.Builder().build();
        mInterstitial.loadAd(adRequestInterstitial);
        db = new ExternalDbOpenHelper(this);

        // A missing extra gives null, which the header concatenation prints as the text "null".
        nameClass = getIntent().getStringExtra("className");

        backIv = findViewById(R.id.backIV);
        backTv = findViewById(R.id.backTv);
        headerText = findViewById(R.id.headerTxt);

        // The count in brackets is the size of ApplicationHolder.strongQuestions, not of the list
        // loaded from the database below, so the two numbers can differ.
        headerText.setText(nameClass + " (" + ApplicationHolder.strongQuestions.size() + ")");

        backIv.setOnClickListener(this);
        backTv.setOnClickListener(this);


        // An exception from the query is logged, and quesList stays as it was when passed to the
        // adapter.
        try {
            quesList = db.getAllQuestions();
            Log.v("hari>>", ">>>>>>>>>>" + quesList.size());
        } catch (Exception e) {
            Log.e("SWFListActivity", "Questions could not be loaded", e);
        }

        listView = findViewById(R.id.questionList);
        SWFAdapter adapter = new SWFAdapter(SWFListActivity.this, quesList);

        listView.setAdapter(adapter);

        // Every row opens the same QuizesActivity with no extras, whatever position is clicked.
        // This screen is not finished, so Back from the quiz returns to the list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(getApplicationContext(), QuizesActivity.class));
                // The interstitial is shown only when it has already loaded; a load still in
                // progress is not waited for, and once shown the ad is not reloaded here.
                if (mInterstitial.isLoaded()) {
                    mInterstitial.show();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the arrow and the text label call onBackPressed, so either one closes this
            // screen the same way the system Back button does.
            case R.id.backIV:
                onBackPressed();
                break;
            case R.id.backTv:
                onBackPressed();
                break;
        }
    }
}
