/*
 * Robolectric tests of the quiz screen. They cover marking a pick right or wrong and Next refusing
 * to move without a pick. They also check that Next then records the answer in ApplicationHolder's
 * lists and in the database's weak and strong flags. Further tests cover Previous bringing back
 * the last answer with its pick, the bookmark toggle, the rationale panel, sharing and mailing a
 * question, and the leave dialog. Each quiz is started from home through a chapter, so
 * ApplicationHolder.strongQuestions holds the positions it runs over. A finished ten-question quiz
 * leads to ScoreBoard.
 */
package com.valnomex.prometricquiznew;

import static com.valnomex.prometricquiznew.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.valnomex.prometricquiznew.Util.ApplicationHolder;
import com.valnomex.prometricquiznew.activities.MainActivity;
import com.valnomex.prometricquiznew.activities.QuizesActivity;
import com.valnomex.prometricquiznew.activities.ScoreBoard;
import com.valnomex.prometricquiznew.database.ExternalDbOpenHelper;
import com.valnomex.prometricquiznew.model.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Looks for the marks anywhere in the quiz's window.
     */
    private static void assertMarks(QuizesActivity quiz, int right, int wrong) {
        Screens.assertMarks(quiz.getWindow().getDecorView(), right, wrong);
    }

    @Test
    public void pickMarksItRightOrWrongAndAWrongPickShowsTheRightOne() {
        QuizesActivity quiz = chapterQuiz(home(), 0);
        // rightOption is the index, 0 to 3, of the correct option. A wrong pick is expected on the
        // next index, with 3 wrapping to 0.
        int right = rightOption(shown(quiz));

        // A wrong pick marks both itself and the right option. A right pick then leaves only the
        // right option marked, with -1 meaning no wrong mark.
        pick(quiz, false);
        assertMarks(quiz, right, (right + 1) % 4);
        pick(quiz, true);
        assertMarks(quiz, right, -1);
    }

    @Test
    public void nextNeedsAPickThenRecordsTheAnswerAndMovesOn() {
        MainActivity home = home();
        QuizesActivity quiz = chapterQuiz(home, 0);
        int first = ApplicationHolder.strongQuestions.get(0);

        // Next with no pick only shows a toast, and the counter stays at 1/10.
        quiz.findViewById(R.id.next).performClick();
        assertEquals("Please select any option", ShadowToast.getTextOfLatestToast());
        assertEquals("1/10", text(quiz, R.id.question_no));

        answer(quiz, false);
        assertEquals("2/10", text(quiz, R.id.question_no));
        assertEquals(1, ApplicationHolder.questionsSelectedList.size());
        assertFalse(ApplicationHolder.questionsSelectedList.get(0).getIsCorrect());
        // A wrong answer adds one record and one false score, and flags the question as weak but
        // not strong in the database.
        assertEquals(Arrays.asList(false), ApplicationHolder.scoreList);
        ExternalDbOpenHelper db = new ExternalDbOpenHelper(home);
        assertEquals(Arrays.asList(first), db.getWeakQuestions());
        assertTrue(db.getStrongQuestions().isEmpty());

        for (int i = 1; i < 10; i++)
            answer(quiz, true);
        // Nine right answers give nine strong flags. The tenth Next finishes the quiz and starts
        // ScoreBoard.
        assertEquals(9, db.getStrongQuestions().size());
        assertTrue(quiz.isFinishing());
        started(quiz, ScoreBoard.class);
    }

    @Test
    public void previousRedrawsTheLastAnswerWithItsPick() {
        QuizesActivity quiz = chapterQuiz(home(), 1);
        // Previous before any answer only shows a toast.
        quiz.findViewById(R.id.previous).performClick();
        assertEquals("No previos Quesations", ShadowToast.getTextOfLatestToast());

        Question first = shown(quiz);
        int right = rightOption(first);
        answer(quiz, false);
        quiz.findViewById(R.id.previous).performClick();

        assertEquals(first.getID(), shown(quiz).getID());
        // The redrawn counter uses the "Question :" form, and the marks show the earlier wrong
        // pick beside the right option.
        assertEquals("Question :1/10", text(quiz, R.id.question_no));
        assertMarks(quiz, right, (right + 1) % 4);
    }

    /** Previous then Next leaves one record per answered question, with the pick shown. */
    @Test
    public void previousThenNextReplacesTheRecordAndKeepsTheBookmark() {
        MainActivity home = home();
        QuizesActivity quiz = chapterQuiz(home, 0);
        int first = ApplicationHolder.strongQuestions.get(0);
        quiz.findViewById(R.id.favorite).performClick();
        answer(quiz, true);
        pick(quiz, false);                      // a wrong pick on question 2, left by Previous
        quiz.findViewById(R.id.previous).performClick();
        // Going back brings the bookmark mark of the first question back with it.
        assertEquals(R.drawable.favnewon, background(quiz, R.id.favorite));
        // Next from the redrawn question replaces its record instead of adding one. The lists
        // still hold one entry, it is right, and the bookmark is saved.
        quiz.findViewById(R.id.next).performClick();

        assertEquals(Arrays.asList(true), ApplicationHolder.scoreList);
        assertEquals(1, ApplicationHolder.questionsSelectedList.size());
        assertTrue(ApplicationHolder.questionsSelectedList.get(0).getIsCorrect());
        assertTrue(new ExternalDbOpenHelper(home).getFavoriteQuestion().contains(first));

        for (int i = 1; i < 10; i++)
            answer(quiz, true);
        ScoreBoard board = started(quiz, ScoreBoard.class);
        // All ten end up right: the score extra is 10, and the board shows 10 right and 0 wrong.
        assertEquals(10, board.getIntent().getIntExtra("score", -1));
        assertEquals("10", text(board, R.id.correctQues));
        assertEquals("0", text(board, R.id.wrongQues));
    }

    @Test
    public void bookmarkTogglesIsSavedOnNextAndShowsWhenTheQuestionComesBack() {
        MainActivity home = home();
        QuizesActivity quiz = chapterQuiz(home, 2);
        int first = ApplicationHolder.strongQuestions.get(0);
        // On, off, on: the mark follows each tap, and the last state is the one Next saves.
        quiz.findViewById(R.id.favorite).performClick();
        assertEquals(R.drawable.favnewon, background(quiz, R.id.favorite));
        quiz.findViewById(R.id.favorite).performClick();
        assertEquals(R.drawable.favnewoff, background(quiz, R.id.favorite));
        quiz.findViewById(R.id.favorite).performClick();
        answer(quiz, true);
        // The next question starts unmarked, and only the first question is bookmarked in the
        // database.
        assertEquals(R.drawable.favnewoff, background(quiz, R.id.favorite));
        assertEquals(Arrays.asList(first), new ExternalDbOpenHelper(home).getFavoriteQuestion());

        // A new quiz over the same chapter shows the saved mark on its first question.
        QuizesActivity again = chapterQuiz(home, 2);
        assertEquals(R.drawable.favnewon, background(again, R.id.favorite));
    }

    @Test
    public void rationaleShowsTheExplanationAndDoneHidesIt() {
        QuizesActivity quiz = chapterQuiz(home(), 0);
        View panel = quiz.findViewById(R.id.rationalInclude);
        // The rationale panel starts hidden, shows the current question's non-empty explanation,
        // and hides again on Done.
        assertEquals(View.GONE, panel.getVisibility());

        quiz.findViewById(R.id.rational).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(shown(quiz).getEXPLANATION(), text(quiz, R.id.rationalText));
        assertFalse(text(quiz, R.id.rationalText).isEmpty());
        quiz.findViewById(R.id.rationalDone).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void shareOffersTheQuestionAndMailGoesToTheRationaleAddress() {
        QuizesActivity quiz = chapterQuiz(home(), 0);
        Question q = shown(quiz);

        quiz.findViewById(R.id.ask).performClick();
        Intent chooser = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String body = send.getStringExtra(Intent.EXTRA_TEXT);
        // The body must hold the question and each option after its letter, "A) " through "D) ".
        for (String part : new String[]{q.getQUESTION(), "A) " + q.getOPTA(), "B) " + q.getOPTB(),
                "C) " + q.getOPTC(), "D) " + q.getOPTD()})
            assertTrue(body, body.contains(part));

        quiz.findViewById(R.id.mailId).performClick();
        Intent mail = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // Mail goes to ApplicationHolder.TO with the subject "Rational For Quiz_" followed by the
        // question id.
        assertArrayEquals(ApplicationHolder.TO, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Rational For Quiz_" + q.getID(), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(q.getQUESTION()));
    }

    @Test
    public void leavingAsksFirstNoStaysYesFinishesWithoutScore() {
        QuizesActivity quiz = chapterQuiz(home(), 0);

        // Back asks first. No closes the dialog and keeps the quiz open.
        quiz.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.noBt).performClick();
        assertFalse(ask.isShowing());
        assertFalse(quiz.isFinishing());

        for (int back : new int[]{R.id.backIV, R.id.backTv}) {
            quiz.findViewById(back).performClick();
            // Each back control raises a new dialog rather than showing the old one again.
            assertNotSame(ask, ShadowDialog.getLatestDialog());
            ask = ShadowDialog.getLatestDialog();
            assertTrue(ask.isShowing());
        }
        ask.findViewById(R.id.yesBt).performClick();
        assertTrue(quiz.isFinishing());
        // Yes finishes the quiz without starting anything, so no score board appears.
        assertNull(shadowOf(quiz).getNextStartedActivity());
    }
}
