/*
 * Lists either chapter names from the database or the mock-test sizes from
 * ApplicationHolder.levels, depending on the "dataFrom" extra, and starts QuizesActivity for the
 * tapped row. Both branches fill the shared ApplicationHolder.strongQuestions before starting the
 * quiz: a chapter tap stores the list the database returns for that chapter name, and a mock tap
 * stores randomly drawn positions. A banner and an interstitial ad are requested in onCreate. The
 * interstitial is shown after the quiz starts, and only if it has finished loading.
 */
package com.valnomex.prometricquiznew.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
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
import com.valnomex.prometricquiznew.adapter.MockAdapter;
import com.valnomex.prometricquiznew.database.ExternalDbOpenHelper;
import com.valnomex.prometricquiznew.model.Question;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MockQuestions extends Activity implements View.OnClickListener {
    List<String> stringList;
    String from;
    ListView mockList;
    TextView titleTxt;
    ImageView backIv;
    TextView backTv;
    ExternalDbOpenHelper db;
    InterstitialAd mInterstitial;
    AdRequest adRequestInterstitial;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock);
        stringList= new ArrayList<>();
        db=new ExternalDbOpenHelper(this);
        from = getIntent().getStringExtra("dataFrom");

        titleTxt=findViewById(R.id.titleTv);
        backIv=findViewById(R.id.backIV);
        backTv=findViewById(R.id.backTv);

        backIv.setOnClickListener(this);
        backTv.setOnClickListener(this);

        titleTxt.setTypeface(null, Typeface.BOLD);

        // Any value other than "chapter" is treated as mock; a missing extra leaves from null, and
        // this call throws.
        if (from.equals("chapter")){
            stringList=db.getChapterNames();
            titleTxt.setText("Chapters");
        }else {
            // Row i shows levels[i] as text, so a tapped position maps back to the same levels
            // entry.
            for (int i=0;i<ApplicationHolder.levels.length;i++){
                stringList.add(""+ApplicationHolder.levels[i]);
            }
            titleTxt.setText("Mock Test");
        }


        // banner ads
        mAdView = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mAdView.loadAd(request);

        // interstitial advertisement
        mInterstitial = new InterstitialAd(MockQuestions.this);
        mInterstitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        adRequestInterstitial = new AdRequest.Builder()
                .build();
        // This ad loads once per screen creation; a tap made before loading completes skips the
        // ad.
        mInterstitial.loadAd(adRequestInterstitial);


        mockList=findViewById(R.id.mockList);
        MockAdapter mockAdapter=new MockAdapter(this,stringList,from);
        mockList.setAdapter(mockAdapter);

        mockList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (from.equals("chapter")) {
                    ApplicationHolder.strongQuestions.clear();
                    ApplicationHolder.strongQuestions = db.getChapterQuestions(stringList.get(position));
                    Intent quizInt = new Intent(MockQuestions.this,QuizesActivity.class);
                    startActivity(quizInt);

                    if (mInterstitial.isLoaded()) {
                        mInterstitial.show();
                    }

                }else {
                    questionNoGen(ApplicationHolder.levels[position]);
                }

            }
        });

    }

    /**
     * Draws noOfQuestions random positions from 0 to size minus one of getAllQuestions(). The
     * draws are independent, so repeats are possible; for example, 3 draws from 10 questions could
     * give 4, 7, 4. An empty question list makes nextInt throw IllegalArgumentException, and a
     * count of 0 leaves the shared list empty while the quiz still starts.
     */
    public void questionNoGen(int noOfQuestions){

        ApplicationHolder.strongQuestions.clear();
        List<Question> allQuestions = db.getAllQuestions();
        for (int i=0;i<noOfQuestions;i++) {
            Random rnd = new Random();

            int randomNum = rnd.nextInt(allQuestions.size());

            ApplicationHolder.strongQuestions.add(randomNum);
        }

        startActivity(new Intent(MockQuestions.this,QuizesActivity.class));

        if (mInterstitial.isLoaded()) {
            mInterstitial.show();
        }


    }

    @Override
    public void onClick(View v) {
        // The back icon and the back text both route to the standard back behaviour, which closes
        // this screen.
        switch (v.getId()){
            case R.id.backIV:
                onBackPressed();
                break;
            case R.id.backTv:
                onBackPressed();
                break;
        }
    }
}
