/*
 * Robolectric tests of the home screen's tiles. They cover the chapter and mock-test lists and the
 * quizzes they start, the weak, strong and bookmark lists before and after a quiz has recorded
 * answers, the back controls of the list screens, and the first back press on home. State is read
 * through the views shown and through ApplicationHolder.strongQuestions, which holds the table
 * positions the started quiz runs over. rows gathers the text of every row in a list so whole
 * lists can be compared at once.
 */
package com.valnomex.prometricquiznew;

import static com.valnomex.prometricquiznew.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.valnomex.prometricquiznew.Util.ApplicationHolder;
import com.valnomex.prometricquiznew.activities.MainActivity;
import com.valnomex.prometricquiznew.activities.MockQuestions;
import com.valnomex.prometricquiznew.activities.QuizesActivity;
import com.valnomex.prometricquiznew.activities.SWFListActivity;
import com.valnomex.prometricquiznew.model.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The weak, strong and bookmark tiles, in the same order as the expected names and questions
     * used below.
     */
    private static final int[] LISTS = {R.id.weakQuestionLayout, R.id.strongOuesitionLayout, R.id.bookmarksLayout};

    private static List<String> rows(Activity screen, int listId) {
        List<String> texts = new ArrayList<>();
        int count = ((ListView) screen.findViewById(listId)).getAdapter().getCount();
        for (int i = 0; i < count; i++)
            texts.add(text(row(screen, listId, i), listId == R.id.mockList ? R.id.mockTextId : R.id.swfTextId));
        return texts;
    }

    @Test
    public void chaptersTileListsEachChapterOnceInTableOrder() {
        MockQuestions chapters = tap(home(), R.id.chaptersLayout, MockQuestions.class);

        assertEquals("Chapters", text(chapters, R.id.titleTv));
        // Each chapter appears once, in the order the question table lists them.
        assertEquals(Arrays.asList("Anatomy and Physiology", "Pharmacology", "Nursing Fundamentals"),
                rows(chapters, R.id.mockList));
    }

    @Test
    public void chapterStartsAQuizOverThatChaptersQuestions() {
        QuizesActivity quiz = chapterQuiz(home(), 1);

        // The counter reads 1/10, and the first question shown has id 10, the same as its
        // position, so the quiz keeps table order.
        assertEquals("1/10", text(quiz, R.id.question_no));
        // The shipped table holds Pharmacology in rows 10 to 19.
        assertEquals(Arrays.asList(10, 11, 12, 13, 14, 15, 16, 17, 18, 19), ApplicationHolder.strongQuestions);
        assertEquals(10, shown(quiz).getID());
    }

    @Test
    public void mockTestTileListsTheSizesAndStartsAQuizOfThatMany() {
        MockQuestions mock = tap(home(), R.id.mockTestLayout, MockQuestions.class);
        assertEquals("Mock Test", text(mock, R.id.titleTv));
        // The rows are ApplicationHolder.levels 10, 20 and 30, each with the " Questions" suffix
        // that MockAdapter adds.
        assertEquals(Arrays.asList("10 Questions", "20 Questions", "30 Questions"), rows(mock, R.id.mockList));

        // Row 1 is the 20-question test. Every position it picks must lie below 30.
        QuizesActivity quiz = tapRow(mock, R.id.mockList, 1, QuizesActivity.class);
        assertEquals("1/20", text(quiz, R.id.question_no));
        for (int position : ApplicationHolder.strongQuestions)
            assertTrue(position >= 0 && position < 30);
    }

    @Test
    public void listTilesWithNothingRecordedOnlySayNoQuestions() {
        MainActivity home = home();
        for (int tile : LISTS) {
            // The toast record is reset so each tile's toast is checked on its own, not one left
            // behind by the previous tile.
            ShadowToast.reset();
            home.findViewById(tile).performClick();
            assertEquals("No Questions Available", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }

    @Test
    public void listTilesShowRecordedQuestionsAndStartAQuizOverThem() {
        MainActivity home = home();
        QuizesActivity quiz = chapterQuiz(home, 0);
        List<Question> answered = new ArrayList<>();
        // Each question is captured before it is answered, because answering moves the quiz on.
        // The answers go right, then wrong, then bookmarked and right.
        for (boolean right : new boolean[]{true, false}) {
            answered.add(shown(quiz));
            answer(quiz, right);
        }
        answered.add(shown(quiz));
        quiz.findViewById(R.id.favorite).performClick();
        answer(quiz, true);

        String[] names = {"Weak Questions", "Strong Questions", "Bookmarks"};
        // Weak gets the wrong answer, strong gets the two right ones, and bookmarks only the
        // third, each list in answer order.
        Question[][] expected = {{answered.get(1)}, {answered.get(0), answered.get(2)}, {answered.get(2)}};
        for (int i = 0; i < 3; i++) {
            SWFListActivity list = tap(home, LISTS[i], SWFListActivity.class);
            // The header shows the name and count, for example "Strong Questions (2)".
            assertEquals(names[i] + " (" + expected[i].length + ")", text(list, R.id.headerTxt));
            List<String> rows = new ArrayList<>();
            for (int k = 0; k < expected[i].length; k++)
                rows.add((k + 1) + ". " + expected[i][k].getQUESTION());
            assertEquals(rows, rows(list, R.id.questionList));

            // Tapping the first row starts a quiz over the whole list, opening on that row's
            // question.
            QuizesActivity over = tapRow(list, R.id.questionList, 0, QuizesActivity.class);
            assertEquals("1/" + expected[i].length, text(over, R.id.question_no));
            assertEquals(expected[i][0].getID(), shown(over).getID());
        }
    }

    @Test
    public void backIconAndTextOfTheListsGoBack() {
        MainActivity home = home();
        QuizesActivity quiz = chapterQuiz(home, 0);
        // One right answer, so the strong tile opens a list instead of only showing a toast.
        answer(quiz, true);
        for (int back : new int[]{R.id.backIV, R.id.backTv}) {
            // New screens are opened for each back control, because each pass finishes the ones
            // before.
            Activity[] screens = {tap(home, R.id.chaptersLayout, MockQuestions.class),
                    tap(home, R.id.mockTestLayout, MockQuestions.class),
                    tap(home, R.id.strongOuesitionLayout, SWFListActivity.class)};
            for (Activity screen : screens) {
                screen.findViewById(back).performClick();
                assertTrue(screen.isFinishing());
            }
        }
    }

    @Test
    public void homeBackFirstWarnsAndStays() {
        MainActivity home = home();
        // One back press only shows a warning toast; home stays open.
        home.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }
}
