/*
 * Home menu screen that wires five tappable panels to navigation. The chapters and mock-test
 * panels open MockQuestions with a "dataFrom" extra of "chapter" or "mock". The weak, strong and
 * bookmark panels load a list of integers from the database into the shared
 * ApplicationHolder.strongQuestions, then open SWFListActivity with a title, but only when that
 * list is non-empty. onCreate must run first, since it creates the database helper and registers
 * the listeners that onClick relies on. Back presses are counted so the second one ends the
 * process.
 */
package com.valnomex.prometricquiznew.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.valnomex.prometricquiznew.R;
import com.valnomex.prometricquiznew.Util.ApplicationHolder;
import com.valnomex.prometricquiznew.database.ExternalDbOpenHelper;

import java.util.List;

public class MainActivity extends SuperClasses implements View.OnClickListener{

    LinearLayout chaptersLayout,mockLayout,weakQuestionsLayout,strongQuestionsLayout,bookmarksLayout;
    ExternalDbOpenHelper db;
    LinearLayout interviewQuesations;

    AdView mAdView;
    AdRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launch_screen);
        loadGenericValues(MainActivity.this,getResources().getString(R.string.menu_homemenu),getString(R.string.app_name));

        // The helper is opened with the database name from resources, and onClick uses it for the
        // three question lists.
        db=new ExternalDbOpenHelper(this,getResources().getString(R.string.sqlite_name));

        AdView mAdView = findViewById(R.id.adView);
        // The emulator is registered as a test device, so it gets test ads instead of live ones.
        AdRequest request = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mAdView.loadAd(request);
        Log.v("devi",ApplicationHolder.getDeviceId(this));

        chaptersLayout=findViewById(R.id.chaptersLayout);
        mockLayout=findViewById(R.id.mockTestLayout);
        weakQuestionsLayout=findViewById(R.id.weakQuestionLayout);
        strongQuestionsLayout=findViewById(R.id.strongOuesitionLayout);
        bookmarksLayout=findViewById(R.id.bookmarksLayout);

        chaptersLayout.setOnClickListener(this);
        mockLayout.setOnClickListener(this);
        weakQuestionsLayout.setOnClickListener(this);
        strongQuestionsLayout.setOnClickListener(this);
        bookmarksLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        // Dispatches on the id of the tapped panel; any id other than these five does nothing.
        switch (v.getId()){
            case R.id.chaptersLayout:
                startActivity(new Intent(getApplicationContext(),MockQuestions.class).putExtra("dataFrom","chapter"));
                break;
            case R.id.mockTestLayout:
                startActivity(new Intent(getApplicationContext(),MockQuestions.class).putExtra("dataFrom","mock"));
                break;
            case R.id.weakQuestionLayout:
                // The old shared list is emptied before the field is pointed at the new one, so
                // any other holder of the old reference sees it empty.
                ApplicationHolder.strongQuestions.clear();
                ApplicationHolder.strongQuestions=db.getWeakQuestions();
                strongQuestion(ApplicationHolder.strongQuestions,"Weak Questions");
                break;
            case R.id.strongOuesitionLayout:
                ApplicationHolder.strongQuestions.clear();
                ApplicationHolder.strongQuestions=db.getStrongQuestions();
                strongQuestion(ApplicationHolder.strongQuestions,"Strong Questions");
                break;
            case R.id.bookmarksLayout:
                ApplicationHolder.strongQuestions.clear();
                ApplicationHolder.strongQuestions=db.getFavoriteQuestion();
                strongQuestion(ApplicationHolder.strongQuestions,"Bookmarks");
                break;


        }
    }

    public void strongQuestion(List<Integer> strongQuestions,String teststyle){
        // The list screen opens only when the shared list has at least one entry. The numbers
        // themselves are not put in the intent; only the title travels, under "className".
        if (strongQuestions.size()>0) {
            Intent intent=new Intent(getApplicationContext(),SWFListActivity.class);
            intent.putExtra("className", teststyle);
            startActivity(intent);
          }else{
            Toast.makeText(getApplicationContext(),"No Questions Available",Toast.LENGTH_SHORT).show();
        }
    }

    // back press
    int backPressCount=0;
    @Override
    public void onBackPressed() {

        // The counter is never reset. The first press shows a hint, and the second calls
        // System.exit(0), ending the whole process rather than finishing the activity; the default
        // back behaviour is never invoked.
        backPressCount++;
        if (backPressCount==1) {
            Toast.makeText(context, "Press again to exit", Toast.LENGTH_SHORT).show();
        }else if (backPressCount==2) {
            System.exit(0);

        }
    }
}
