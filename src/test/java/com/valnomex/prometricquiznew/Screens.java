package com.valnomex.prometricquiznew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnomex.prometricquiznew.activities.MainActivity;
import com.valnomex.prometricquiznew.activities.MockQuestions;
import com.valnomex.prometricquiznew.activities.QuizesActivity;
import com.valnomex.prometricquiznew.database.ExternalDbOpenHelper;
import com.valnomex.prometricquiznew.model.Question;

import org.robolectric.Robolectric;

import java.util.Arrays;

/** Drives the app's screens as a person would: taps, and the screens they start. */
final class Screens {

    static final int[] OPTIONS = {R.id.optARlayout, R.id.optBRlayout, R.id.optCRlayout, R.id.optDRlayout};
    static final int[] MARKS = {R.id.optionAimg, R.id.optionBimg, R.id.optionCimg, R.id.optionDimg};

    static MainActivity home() {
        return Robolectric.setupActivity(MainActivity.class);
    }

    /** The activity that from started last, which must be of the given type, set up. */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static <T extends Activity> T tap(Activity screen, int viewId, Class<T> opens) {
        screen.findViewById(viewId).performClick();
        return started(screen, opens);
    }

    static View row(Activity screen, int listId, int position) {
        ListView list = screen.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    static <T extends Activity> T tapRow(Activity screen, int listId, int position, Class<T> opens) {
        ListView list = screen.findViewById(listId);
        list.performItemClick(row(screen, listId, position), position, position);
        return started(screen, opens);
    }

    /** Home, the Chapters tile, then the chapter at that position. */
    static QuizesActivity chapterQuiz(MainActivity home, int chapter) {
        MockQuestions chapters = tap(home, R.id.chaptersLayout, MockQuestions.class);
        return tapRow(chapters, R.id.mockList, chapter, QuizesActivity.class);
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The question on screen, looked up by its text. */
    static Question shown(QuizesActivity quiz) {
        for (Question q : new ExternalDbOpenHelper(quiz).getAllQuestions())
            if (text(quiz, R.id.question).equals("Q.) " + q.getQUESTION()))
                return q;
        throw new AssertionError("no such question: " + text(quiz, R.id.question));
    }

    /** 0 to 3: the option whose text is the question's answer; a wrong pick is the one after it. */
    static int rightOption(Question q) {
        return Arrays.asList(q.getOPTA(), q.getOPTB(), q.getOPTC(), q.getOPTD()).indexOf(q.getANSWER());
    }

    static void pick(QuizesActivity quiz, boolean right) {
        int option = rightOption(shown(quiz));
        quiz.findViewById(OPTIONS[right ? option : (option + 1) % 4]).performClick();
    }

    static void answer(QuizesActivity quiz, boolean right) {
        pick(quiz, right);
        quiz.findViewById(R.id.next).performClick();
    }

    /** The drawable resource a view's background was last set from. */
    static int background(View screen, int id) {
        Drawable drawable = screen.findViewById(id).getBackground();
        return shadowOf(drawable).getCreatedFromResId();
    }

    static int background(Activity screen, int id) {
        return background(screen.getWindow().getDecorView(), id);
    }

    private static final int[][] DRAWN = {
            {R.drawable.opta, R.drawable.optar, R.drawable.optaw},
            {R.drawable.optb, R.drawable.optbr, R.drawable.optbw},
            {R.drawable.optc, R.drawable.optcr, R.drawable.optcw},
            {R.drawable.optd, R.drawable.optdr, R.drawable.optdw}};

    /** The right option's mark is its "r" image, the wrong one's its "w", the others plain. */
    static void assertMarks(View screen, int right, int wrong) {
        for (int i = 0; i < 4; i++)
            assertEquals(DRAWN[i][i == right ? 1 : i == wrong ? 2 : 0], background(screen, MARKS[i]));
    }
}
