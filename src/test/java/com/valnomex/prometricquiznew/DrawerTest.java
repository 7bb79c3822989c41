/*
 * Robolectric tests of the home screen's navigation drawer. They cover opening it from the toolbar
 * toggle, the highlighted Home row, the three reset rows with their confirm and done dialogs, and
 * the intents sent by the rate, more-apps and share rows. Helpers open the drawer, tap a row, then
 * run the main looper until the slide ends, so each test checks the settled drawer. recordAnswers
 * runs a short chapter quiz so the weak, strong and bookmark lists all have content before any
 * reset. Dialogs are read through the latest one Robolectric saw, and after each button press the
 * looper is idled so the click's work has run.
 */
package com.valnomex.prometricquiznew;

import static com.valnomex.prometricquiznew.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valnomex.prometricquiznew.Util.ApplicationHolder;
import com.valnomex.prometricquiznew.activities.MainActivity;
import com.valnomex.prometricquiznew.activities.QuizesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /** Lets the drawer's slide end: a frame after the time it takes moves it to where it goes. */
    private static void settle(MainActivity home) {
        // Two seconds of looper time outlasts the slide. computeScroll then applies the drawer's
        // final position, and the last idle runs anything posted as a result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.findViewById(R.id.mainDrawerLayout).computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the drawer with the toolbar's drawer toggle. */
    private static DrawerLayout openDrawer(MainActivity home) {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The toggle is found by type: every ImageButton among the toolbar's children gets a
        // click.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        settle(home);
        DrawerLayout drawer = home.findViewById(R.id.mainDrawerLayout);
        // This fails early if the toggle did not open the drawer, so a later failure points at the
        // row rather than at opening.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        return drawer;
    }

    /** Taps a drawer row; the drawer closes whatever the row does. */
    private static void tapMenuRow(MainActivity home, int rowId) {
        DrawerLayout drawer = openDrawer(home);
        home.findViewById(rowId).performClick();
        settle(home);
        // The drawer must be closed even when the row opens a dialog or another screen.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    private static AlertDialog dialog(String message) {
        // The latest dialog is the one raised by the last action. Its text sits in
        // android.R.id.message, the standard message view of an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs the click's posted work before the test looks at dialogs again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One answer right, one wrong, one bookmarked, through the quiz. */
    private static void recordAnswers(MainActivity home) {
        // Chapter 0's quiz: the first answer is right, the second wrong, and the third is
        // bookmarked then answered right. That gives the weak, strong and bookmark lists at least
        // one question each.
        QuizesActivity quiz = chapterQuiz(home, 0);
        answer(quiz, true);
        answer(quiz, false);
        quiz.findViewById(R.id.favorite).performClick();
        answer(quiz, true);
    }

    @Test
    public void homeRowIsHighlightedOnHomeAndOnlyClosesTheDrawer() {
        MainActivity home = home();
        View homeRow = home.findViewById(R.id.homemenuLayout);
        // Home is the current screen, so its row has the action colour behind white text, while
        // other rows such as reset bookmarks have no background.
        assertEquals(home.getResources().getColor(R.color.action),
                ((ColorDrawable) homeRow.getBackground()).getColor());
        assertEquals(home.getResources().getColor(R.color.white),
                ((TextView) home.findViewById(R.id.homeTxtId)).getCurrentTextColor());
        assertNull(home.findViewById(R.id.resetBMLayout).getBackground());

        tapMenuRow(home, R.id.homemenuLayout);
        // Tapping Home while on home starts nothing; only the drawer closes.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void eachResetClearsItsFlagAfterYes() {
        MainActivity home = home();
        recordAnswers(home);
        // These arrays run in parallel: the reset row, the home tile it empties, its confirm
        // message, and the name used in its done message.
        int[] rows = {R.id.resetBMLayout, R.id.resetStrongLayout, R.id.resetWeekLayout};
        int[] tiles = {R.id.bookmarksLayout, R.id.strongOuesitionLayout, R.id.weakQuestionLayout};
        String[] asks = {ApplicationHolder.resetBM, home.getString(R.string.reset_strong),
                home.getString(R.string.reset_weak)};
        String[] names = {"Bookmarks", "Strong Questions", "Weak Questions"};
        for (int i = 0; i < 3; i++) {
            tapMenuRow(home, rows[i]);
            // Yes on the confirm dialog, then OK on the done dialog, which reads "Reset <name>
            // Done Successfully".
            press(dialog(asks[i]), DialogInterface.BUTTON_POSITIVE);
            press(dialog("Reset " + names[i] + " Done Successfully"), DialogInterface.BUTTON_POSITIVE);

            // The list just reset now only shows a toast and starts nothing, while the lists not
            // yet reset still open. This proves each reset clears only its own flag.
            home.findViewById(tiles[i]).performClick();
            assertEquals("No Questions Available", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(home).getNextStartedActivity());
            for (int k = i + 1; k < 3; k++) {
                home.findViewById(tiles[k]).performClick();
                assertNotNull(shadowOf(home).getNextStartedActivity());
            }
        }
    }

    @Test
    public void resetNoKeepsTheQuestionsAndNothingToResetOnlySaysSo() {
        MainActivity home = home();
        tapMenuRow(home, R.id.resetStrongLayout);
        // With nothing recorded, the row shows the noQuestions message with only a positive
        // button; the negative button is GONE.
        AlertDialog nothing = dialog(ApplicationHolder.noQuestions);
        assertEquals(View.GONE, nothing.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        press(nothing, DialogInterface.BUTTON_POSITIVE);
        assertFalse(nothing.isShowing());

        recordAnswers(home);
        tapMenuRow(home, R.id.resetStrongLayout);
        AlertDialog ask = dialog(home.getString(R.string.reset_strong));
        // No closes the confirm dialog, and no done dialog follows, since the latest dialog is
        // still the same one.
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ask.isShowing());
        assertSame(ask, ShadowDialog.getLatestDialog());
        home.findViewById(R.id.strongOuesitionLayout).performClick();
        // The strong tile still opens a screen, so No kept the strong questions.
        assertNotNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void rateMoreAppsAndShareOpenTheStore() {
        MainActivity home = home();
        // The package's store path, shared by the rate intent and the shared link.
        String details = "details?id=com.valnomex.prometricquiznew";

        tapMenuRow(home, R.id.rateAppLayout);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate uses the market scheme, which opens the store app directly.
        assertEquals("market://" + details, rate.getDataString());

        tapMenuRow(home, R.id.ourmoreLayout);
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // Only the prefix is checked, so the developer id itself is not fixed by the test.
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/dev?id="));

        tapMenuRow(home, R.id.shareLayout);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps an ACTION_SEND in a chooser. The send intent is read back from the chooser's
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Quiz", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/" + details));
    }
}
