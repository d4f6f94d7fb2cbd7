/*
 * Runs SplashActivity end to end and checks what it stores and which screen it opens next. launch
 * creates a marker file and builds the splash, then waits until the marker is gone and the stored
 * utils string is non-empty. It then fires the video's completion listener and returns the
 * activity started next. The other two tests exercise UtilsDownloadTask with a failing answer and
 * the all-or-nothing insert.
 */
package com.talrivex.sirenskins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.talrivex.sirenskins.activity.MainActivity;
import com.talrivex.sirenskins.activity.SplashActivity;
import com.talrivex.sirenskins.activity.TrialActivity;
import com.talrivex.sirenskins.async.UtilsDownloadTask;
import com.talrivex.sirenskins.items.SkinData;
import com.talrivex.sirenskins.preference.PreferenceManager;
import com.talrivex.sirenskins.utils.AppProvider;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTest {
    private PreferenceManager preferences;

    @Before
    public void providers() {
        preferences = AppProvider.getPreferenceManager(app);
    }

    /** Launches the splash, waits for both downloads and lets the video end. */
    private Intent launch() throws Exception {
        // The file name is the numeric resource id of app_name, not its text. The wait below
        // counts the file's removal as one of the conditions that end it.
        File marker = new File(app.getFilesDir(), String.valueOf(R.string.app_name));
        assertTrue(marker.createNewFile());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> !marker.exists() && !preferences.getString().isEmpty());
        VideoView video = splash.findViewById(R.id.video_splash);
        // Ending the video by hand, with a null player, makes the splash finish and start its next
        // screen.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchStoresTheDownloadsAndOpensTrial() throws Exception {
        Intent next = launch();
        assertEquals(12, count());
        assertTrue(preferences.getString().contains("main_gifs"));
        assertEquals(TrialActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(TrialActivity.IS_FROM_SPLASH, false));
        // The launch count goes from 0 to 1 on the first run.
        assertEquals(1, preferences.getCount());
    }

    @Test
    public void thirdLaunchOpensMainAndKeepsOneCatalogue() throws Exception {
        // A stored count of 2 stands for two earlier runs; the asserts expect MainActivity, and
        // the count stays at 2.
        preferences.setCount(2);
        insert(Arrays.asList(skin("old")));
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, preferences.getCount());
        // 12 rather than 13 means the old row was replaced, not kept beside the new catalogue.
        assertEquals(12, count());
    }

    @Test
    public void anErrorAnswerKeepsTheStoredUtils() throws Exception {
        storeUtils();
        String stored = preferences.getString();
        UtilsDownloadTask task = new UtilsDownloadTask(preferences);
        // The private client field is swapped by reflection for one whose interceptor points every
        // request at missing.json, so the task gets an error answer.
        Field client = UtilsDownloadTask.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(task, ((OkHttpClient) client.get(task)).newBuilder().addInterceptor(chain ->
                chain.proceed(chain.request().newBuilder().url(CONTENT + "missing.json").build()))
                .build());
        // get blocks until the task is done, so the string compared afterwards is final.
        task.execute().get();
        assertEquals(stored, preferences.getString());
    }

    @Test
    public void aListWithABadEntryInsertsNothing() throws Exception {
        insert(Arrays.asList(skin("kept")));
        // A null title in the second entry makes insert return false and drop the valid first
        // entry as well, leaving only "kept".
        assertFalse(insert(Arrays.asList(skin("new"), skin(null))));
        assertEquals(1, count());
    }

    private static SkinData skin(String title) {
        return new SkinData(title, CONTENT, CONTENT, "");
    }
}
