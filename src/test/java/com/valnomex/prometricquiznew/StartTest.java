/*
 * Launches the app through its package's launcher intent, as the host would, then checks the home
 * screen it opens: the toolbar title, five tiles that are both shown and clickable, and three
 * chapter names read from the question database.
 */
package com.valnomex.prometricquiznew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.Toolbar;

import com.valnomex.prometricquiznew.activities.MainActivity;
import com.valnomex.prometricquiznew.database.ExternalDbOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the manifest's launcher activity as the host would. */
    @Test
    public void launcherOpensHomeScreenWithToolbarTilesAndQuestions() throws Exception {
        // Resolving the intent through the package manager ties the test to the manifest's
        // launcher entry; with none, launch would be null.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.valnomex.prometricquiznew");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start and resume, so the views exist before lookup.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        Toolbar toolbar = home.findViewById(R.id.toolbar);
        assertEquals("Quiz", toolbar.getTitle().toString());
        // Shows the toolbar was installed as the support action bar, not merely inflated.
        assertEquals(toolbar.getTitle(), home.getSupportActionBar().getTitle());
        for (int tile : new int[]{R.id.chaptersLayout, R.id.mockTestLayout, R.id.weakQuestionLayout,
                R.id.strongOuesitionLayout, R.id.bookmarksLayout}) {
            // isShown() also requires every ancestor to be visible.
            assertTrue(home.findViewById(tile).isShown());
            assertTrue(home.findViewById(tile).hasOnClickListeners());
        }
        assertEquals(3, new ExternalDbOpenHelper(home).getChapterNames().size());
    }
}
