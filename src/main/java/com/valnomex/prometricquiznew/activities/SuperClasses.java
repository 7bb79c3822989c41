/*
 * Base activity for screens that share a toolbar and a left navigation drawer with seven menu
 * rows. A subclass calls loadGenericValues once its layout is set, passing the title of its own
 * menu entry. That title decides which row is highlighted and which row's tap only closes the
 * drawer. The other rows go home, open store pages, share a link, or offer to reset bookmarks,
 * strong or weak questions through ExternalDbOpenHelper. Reset rows go through showDialogAccess,
 * whose YES button writes the reset and then calls showDialogConfirm; both dialogs read the
 * context and db fields that loadGenericValues sets, so they cannot work before it runs.
 */
package com.valnomex.prometricquiznew.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnomex.prometricquiznew.R;
import com.valnomex.prometricquiznew.Util.ApplicationHolder;
import com.valnomex.prometricquiznew.database.ExternalDbOpenHelper;

/**
 * Subclasses get the drawer menu behaviour by calling loadGenericValues; onCreate adds nothing
 * beyond the AppCompat default, so the content view and the call are left to the subclass.
 */
public class SuperClasses extends AppCompatActivity {
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private DrawerLayout drawerLayout;

    /**
     * Activity used to build both alert dialogs; assigned only in loadGenericValues, so it is null
     * until that call.
     */
    Activity context;
    /**
     * Database helper used by the reset rows for the non-empty checks and by the YES button for
     * the reset itself; created in loadGenericValues.
     */
    ExternalDbOpenHelper db;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Wires the toolbar, drawer toggle and every menu row of the current layout, which must
     * contain the toolbar, mainDrawerLayout, mLeftDrawer and all seven row ids, or findViewById
     * returns null and the first call on that view throws. title is compared ignoring case with
     * the menu string resources to find the current screen; toolbarTitle is only the text shown in
     * the toolbar.
     */
    public void loadGenericValues(final Activity context, final String title, String toolbarTitle) {
        this.context = context;
        // Opens the helper against this activity, with the database name read from the sqlite_name
        // string resource.
        db = new ExternalDbOpenHelper(this, getResources().getString(R.string.sqlite_name));

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(toolbarTitle);
        drawerLayout = findViewById(R.id.mainDrawerLayout);

        // Installs the toolbar as the action bar; the two getSupportActionBar calls below rely on
        // it being set first.
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The toggle links the toolbar's home icon to the drawer; both accessibility descriptions
        // use the app_name string.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);

        drawerLayout.setDrawerListener(actionBarDrawerToggle);

        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // Redraws the home icon to match the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();


        final LinearLayout homeLayout = findViewById(R.id.homemenuLayout);
        final TextView homeText = findViewById(R.id.homeTxtId);

        final LinearLayout resetBookmarksLayout = findViewById(R.id.resetBMLayout);
        final TextView resetBookmarksText = findViewById(R.id.resetBMTxtId);

        final LinearLayout rateAppLayout = findViewById(R.id.rateAppLayout);
        final TextView rateAppText = findViewById(R.id.rateAppTxtId);

        final LinearLayout moreAppsLayout = findViewById(R.id.ourmoreLayout);
        final TextView moreAppsText = findViewById(R.id.ourmoreTxtId);

        final LinearLayout shareLayout = findViewById(R.id.shareLayout);
        final TextView shareText = findViewById(R.id.shareTxtId);

        final LinearLayout resetStrongLayout = findViewById(R.id.resetStrongLayout);
        final TextView resetStrongText = findViewById(R.id.resetStrongTxtId);

        final LinearLayout resetWeakLayout = findViewById(R.id.resetWeekLayout);
        final TextView resetWeakText = findViewById(R.id.resetWeekTxtId);


        // Each check below stands on its own, so a title that matches no menu string leaves every
        // row unhighlighted. For example, a title equal to the menu_rateapp text, in any case,
        // paints only the rate row with the action color and white text.
        if (title.equalsIgnoreCase(getResources().getString(R.string.menu_homemenu))) {
            homeLayout.setBackgroundResource(R.color.action);
            homeText.setTextColor(getResources().getColor(R.color.white));
            homeText.setSelectAllOnFocus(true);
            homeLayout.setFocusableInTouchMode(true);
        }
        if (title.equalsIgnoreCase(getResources().getString(R.string.menu_resetbook))) {
            resetBookmarksLayout.setBackgroundResource(R.color.action);
            resetBookmarksText.setTextColor(getResources().getColor(R.color.white));
            resetBookmarksText.setSelectAllOnFocus(true);
            resetBookmarksLayout.setFocusableInTouchMode(true);
        }
        if (title.equalsIgnoreCase(getResources().getString(R.string.menu_rateapp))) {
            rateAppLayout.setBackgroundResource(R.color.action);
            rateAppText.setTextColor(getResources().getColor(R.color.white));
            rateAppText.setSelectAllOnFocus(true);
            rateAppLayout.setFocusableInTouchMode(true);
        }
        if (title.equalsIgnoreCase(getResources().getString(R.string.menu_moreapps))) {
            moreAppsLayout.setBackgroundResource(R.color.action);
            moreAppsText.setTextColor(getResources().getColor(R.color.white));
            moreAppsText.setSelectAllOnFocus(true);
            moreAppsLayout.setFocusableInTouchMode(true);
        }
        if (title.equalsIgnoreCase(getResources().getString(R.string.menu_share_friend))) {
            shareLayout.setBackgroundResource(R.color.action);
            shareText.setTextColor(getResources().getColor(R.color.white));
            shareText.setSelectAllOnFocus(true);
            shareLayout.setFocusableInTouchMode(true);
        }
        if (title.equalsIgnoreCase(getResources().getString(R.string.menu_reset_strong_questions))) {
            resetStrongLayout.setBackgroundResource(R.color.action);
            resetStrongText.setTextColor(getResources().getColor(R.color.white));
            resetStrongText.setSelectAllOnFocus(true);
            resetStrongLayout.setFocusableInTouchMode(true);
        }
        if (title.equalsIgnoreCase(getResources().getString(R.string.menu_reset_weak_questions))) {
            resetWeakLayout.setBackgroundResource(R.color.action);
            resetWeakText.setTextColor(getResources().getColor(R.color.white));
            resetWeakText.setSelectAllOnFocus(true);
            resetWeakLayout.setFocusableInTouchMode(true);
        }
        // Every listener captures title, so tapping the row of the screen already shown only
        // closes the drawer instead of reopening that screen.
        homeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (title.equalsIgnoreCase(getResources().getString(R.string.menu_homemenu))) {
                    ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer(findViewById(R.id.mLeftDrawer));
                } else {
                    // With CLEAR_TOP, when MainActivity is already on the back stack the
                    // activities above it are finished instead of a second copy being stacked on
                    // top.
                    startActivity(new Intent(getApplicationContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer(findViewById(R.id.mLeftDrawer));
                }
            }

        });
        resetBookmarksLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (title.equalsIgnoreCase(getResources().getString(R.string.menu_resetbook))) {
                    ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer(findViewById(R.id.mLeftDrawer));

                } else {
                    ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer(findViewById(R.id.mLeftDrawer));
                    // The drawer is closed before the check. A non-empty bookmark list leads to a
                    // YES/NO dialog that passes "favno" to updateCustomTable; an empty list leads
                    // to an OK-only notice.
                    if (db.getFavoriteQuestion().size() > 0) {
                        showDialogAccess(ApplicationHolder.resetBM, true, "favno", "Bookmarks");
                    } else {
                        showDialogAccess(ApplicationHolder.noQuestions, false, "", "");
                    }
                }
            }

        });
        rateAppLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (title.equalsIgnoreCase(getResources().getString(R.string.menu_rateapp))) {
                    ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer(findViewById(R.id.mLeftDrawer));
                } else {
                    // The store link is built from this app's package name.
                    String lLinkName = getPackageName();
                    try {
                        // When no installed app handles market links, the exception is swallowed
                        // and the tap still closes the drawer.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + lLinkName)));
                    } catch (android.content.ActivityNotFoundException anfe) {

                    }
                    ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer(findViewById(R.id.mLeftDrawer));
                }
            }

        });
        moreAppsLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (title.equalsIgnoreCase(getResources().getString(R.string.menu_moreapps))) {
                    ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer(findViewById(R.id.mLeftDrawer));
                } else {
                    String lLinkName = getPackageName();
                    try {
                        // Opens the developer's page in the store on the web.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")));


                    } catch (android.content.ActivityNotFoundException anfe) {
                        // Used when no app can open the web link; this opens the store page of
                        // this app's own package, and without a store app the tap only closes the
                        // drawer.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + lLinkName)));
                        } catch (android.content.ActivityNotFoundException e) {

                        }
                    }
                    ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer(findViewById(R.id.mLeftDrawer));
                }
            }

        });
        shareLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (title.equalsIgnoreCase(getResources().getString(R.string.menu_share_friend))) {
                    ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer(findViewById(R.id.mLeftDrawer));
                } else {
                    try {
                        // The link is built from the package name, so for
                        // com.valnomex.prometricquiznew it ends in
                        // details?id=com.valnomex.prometricquiznew.
                        String shareBody = "\nDownload this useful app\n https://play.google.com/store/apps/details?id=" + getPackageName();
                        // A plain-text send, with the app name as subject and the link as body,
                        // offered through a chooser; any failure is ignored and the drawer still
                        // closes.
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, "Share to...."));
                    } catch (Exception e) {

                    }
                    ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer(findViewById(R.id.mLeftDrawer));
                }
            }

        });
        resetStrongLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (title.equalsIgnoreCase(getResources().getString(R.string.menu_reset_strong_questions))) {
                    ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer(findViewById(R.id.mLeftDrawer));

                } else {
                    // Same flow as bookmarks, using key "strongq" and the label "Strong
                    // Questions", except that the drawer closes after the dialog is shown rather
                    // than before.
                    if (db.getStrongQuestions().size() > 0) {
                        showDialogAccess(getString(R.string.reset_strong), true, "strongq", "Strong Questions");
                    } else {
                        showDialogAccess(ApplicationHolder.noQuestions, false, "", "");
                    }
                    ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer(findViewById(R.id.mLeftDrawer));
                }
            }

        });
        resetWeakLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (title.equalsIgnoreCase(getResources().getString(R.string.menu_reset_weak_questions))) {
                    ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer(findViewById(R.id.mLeftDrawer));

                } else {
                    // Same flow again, with key "weakq" and the label "Weak Questions".
                    if (db.getWeakQuestions().size() > 0) {
                        showDialogAccess(getString(R.string.reset_weak), true, "weakq", "Weak Questions");

                    } else {
                        showDialogAccess(ApplicationHolder.noQuestions, false, "", "");
                    }
                    ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer(findViewById(R.id.mLeftDrawer));
                }
            }

        });

    }

    /**
     * Builds one of two dialogs under the same title. With confirm false there is a single OK
     * button that only dismisses, and value and name go unused, which is why callers pass empty
     * strings for the no-questions notice. With confirm true, YES resets the table for value and
     * NO only dismisses.
     */
    private void showDialogAccess(String message, boolean confirm, final String value, final String name) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        alertDialog.setTitle("Are you sure...!");
        alertDialog.setMessage(message);

        if (!confirm) {
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            });

        } else {
            alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The reset runs before the dialog is dismissed and the confirmation is shown,
                    // so if updateCustomTable throws, no success message appears.
                    db.updateCustomTable(value);
                    dialog.dismiss();
                    // name is used only as display text in the follow-up message, while value
                    // alone selects what is reset.
                    showDialogConfirm(name);
                }
            });
            alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        alertDialog.show();
    }

    /**
     * Reports a finished reset; for example, the name "Weak Questions" yields the message "Reset
     * Weak Questions Done Successfully".
     */
    private void showDialogConfirm(String itemName) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("Message");
        alertDialog.setMessage("Reset " + itemName + " Done Successfully");

        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });

        alertDialog.show();
    }
}
