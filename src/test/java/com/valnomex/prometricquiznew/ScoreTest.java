/*
 * Robolectric tests of the score board and the answer review. Native graphics mode lets the
 * progress ring really render so its pixels can be read. finishedQuiz builds a known result: 65
 * seconds of looper time, then ten answers with the first three wrong, giving 7 right, 3 wrong and
 * an elapsed time of 01:05. Other tests fill ApplicationHolder.strongQuestions and scoreList by
 * hand and start ScoreBoard with only a time extra. They cover the empty case and the edges of
 * each grade band.
 */
package com.valnomex.prometricquiznew;

import static com.valnomex.prometricquiznew.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnomex.prometricquiznew.Util.ApplicationHolder;
import com.valnomex.prometricquiznew.activities.MainActivity;
import com.valnomex.prometricquiznew.activities.QuizesActivity;
import com.valnomex.prometricquiznew.activities.ResultPreviewActivity;
import com.valnomex.prometricquiznew.activities.ScoreBoard;
import com.valnomex.prometricquiznew.database.ExternalDbOpenHelper;
import com.valnomex.prometricquiznew.model.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScoreTest {

    /** A 10-question chapter quiz, taking 65 s, with the first three answers wrong. */
    private static ScoreBoard finishedQuiz(MainActivity home) {
        QuizesActivity quiz = chapterQuiz(home, 0);
        // The 65 seconds passed here are what the board later shows as 01:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        for (int i = 0; i < 10; i++)
            answer(quiz, i >= 3);
        return started(quiz, ScoreBoard.class);
    }

    /** Alpha of the ring's pixel at that fraction of a turn clockwise from the top. */
    private static int ringAlpha(View ring, double turn) {
        // The ring is drawn into an ARGB bitmap so the alpha of a single pixel can be read.
        Bitmap bitmap = Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(bitmap));
        // sin gives x and minus cos gives y, turning a fraction of a turn into a point clockwise
        // from the top, the same way the ring measures angles. The sample sits 0.42 of the width
        // out from the centre.
        double r = ring.getWidth() * 0.42, angle = 2 * Math.PI * turn;
        return Color.alpha(bitmap.getPixel((int) (ring.getWidth() / 2 + r * Math.sin(angle)),
                (int) (ring.getHeight() / 2 - r * Math.cos(angle))));
    }

    @Test
    public void scoreBoardShowsCountTimeRightWrongPercentageAndGrade() {
        ScoreBoard board = finishedQuiz(home());
        // Five more seconds let any running ring animation finish before pixels are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals("Questions : 10", text(board, R.id.noQuesations));
        assertEquals("Elapsed Time : 01:05", text(board, R.id.elapsedTime));
        assertEquals("7", text(board, R.id.correctQues));
        assertEquals("3", text(board, R.id.wrongQues));
        TextView grade = board.findViewById(R.id.gradeTxt);
        // 7 right out of 10 falls in the Good band, shown in blue.
        assertEquals("Good!..", grade.getText().toString());
        assertEquals(Color.BLUE, grade.getCurrentTextColor());
        View ring = board.findViewById(R.id.circleView);
        // 7 of 10 fills 0.7 of a turn. At 0.65 the pixel is on the opaque arc; at 0.75 it is only
        // the dim background at alpha 80.
        assertEquals(255, ringAlpha(ring, 0.65));
        assertEquals(80, ringAlpha(ring, 0.75));
    }

    @Test
    public void scoreBoardButtonsOpenReviewOrHomeAndBackGoesBack() {
        ScoreBoard board = finishedQuiz(home());
        Intent shown = board.getIntent();
        // Review and Home each finish the board, so it is rebuilt from the same intent before each
        // later button.
        tap(board, R.id.resultBt, ResultPreviewActivity.class);
        assertTrue(board.isFinishing());

        board = Robolectric.buildActivity(ScoreBoard.class, shown).setup().get();
        tap(board, R.id.scoreHome, MainActivity.class);
        assertTrue(board.isFinishing());

        for (int back : new int[]{R.id.backIV, R.id.backTv}) {
            board = Robolectric.buildActivity(ScoreBoard.class, shown).setup().get();
            board.findViewById(back).performClick();
            assertTrue(board.isFinishing());
        }
    }

    @Test
    public void reviewListsEachAnswerWithItsPickMarked() {
        MainActivity home = home();
        ScoreBoard board = finishedQuiz(home);
        ResultPreviewActivity review = tap(board, R.id.resultBt, ResultPreviewActivity.class);

        assertEquals(10, ((ListView) review.findViewById(R.id.listPrev)).getAdapter().getCount());
        // The first reviewed question is the table row at the quiz's first position.
        Question first = new ExternalDbOpenHelper(home).getAllQuestions()
                .get(ApplicationHolder.strongQuestions.get(0));
        View row = row(review, R.id.listPrev, 0);
        // Rows are numbered from "Q1 :", and the last of the ten is "Q10 :".
        assertEquals("Q1 :" + first.getQUESTION(), text(row, R.id.question));
        assertEquals(first.getOPTA(), text(row, R.id.optionA));
        // Question 1 was answered wrong.
        int right = rightOption(first);
        // In these tests the wrong pick is always the option after the right one, wrapping from D
        // back to A.
        assertMarks(row, right, (right + 1) % 4);
        View last = row(review, R.id.listPrev, 9);
        assertTrue(text(last, R.id.question).startsWith("Q10 :"));

        tap(review, R.id.scoreHome, MainActivity.class);
        assertTrue(review.isFinishing());
    }

    /** A board restored after the quiz's lists were lost shows no questions and no percentage. */
    @Test
    public void scoreBoardWithNoQuestionsShowsZero() {
        ApplicationHolder.strongQuestions.clear();
        ApplicationHolder.scoreList.clear();
        // Only a time extra of 0 is given. With no questions and no scores, the board shows 0
        // questions, 0 wrong and the Poor grade.
        ScoreBoard board = Robolectric.buildActivity(ScoreBoard.class,
                new Intent().putExtra("time", 0L)).setup().get();
        assertEquals("Questions : 0", text(board, R.id.noQuesations));
        assertEquals("0", text(board, R.id.wrongQues));
        assertEquals("Poor!..", text(board, R.id.gradeTxt));
    }

    /** Grades at the edges of each band, for 100 questions. */
    @Test
    public void gradeBands() {
        home();
        // The counts on each side of every band edge, out of 100: 34 is Poor and 35 Average, 48
        // Average and 49 Good, 73 Good and 74 Excellent, each with its colour.
        Object[][] bands = {{34, "Poor!..", Color.RED}, {35, "Average!..", Color.CYAN},
                {48, "Average!..", Color.CYAN}, {49, "Good!..", Color.BLUE},
                {73, "Good!..", Color.BLUE}, {74, "Excellent!..", Color.GREEN}};
        for (Object[] band : bands) {
            // Only the count of 100 matters here; every entry is position 0.
            ApplicationHolder.strongQuestions = new ArrayList<>(Collections.nCopies(100, 0));
            ApplicationHolder.scoreList.clear();
            for (int i = 0; i < 100; i++)
                ApplicationHolder.scoreList.add(i < (int) band[0]);
            ScoreBoard board = Robolectric.buildActivity(ScoreBoard.class,
                    new Intent().putExtra("time", 0L)).setup().get();
            TextView grade = board.findViewById(R.id.gradeTxt);
            assertEquals(band[0] + " right", band[1], grade.getText().toString());
            assertEquals((int) band[2], grade.getCurrentTextColor());
        }
    }
}
