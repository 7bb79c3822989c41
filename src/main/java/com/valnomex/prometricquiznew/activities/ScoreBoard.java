/*
 * Builds the score summary after a quiz from shared state in ApplicationHolder and a "time" extra
 * in the launching intent. onCreate counts true entries in scoreList as correct answers and takes
 * the size of strongQuestions as the question total. From those two numbers it fills the labels,
 * the percentage circle and a grade text. onClick leads to the answer preview, to the main screen,
 * or back. The first two finish this screen and show the interstitial that onCreate started
 * loading, if it is ready.
 */
package com.valnomex.prometricquiznew.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valnomex.prometricquiznew.R;
import com.valnomex.prometricquiznew.Util.ApplicationHolder;
import com.valnomex.prometricquiznew.Util.CircleDisplay;
import com.valnomex.prometricquiznew.model.Question;
import com.valnomex.prometricquiznew.model.Quizresult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ScoreBoard extends Activity implements View.OnClickListener {
    private static final long serialVersionUID = 1L;
    TextView txtQuestion;
    TextView txtres;
    Question currentQ;
    Button resultBt, butans;
    TextView txtans;
    RadioButton rda, rdb, rdc, rdd;
    List<Question> quesList;
    ArrayList<Quizresult> quizresult, quizList;
    ArrayList<Integer> quizlistid;
    int score = 0;
    int qid = 0;
    private CircleDisplay mCircleDisplay;
    InterstitialAd mInterstitial;
    AdRequest adRequestInterstitial;
    ImageView backIv;
    TextView backTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.score_board);
        AdView adBanner = findViewById(R.id.adView);
        // Initiate a generic request to load it with an ad.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).
                build();
        adBanner.loadAd(adRequest);
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        adRequestInterstitial = new AdRequest.Builder().build();
        // Begin loading your interstitial.
        mInterstitial.loadAd(adRequestInterstitial);
        // Both callbacks only delegate to AdListener, so a banner that loads or fails to load does
        // not change this screen.
        adBanner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
        backIv = findViewById(R.id.backIV);
        backTv = findViewById(R.id.backTv);
        resultBt = findViewById(R.id.resultBt);
        ImageButton b = findViewById(R.id.scoreHome);
        b.setOnClickListener(this);
        resultBt.setOnClickListener(this);

        backIv.setOnClickListener(this);
        backTv.setOnClickListener(this);

        // Each true entry adds one to score, which starts at 0; this loop is the only place the
        // correct count is taken from.
        for (int i = 0; i < ApplicationHolder.scoreList.size(); i++) {
            if (ApplicationHolder.scoreList.get(i) == true) {
                score = score + 1;

            }
        }
        // getLong returns 0 when "time" is absent, which shows as 00:00.
        Bundle extras = getIntent().getExtras();
        long timer = extras.getLong("time");
        TextView noQuesations = findViewById(R.id.noQuesations);
        TextView elaspedTime = findViewById(R.id.elapsedTime);
        TextView correctQues = findViewById(R.id.correctQues);
        TextView wrongQues = findViewById(R.id.wrongQues);
        TextView gradeTxt = findViewById(R.id.gradeTxt);

        mCircleDisplay = findViewById(R.id.circleView);
        mCircleDisplay.setAnimDuration(4000);
        mCircleDisplay.setValueWidthPercent(30f);
        mCircleDisplay.setFormatDigits(1);
        mCircleDisplay.setDimAlpha(80);
        mCircleDisplay.setTouchEnabled(true);
        mCircleDisplay.setUnit("%");
        mCircleDisplay.setStepSize(0.5f);

        noQuesations.setText("Questions : " + ApplicationHolder.strongQuestions.size());
        // Minutes come from the whole duration, and seconds are what remains after those minutes.
        // For example, 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as "02:05".
        // Durations of 100 minutes or more print three minute digits, since %02d only sets a
        // minimum width.
        elaspedTime.setText("Elapsed Time : " + String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(timer),
                TimeUnit.MILLISECONDS.toSeconds(timer) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timer))));
        correctQues.setText(String.valueOf(score));
        // Wrong answers are the question total minus the correct count, so this relies on
        // scoreList and strongQuestions describing the same quiz.
        wrongQues.setText(String.valueOf(ApplicationHolder.strongQuestions.size() - score));
        //calculate % equivalent
        // The cast truncates, so 7 correct of 9 gives 77. With no questions (the lists are lost
        // when the process is restarted) 0 / 0 is NaN, which casts to 0.
        int value = (int) (score * 100f / ApplicationHolder.strongQuestions.size());
        mCircleDisplay.showValue(value, 100f, true);

        // Bands are chosen by the truncated percentage: 0–34 is Poor in red, 35–48 Average in
        // cyan, 49–73 Good in blue, and 74–100 Excellent in green. For example, 4 of 9 gives 44,
        // which is Average. A value above 100 matches no band and leaves gradeTxt unchanged.
        if (value < 35) {
            gradeTxt.setText("Poor!..");
            gradeTxt.setTextColor(Color.RED);
        } else if (value < 49) {
            gradeTxt.setText("Average!..");
            gradeTxt.setTextColor(Color.CYAN);
        } else if (value < 74) {
            gradeTxt.setText("Good!..");
            gradeTxt.setTextColor(Color.BLUE);
        } else if (value <= 100) {
            gradeTxt.setText("Excellent!..");
            gradeTxt.setTextColor(Color.GREEN);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow and the back text both behave like the system Back button and never
            // show the interstitial.
            case R.id.backIV:
                onBackPressed();
                break;
            case R.id.backTv:
                onBackPressed();
                break;
            case R.id.resultBt:
                // The preview and home buttons both finish this screen after starting the next
                // one, so Back from there skips the score board. The interstitial appears only if
                // its load has already completed.
                startActivity(new Intent(getApplicationContext(), ResultPreviewActivity.class));
                finish();
                if (mInterstitial.isLoaded()) {
                    mInterstitial.show();
                }
                break;
            case R.id.scoreHome:
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
                if (mInterstitial.isLoaded()) {
                    mInterstitial.show();
                }
                break;

        }
    }
}
