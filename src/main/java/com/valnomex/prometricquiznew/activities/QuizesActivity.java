/*
 * Runs a timed multiple-choice quiz over the questions whose quesList positions are listed in
 * ApplicationHolder.strongQuestions, drawing them one at a time in that order. A tap on an option
 * marks it right or wrong and also marks the correct option. Next saves the answer to the shared
 * questionsSelectedList and scoreList and to the database, then draws the following question;
 * after the last one it opens ScoreBoard with the score and time. Previous redraws saved answers
 * from the end of the shared lists, so questionNo, backQues and previousBool must stay in step
 * with those lists. An interstitial ad is shown after a set number of Next presses.
 */
package com.valnomex.prometricquiznew.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valnomex.prometricquiznew.R;
import com.valnomex.prometricquiznew.Util.ApplicationHolder;
import com.valnomex.prometricquiznew.database.ExternalDbOpenHelper;
import com.valnomex.prometricquiznew.model.Question;
import com.valnomex.prometricquiznew.model.QuestionsSelected;
import com.valnomex.prometricquiznew.model.StrongWeakModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles every tap itself through onClick, which init registers on each clickable view, so a new
 * button needs both a listener call in init and a case in onClick.
 */
public class QuizesActivity extends Activity implements View.OnClickListener {
    TextView txtQuestion, Quesnum, txtoptA, txtoptB, txtoptC, txtoptD, txtrational, ratonalDone;
    ExternalDbOpenHelper db;
    List<Question> quesList;
    Chronometer stopWatch;
    /**
     * Letter "A" to "D" of the current pick; touchedOption sets it, and setPrevQuestionView
     * restores it from a saved record.
     */
    String selectedOption;
    /**
     * Position in strongQuestions of the shown question; while no question is redrawn it also
     * equals the number of saved answers.
     */
    private int questionNo = 0;     // Question Number
    /**
     * Index into the shared lists; after Previous it points at the record of the redrawn question,
     * which is always the last record.
     */
    private int backQues = 0;       // back Question number
    /**
     * Counts Next presses since the last ad was shown; nextValidation compares it with
     * ApplicationHolder.adsPerQuestion.
     */
    private int adCount = 0;
    /**
     * Number of saved answers that were correct; it drops by one whenever a correct record is
     * removed by Previous or replaced by Next.
     */
    private int score;         //Score at the end
    /**
     * elapsedMillis is updated only by showElapsedTime, which runs on option taps, so the time
     * passed to ScoreBoard is the time of the last tap, not of the last Next.
     */
    long startTime, elapsedMillis;  // time variables
    private int minutes, seconds;   // time variables
    ImageButton nextQuestion, previousQuestion, shareFriend, favorite, rational, mailID;
    ImageView optionAimg, optionBimg, optionCimg, optionDimg, rightOrWrong, backIv;
    RelativeLayout optionA, optionB, optionC, optionD, optionRightOrWrongRl, rationalinclude;
    ArrayList options;
    Context context;
    Question currentQ;
    /**
     * optionSelect gates Next, favboolean mirrors the favorite icon, isCorrect holds the verdict
     * of the current pick, and previousBool is true while a question redrawn by Previous is shown.
     */
    boolean optionSelect = false, favboolean = false, isCorrect = false, previousBool = false;
    TextView backTv;
    AdView mAdView;
    InterstitialAd mInterstitial;
    AdRequest adRequestInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quizes);
        context = this;

        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        // This request is reused when nextValidation reloads the interstitial.
        adRequestInterstitial = new AdRequest.Builder()
                .build();


        // Starts the first interstitial load so an ad can be ready by the time nextValidation
        // first checks isLoaded.
        mInterstitial.loadAd(adRequestInterstitial);

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        mInterstitial.loadAd(adRequest);

        // init must run before selectQuiz, because selectQuiz writes into the views that init
        // looks up.
        init();

        // These lists are shared through ApplicationHolder, so they are emptied here; otherwise
        // records from an earlier quiz would be read as answers of this one.
        ApplicationHolder.questionsSelectedList.clear();
        ApplicationHolder.scoreList.clear();


        // db must be set before selectQuiz, because defaultViews asks it for the favorite state of
        // the first question.
        db = new ExternalDbOpenHelper(this, getResources().getString(R.string.sqlite_name));
        try {
            // strongQuestions holds positions in this list, not question IDs; selectQuiz and
            // previousValidation index it with them.
            quesList = db.getAllQuestions();
            Log.v("dev--", ">>>>>" + quesList.size());
        } catch (Exception e) {
            Log.e("QuizesActivity", "Questions could not be loaded", e);
        }

        // Draws the first question; if strongQuestions is empty it goes straight to ScoreBoard
        // with a score of 0.
        selectQuiz();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.optARlayout:
                touchedOption("A");
                break;

            case R.id.optBRlayout:
                touchedOption("B");
                break;

            case R.id.optCRlayout:
                touchedOption("C");
                break;

            case R.id.optDRlayout:
                touchedOption("D");
                break;

            case R.id.favorite:
                updateFavorite();
                break;

            case R.id.next:
                nextValidation();
                break;

            case R.id.previous:
                previousValidation();
                break;

            case R.id.rational:
                // Shows the explanation panel over the question and refills its text from the
                // current question.
                rationalinclude.setVisibility(View.VISIBLE);
                txtrational.setText(currentQ.getEXPLANATION());
                break;

            case R.id.ask:
                share();
                break;

            case R.id.rationalDone:
                rationalinclude.setVisibility(View.GONE);
                break;
            case R.id.backIV:
                // Both back views go through onBackPressed, so they show the same quit dialog as
                // the system Back key.
                onBackPressed();
                break;
            case R.id.backTv:
                onBackPressed();
                break;
            case R.id.mailId:
                sendEmail();
                break;
        }
    }

    /**
     * Builds a mail with the shown question and options, addressed to ApplicationHolder.TO, and
     * sends it to a mail app.
     */
    private void sendEmail() {

        String message = txtQuestion.getText().toString() + "\n" +
                "A) " + txtoptA.getText().toString() + "\n" +
                "B) " + txtoptB.getText().toString() + "\n" +
                "C) " + txtoptC.getText().toString() + "\n" +
                "D) " + txtoptD.getText().toString();

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setData(Uri.parse("mailto:"));

        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, ApplicationHolder.TO);
        // The subject ends with the question ID, for example "_42" for a question whose ID is 42.
        intent.putExtra(Intent.EXTRA_SUBJECT, "Rational For " +
                getString(R.string.app_name) + "_" + currentQ.getID());
        intent.putExtra(Intent.EXTRA_TEXT, message);

        PackageManager pm = context.getPackageManager();
        // Lists every activity that can handle this send intent, so that one can be picked by name
        // below.
        List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);

        // prefer the Gmail app when it is installed
        ResolveInfo best = null;
        // A match is kept when its package ends with ".gm" or its class name contains "gmail"; if
        // several match, the last one in the list wins.
        for (final ResolveInfo info : matches)
            if (info.activityInfo.packageName.endsWith(".gm") ||
                    info.activityInfo.name.toLowerCase().contains("gmail"))
                best = info;

        // When nothing matches, the intent stays implicit and the system decides which app handles
        // it.
        if (best != null)
            intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        this.startActivity(intent);
    }

    /**
     * Looks up every view, registers this activity as their click listener, starts the on-screen
     * chronometer and applies the shared text size.
     */
    public void init() {
        setContentView(R.layout.activity_quizes);
        txtQuestion = findViewById(R.id.question);
        Quesnum = findViewById(R.id.question_no);

        txtoptA = findViewById(R.id.optionA);
        txtoptB = findViewById(R.id.optionB);
        txtoptC = findViewById(R.id.optionC);
        txtoptD = findViewById(R.id.optionD);
        txtrational = findViewById(R.id.rationalText);
        ratonalDone = findViewById(R.id.rationalDone);


        optionAimg = findViewById(R.id.optionAimg);
        optionBimg = findViewById(R.id.optionBimg);
        optionCimg = findViewById(R.id.optionCimg);
        optionDimg = findViewById(R.id.optionDimg);

        rightOrWrong = findViewById(R.id.rightOrWrong);

        optionA = findViewById(R.id.optARlayout);
        optionB = findViewById(R.id.optBRlayout);
        optionC = findViewById(R.id.optCRlayout);
        optionD = findViewById(R.id.optDRlayout);

        rationalinclude = findViewById(R.id.rationalInclude);

        optionRightOrWrongRl = findViewById(R.id.rightOrWrongLayout);

        nextQuestion = findViewById(R.id.next);
        previousQuestion = findViewById(R.id.previous);
        shareFriend = findViewById(R.id.ask);
        favorite = findViewById(R.id.favorite);
        rational = findViewById(R.id.rational);
        mailID = findViewById(R.id.mailId);

        backIv = findViewById(R.id.backIV);
        backTv = findViewById(R.id.backTv);

        backIv.setOnClickListener(this);
        backTv.setOnClickListener(this);

        optionA.setOnClickListener(this);
        optionB.setOnClickListener(this);
        optionC.setOnClickListener(this);
        optionD.setOnClickListener(this);

        shareFriend.setOnClickListener(this);
        nextQuestion.setOnClickListener(this);
        previousQuestion.setOnClickListener(this);
        favorite.setOnClickListener(this);
        rational.setOnClickListener(this);
        mailID.setOnClickListener(this);
        ratonalDone.setOnClickListener(this);
        stopWatch = findViewById(R.id.chrono);
        stopWatch.setTextColor(Color.WHITE);


        // Records the start time; the chronometer is started right after it, so both mark the
        // start of the quiz.
        startTime = SystemClock.elapsedRealtime();

        stopWatch.start();

        // ApplicationHolder.textSize is applied to the question, the four options, the counter and
        // the explanation panel alike.
        txtQuestion.setTextSize(ApplicationHolder.textSize);
        txtoptA.setTextSize(ApplicationHolder.textSize);
        txtoptB.setTextSize(ApplicationHolder.textSize);
        txtoptC.setTextSize(ApplicationHolder.textSize);
        txtoptD.setTextSize(ApplicationHolder.textSize);
        txtrational.setTextSize(ApplicationHolder.textSize);
        Quesnum.setTextSize(ApplicationHolder.textSize);
        ratonalDone.setTextSize(ApplicationHolder.textSize);


    }

    /**
     * Resets option marks, the verdict panel and the explanation panel, and sets the favorite icon
     * from the database. It is called before a question is drawn so nothing from the previous one
     * shows through.
     */
    public void defaultViews() {

        txtoptA.setTypeface(Typeface.DEFAULT);
        txtoptB.setTypeface(Typeface.DEFAULT);
        txtoptC.setTypeface(Typeface.DEFAULT);
        txtoptD.setTypeface(Typeface.DEFAULT);

        optionAimg.setBackgroundResource(R.drawable.opta);
        optionBimg.setBackgroundResource(R.drawable.optb);
        optionCimg.setBackgroundResource(R.drawable.optc);
        optionDimg.setBackgroundResource(R.drawable.optd);

        optionRightOrWrongRl.setVisibility(View.GONE);
//        for next questions favorite changing to default
        favboolean = false;
        rationalinclude.setVisibility(View.GONE);
        favorite.setBackgroundResource(R.drawable.favnewoff);
        // A question bookmarked earlier shows as on, whether drawn anew or redrawn by Previous.
        if (db.getFavoriteQues(ApplicationHolder.strongQuestions.get(questionNo))) {
            favorite.setBackgroundResource(R.drawable.favnewon);
            favboolean = true;
        }
    }

    /**
     * Shares the shown question and options as plain text, followed by a store page link built
     * from this package name, and always returns true.
     */
    public boolean share() {

        String link = "\nSource From the app\n https://play.google.com/store/apps/details?id=" + this.getPackageName();
        String message = txtQuestion.getText().toString() + "\n" +
                "A) " + txtoptA.getText().toString() + "\n" +
                "B) " + txtoptB.getText().toString() + "\n" +
                "C) " + txtoptC.getText().toString() + "\n" +
                "D) " + txtoptD.getText().toString() + "\n" +
                link;

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, message);

        // The chooser is shown on every share, even when a default app for plain text exists.
        startActivity(Intent.createChooser(intent, "Share to...."));

        return true;
    }

    /**
     * Only flips the icon and favboolean; the choice reaches the database and the saved record
     * only when Next is pressed.
     */
    public void updateFavorite() {
        if (favboolean) {
            favorite.setBackgroundResource(R.drawable.favnewoff);
            favboolean = false;
        } else {
            favorite.setBackgroundResource(R.drawable.favnewon);
            favboolean = true;
        }

    }

    /**
     * Draws the question at questionNo, or ends the quiz once questionNo has passed the last entry
     * of strongQuestions.
     */
    private void selectQuiz() {
        if (questionNo < ApplicationHolder.strongQuestions.size()) {
            // Maps the quiz position to a quesList position, for example questionNo 0 with
            // strongQuestions [7, 3] draws quesList entry 7.
            currentQ = quesList.get(ApplicationHolder.strongQuestions.get(questionNo));
            defaultViews();
            setQuestionView();
        } else {

            // ScoreBoard receives the count of correct answers and the elapsed milliseconds taken
            // at the last option tap.
            Intent in = new Intent(this, ScoreBoard.class);
            in.putExtra("score", score);
            in.putExtra("time", elapsedMillis);
            startActivity(in);
            // The chronometer is stopped and the activity finished, so Back on ScoreBoard does not
            // return to this quiz.
            stopWatch.stop();
            finish();
        }
    }

    private void setQuestionView() {

        txtQuestion.setText("Q.) " +
                currentQ.getQUESTION());

        txtQuestion.setTypeface(Typeface.DEFAULT_BOLD);

        // The counter is one-based, for example "3/10" while questionNo is 2 of ten questions.
        Quesnum.setText(String.valueOf(questionNo + 1) + "/" + ApplicationHolder.strongQuestions.size());
        txtoptA.setText(currentQ.getOPTA());
        txtoptB.setText(currentQ.getOPTB());
        txtoptC.setText(currentQ.getOPTC());
        txtoptD.setText(currentQ.getOPTD());
        txtrational.setText(currentQ.getEXPLANATION());

        // A freshly drawn question must be tapped before Next accepts it, and Next must not
        // replace any record for it.
        previousBool = false;
        optionSelect = false;
    }

    /**
     * i is a quesList position taken from strongQuestions, the same mapping selectQuiz uses.
     */
    private void selectPrevQuiz(int i) {
        currentQ = quesList.get(i);

//        initailly when the question appearing we have to make every option the default
        defaultViews();

        setPrevQuestionView();
    }

    /**
     * Draws a question that was already answered, with its saved pick and verdict restored, and
     * its counter prefixed with "Question :".
     */
    private void setPrevQuestionView() {

        txtQuestion.setText("Q.) " +
                currentQ.getQUESTION());
        txtQuestion.setTypeface(Typeface.DEFAULT_BOLD);

        Quesnum.setText("Question :" +
                String.valueOf(questionNo + 1) + "/" + ApplicationHolder.strongQuestions.size());
        txtoptA.setText(currentQ.getOPTA());
        txtoptB.setText(currentQ.getOPTB());
        txtoptC.setText(currentQ.getOPTC());
        txtoptD.setText(currentQ.getOPTD());
        txtrational.setText(currentQ.getEXPLANATION());

        // Lets Next move on without a new tap: the recorded pick becomes the shown one, which Next
        // records in place of the old record.
        optionSelect = true;
        // Relies on the last record belonging to the shown question, which holds because
        // previousValidation only steps back to backQues equal to the last index.
        QuestionsSelected shown = ApplicationHolder.questionsSelectedList.
                get(ApplicationHolder.questionsSelectedList.size() - 1);
        selectedOption = shown.getSelectedOption();
        isCorrect = shown.getIsCorrect();

        // Restores the marks of the saved pick through the matching optXPrev method; each of those
        // reads the same last record.
        switch (selectedOption) {
            case "A":
                optAPrev();
                break;
            case "B":
                optBPrev();
                break;
            case "C":
                optCPrev();
                break;
            case "D":
                optDPrev();
                break;
        }


        // Collects the four option texts and then the explanation with a label, in that order.
        options = new ArrayList();
        options.add(currentQ.getOPTA());
        options.add(currentQ.getOPTB());
        options.add(currentQ.getOPTC());
        options.add(currentQ.getOPTD());
        options.add("EXPLANATION: " + currentQ.getEXPLANATION());
    }


    /**
     * Measures the time since the chronometer base; this class never sets that base itself.
     */
    public void showElapsedTime() {
        elapsedMillis = SystemClock.elapsedRealtime()
                - stopWatch.getBase();

        seconds = (int) (elapsedMillis - 2 * 3600 * 1000 - 6 * 60 * 1000) / 1000;
        minutes = (int) (elapsedMillis - 2 * 60 * 60 * 1000) / 60000;
    }

    /**
     * Saves the current pick and moves on, or shows a toast if no option has been picked for this
     * question.
     */
    public void nextValidation() {
        if (optionSelect) {
            // A question redrawn by Previous holds the last record, so that record is replaced and
            // its point taken back.
            if (previousBool) {
                // The record of the redrawn question sits at backQues; List.remove(int) returns
                // the removed Boolean, so a correct answer also takes one point off the score.
                ApplicationHolder.questionsSelectedList.remove(backQues);
                if (ApplicationHolder.scoreList.remove(backQues))
                    score--;
            }

//       ************************  Saving the questions and options selected(back validation activity) ********************

            QuestionsSelected questionsSelected = new QuestionsSelected();
            // Stores the answer text, not a letter, because touchedOption finds the correct option
            // by comparing option texts with the answer.
            questionsSelected.setCorrectOption(currentQ.getANSWER());
            questionsSelected.setFavoriteOn(favboolean);
            questionsSelected.setSelectedOption(selectedOption);
            questionsSelected.setIsCorrect(isCorrect);
            // The record keeps the question ID, while the database entry below keeps the
            // strongQuestions value instead.
            questionsSelected.setQno(currentQ.getID());

            ApplicationHolder.questionsSelectedList.add(questionsSelected);


//            saving for categories (strong / weak)

            StrongWeakModel weakStrong = new StrongWeakModel();
            weakStrong.setQno(ApplicationHolder.strongQuestions.get(questionNo));
            weakStrong.setFavorite(favboolean);

            // strong and weak are always opposite, so each saved answer puts the question in
            // exactly one of the two groups.
            weakStrong.setStrong(isCorrect);
            weakStrong.setWeak(!isCorrect);
            // Runs on every Next, including a Next that replaces a redrawn answer, so the last
            // answer given is the one the database keeps.
            db.customQuestions(weakStrong);

//      **************************** for the save score calculation(back page validation)  *********************
            ApplicationHolder.scoreList.add(isCorrect);

            // The check runs before adCount is increased; if adsPerQuestion were 5, presses 1 to 5
            // see counts 0 to 4, press 6 sees 5 and shows the ad, then the count goes 0 and back
            // to 1, so the ad comes again on press 11.
            if (adCount == ApplicationHolder.adsPerQuestion) {
                if (mInterstitial.isLoaded())
                    mInterstitial.show();
                adCount = 0;

            }

            // Reloads the ad while the count passes 2, for example on press 3 and then on press 8
            // in the cycle above.
            if (adCount == 2)
                mInterstitial.loadAd(adRequestInterstitial);

            // Both counters move forward together, so after the next selectQuiz backQues again
            // equals the number of saved records.
            backQues++;

            adCount++;

            if (isCorrect) {

                score++;

            }

            // Once this passes the last question, selectQuiz opens ScoreBoard instead of drawing
            // another question.
            questionNo++;

            selectQuiz();

        } else {
            Toast.makeText(getApplicationContext(),
                    "Please select any option", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The first Back press only steps back and redraws the last saved answer, keeping its record.
     * A second Back in a row drops that record from both shared lists, and its point from the
     * score, and steps back one more.
     * Example: after 3 answers, Back shows answer 3 (backQues 2); Back again removes entry 2 and
     * shows answer 2 (backQues 1).
     */
    public void previousValidation() {
        if (backQues > 0) {
            // The first Back only steps back; the record stays, and Next will replace it if the
            // user moves on from here.
            if (!previousBool) {
                questionNo--;
                backQues--;
                selectPrevQuiz(ApplicationHolder.strongQuestions.get(backQues));
                previousBool = true;
            } else {
                // On a second Back in a row the shown record is the last one, at backQues, so it
                // is dropped before stepping back; a correct record also costs one point.
                ApplicationHolder.questionsSelectedList.remove(backQues);
                if (ApplicationHolder.scoreList.remove(backQues))
                    score--;
                backQues--;
                // previousBool stays true after this branch, because setPrevQuestionView does not
                // reset it, so every further Back in a row drops one more record.
                questionNo--;
                if (backQues < 0)
                    Toast.makeText(getApplicationContext(), "No previos Quesations", Toast.LENGTH_SHORT).show();
                else
                    selectPrevQuiz(ApplicationHolder.strongQuestions.get(backQues));
            }
        } else
            Toast.makeText(getApplicationContext(), "No previos Quesations", Toast.LENGTH_SHORT).show();
    }

    //  ********************************* Methods used while selecting option *************************

    public void touchedOption(String opt) {

        // Any number of taps is allowed before Next; the last tap decides selectedOption and
        // isCorrect.
        optionSelect = true;

        // Every tap refreshes elapsedMillis, which becomes the finishing time if this turns out to
        // be the last tap.
        showElapsedTime();

        // Clears all marks first, so a tap after an earlier tap leaves no stale right or wrong
        // marks from it.
        optionAimg.setBackgroundResource(R.drawable.opta);
        optionBimg.setBackgroundResource(R.drawable.optb);
        optionCimg.setBackgroundResource(R.drawable.optc);
        optionDimg.setBackgroundResource(R.drawable.optd);

        switch (opt) {
            case "A":

                selectedOption = "A";

                // Matching is exact on the text; if the answer equals none of the four options,
                // the pick is wrong and no option is marked right.
                if (currentQ.getANSWER().equals(currentQ.getOPTA())) {

                    isCorrect = true;
                    optionAimg.setBackgroundResource(R.drawable.optar);

                } else {
                    isCorrect = false;
                    optionAimg.setBackgroundResource(R.drawable.optaw);
                }

                // The other three options are checked so a wrong pick still shows which option was
                // right.
                setRemaining(new String[]{"B", "C", "D"});

                break;
            case "B":

                selectedOption = "B";

                if (currentQ.getANSWER().equals(currentQ.getOPTB())) {

                    isCorrect = true;
                    optionBimg.setBackgroundResource(R.drawable.optbr);

                } else {
                    isCorrect = false;
                    optionBimg.setBackgroundResource(R.drawable.optbw);
                }

                setRemaining(new String[]{"A", "C", "D"});

                break;
            case "C":

                selectedOption = "C";

                if (currentQ.getANSWER().equals(currentQ.getOPTC())) {

                    isCorrect = true;
                    optionCimg.setBackgroundResource(R.drawable.optcr);

                } else {
                    isCorrect = false;
                    optionCimg.setBackgroundResource(R.drawable.optcw);
                }

                setRemaining(new String[]{"B", "A", "D"});


                break;
            case "D":

                selectedOption = "D";

                if (currentQ.getANSWER().equals(currentQ.getOPTD())) {

                    isCorrect = true;

                    optionDimg.setBackgroundResource(R.drawable.optdr);

                } else {

                    isCorrect = false;
                    optionDimg.setBackgroundResource(R.drawable.optdw);
                }

//                highlighting the right choice when we selected the wrong option
                setRemaining(new String[]{"B", "C", "A"});

                break;
        }

    }

    /**
     * Marks as right each option among the three given letters whose text equals the answer; the
     * order of the letters does not change the result.
     */
    public void setRemaining(String[] s) {

        // Every given letter is checked, so if two options share the answer text, both are marked
        // right.
        for (int i = 0; i < 3; i++) {
            if (s[i].equals("A")) {
                if (currentQ.getANSWER().equals(currentQ.getOPTA())) {
                    optionAimg.setBackgroundResource(R.drawable.optar);
                }

            } else if (s[i].equals("B")) {
                if (currentQ.getANSWER().equals(currentQ.getOPTB())) {
                    optionBimg.setBackgroundResource(R.drawable.optbr);
                }
            } else if (s[i].equals("C")) {
                if (currentQ.getANSWER().equals(currentQ.getOPTC())) {
                    optionCimg.setBackgroundResource(R.drawable.optcr);
                }
            } else if (s[i].equals("D")) {
                if (currentQ.getANSWER().equals(currentQ.getOPTD())) {
                    optionDimg.setBackgroundResource(R.drawable.optdr);
                }
            }

        }
    }

    /**
     * Restores the marks for a saved pick of A, using the verdict stored in the last record rather
     * than checking the option again.
     */
    public void optAPrev() {

        if (ApplicationHolder.questionsSelectedList.
                get(ApplicationHolder.questionsSelectedList.size() - 1).getIsCorrect()) {

            optionAimg.setBackgroundResource(R.drawable.optar);

        } else {
            optionAimg.setBackgroundResource(R.drawable.optaw);
            // Unlike touchedOption, this match ignores case, and the else-if chain marks only the
            // first other option whose text matches.
            if (currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTB())) {
                optionBimg.setBackgroundResource(R.drawable.optbr);

            } else if (currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTC())) {
                optionCimg.setBackgroundResource(R.drawable.optcr);

            } else if (currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTD())) {
                optionDimg.setBackgroundResource(R.drawable.optdr);

            }
        }


    }

    /**
     * Same as optAPrev for a saved pick of B: marks it from the stored verdict and, if it was
     * wrong, marks the first matching option among A, C and D.
     */
    public void optBPrev() {

        if (ApplicationHolder.questionsSelectedList.
                get(ApplicationHolder.questionsSelectedList.size() - 1).getIsCorrect()) {

            optionBimg.setBackgroundResource(R.drawable.optbr);

        } else {

            optionBimg.setBackgroundResource(R.drawable.optbw);
            if (currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTA())) {
                optionAimg.setBackgroundResource(R.drawable.optar);

            } else if (currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTC())) {
                optionCimg.setBackgroundResource(R.drawable.optcr);

            } else if (currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTD())) {
                optionDimg.setBackgroundResource(R.drawable.optdr);
            }

        }

    }

    /**
     * Same restore for a saved pick of C, checking B, then A, then D for the right option.
     */
    public void optCPrev() {

        if (ApplicationHolder.questionsSelectedList.
                get(ApplicationHolder.questionsSelectedList.size() - 1).getIsCorrect()) {

            optionCimg.setBackgroundResource(R.drawable.optcr);

        } else {

            optionCimg.setBackgroundResource(R.drawable.optcw);
            // showing the right answer
            if (currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTB())) {
                optionBimg.setBackgroundResource(R.drawable.optbr);

            } else if (currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTA())) {
                optionAimg.setBackgroundResource(R.drawable.optar);

            } else if (currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTD())) {
                optionDimg.setBackgroundResource(R.drawable.optdr);
            }
        }

    }


    /**
     * Same restore for a saved pick of D, checking B, then C, then A for the right option.
     */
    public void optDPrev() {

        if (ApplicationHolder.questionsSelectedList.
                get(ApplicationHolder.questionsSelectedList.size() - 1).getIsCorrect()) {

            optionDimg.setBackgroundResource(R.drawable.optdr);

        } else {
            optionDimg.setBackgroundResource(R.drawable.optdw);
            if (currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTB())) {
                optionBimg.setBackgroundResource(R.drawable.optbr);

            } else if (currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTC())) {
                optionCimg.setBackgroundResource(R.drawable.optcr);

            } else if (currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTA())) {
                optionAimg.setBackgroundResource(R.drawable.optar);

            }

        }

    }

    /**
     * Replaces the default Back behaviour, so the quiz only closes after the user confirms in the
     * dialog.
     */
    @Override
    public void onBackPressed() {
        showDialog();
    }

    /**
     * Asks for the same confirmation with a standard alert dialog: YES closes the quiz, NO only
     * closes the dialog.
     */
    private void showDialogAccess() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert...!");
        builder.setMessage("Are you sure...! \n you want to quit the quiz");

        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Confirmation dialog built from a custom layout; onBackPressed and both back views open it.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_stop_quiz);
        dialog.setTitle("Alert...!");
        Button yes = dialog.findViewById(R.id.yesBt);
        Button no = dialog.findViewById(R.id.noBt);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Closes the quiz without opening ScoreBoard; answers already sent to the database
                // through customQuestions stay there.
                finish();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
