/*
 * Opens TrialActivity reached from the splash or from the app, and SettingsActivity with its text
 * screens, checking the texts, navigation and results. The trial helper always sets IS_FROM_SPLASH
 * and IS_FROM_MAIN to opposite values. From the splash, closing the trial must start MainActivity.
 * From the app, closing only finishes, an offline trial tap shows a toast and back gives
 * RESULT_CANCELED. Each settings row must start SettingsTextActivity with a matching title and
 * text.
 */
package com.talrivex.sirenskins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.talrivex.sirenskins.activity.MainActivity;
import com.talrivex.sirenskins.activity.TrialActivity;
import com.talrivex.sirenskins.activity.settings.SettingsActivity;
import com.talrivex.sirenskins.activity.settings.SettingsTextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrialAndSettingsTest extends AppTest {

    private TrialActivity trial(boolean fromSplash) {
        Intent intent = new Intent(app, TrialActivity.class)
                .putExtra(TrialActivity.IS_FROM_SPLASH, fromSplash)
                .putExtra(TrialActivity.IS_FROM_MAIN, !fromSplash);
        return Robolectric.buildActivity(TrialActivity.class, intent).setup().get();
    }

    /**
     * Reads the text shown by the TextView with the given id as a String.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void trialShowsTheTextsAndClosesToMainFromTheSplash() throws Exception {
        storeUtils();
        TrialActivity trial = trial(true);
        // The texts are polled through waitUntil rather than read at once, because they fill in
        // after setup; the rows below are then exact matches.
        waitUntil(() -> text(trial, R.id.text_settings).startsWith("Subscription\n"));
        waitUntil(() -> text(trial, R.id.text_button_premium).equals("All skins unlocked"));
        assertEquals("Then weekly, cancel anytime", text(trial, R.id.text_button_sub_premium));
        assertEquals("Try 3 days free", text(trial, R.id.text_sub_button));

        // Privacy and terms replace the same text_settings view, and each new text must start with
        // its heading and a newline.
        trial.findViewById(R.id.button_setting_privacy).performClick();
        waitUntil(() -> text(trial, R.id.text_settings).startsWith("Privacy policy\n"));
        trial.findViewById(R.id.button_setting_terms).performClick();
        waitUntil(() -> text(trial, R.id.text_settings).startsWith("Terms of use\n"));

        trial.findViewById(R.id.button_trial).performClick();
        // The trial button keeps the screen open; only close finishes it.
        assertFalse(trial.isFinishing());
        trial.findViewById(R.id.button_close).performClick();
        assertTrue(trial.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(trial).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void trialFromTheAppOnlyFinishesNeedsTheNetworkAndReportsUnpaid() {
        TrialActivity trial = trial(false);
        trial.findViewById(R.id.button_close).performClick();
        assertTrue(trial.isFinishing());
        // Opened from the app, close starts nothing, so the queue of started intents stays empty.
        assertNull(shadowOf(trial).getNextStartedActivity());

        TrialActivity offline = trial(false);
        ConnectivityManager network = offline.getSystemService(ConnectivityManager.class);
        // With no active network info the screen is offline, and the trial tap must show the toast
        // instead.
        shadowOf(network).setActiveNetworkInfo(null);
        offline.findViewById(R.id.button_trial).performClick();
        assertEquals("Please enable internet connection and try again.",
                ShadowToast.getTextOfLatestToast());

        TrialActivity back = trial(false);
        back.onBackPressed();
        // A back press must leave RESULT_CANCELED as the result code.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
    }

    @Test
    public void settingsRowsOpenTheirTexts() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        int[] rows = {R.id.button_setting_help, R.id.button_setting_terms,
                R.id.button_setting_privacy, R.id.button_setting_subscription};
        // Matched by index to rows: each row's screen must show this title and text starting with
        // it.
        String[] titles = {"Help", "Terms of use", "Privacy policy", "Subscription"};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            // The row's intent may be started after the click returns, so the test waits for it
            // before taking it.
            waitUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
            Intent intent = shadowOf(settings).getNextStartedActivity();
            SettingsTextActivity screen =
                    Robolectric.buildActivity(SettingsTextActivity.class, intent).setup().get();
            assertEquals(titles[i], text(screen, R.id.title_text));
            assertTrue(text(screen, R.id.text_scroll).startsWith(titles[i] + "\n"));
        }
    }
}
