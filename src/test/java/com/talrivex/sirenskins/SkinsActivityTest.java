/*
 * Opens SkinsActivity with a title, a served skin link and the crop flag, then checks the WebView
 * calls, the button states and the actions. The first test covers the initial render, initSkin
 * after the page loads, the pose buttons, the JavaScript bridge and routing the action buttons to
 * TrialActivity. The second test drives SkinAction directly: the file saved to Downloads, the
 * share chooser, the install intent and the failure toast. The third test checks that a storage
 * grant replays exactly one pending action on a cropped custom skin.
 */
package com.talrivex.sirenskins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;

import com.talrivex.sirenskins.actions.SkinAction;
import com.talrivex.sirenskins.activity.SkinsActivity;
import com.talrivex.sirenskins.activity.TrialActivity;
import com.talrivex.sirenskins.utils.JSInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SkinsActivityTest extends AppTest {
    /**
     * Built on CONTENT, so the same link serves the WebView, the download checks and the intent
     * extras.
     */
    private static final String LINK = CONTENT + "skins/siren_01.png";

    private SkinsActivity open() {
        Intent intent = new Intent(app, SkinsActivity.class)
                .putExtra("title", "Skin 1")
                .putExtra("resource_link", LINK)
                .putExtra(SkinsActivity.IS_FROM_CROP, false);
        return Robolectric.buildActivity(SkinsActivity.class, intent).setup().get();
    }

    @Test
    public void previewsTheSkinWithItsPosesAndSendsTheUnpaidToTheTrial() {
        SkinsActivity skins = open();
        WebView page = skins.findViewById(R.id.skin_image);
        // Before any page has finished, the only call made is the default walk pose.
        assertEquals("javascript:renderWalk()", shadowOf(page).getLastLoadedUrl());
        // The test calls the client's onPageFinished itself, which must make the activity pass the
        // link to initSkin.
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/index.html");
        assertEquals("javascript:initSkin('" + LINK + "')", shadowOf(page).getLastLoadedUrl());

        int[] buttons = {R.id.button_walk, R.id.button_applause, R.id.button_hello, R.id.button_hands_up};
        // Matched by index to buttons: the text is placed between "render" and "()". For example,
        // button_hands_up must load javascript:renderHands().
        String[] renders = {"Walk", "Applause", "Hello", "Hands"};
        for (int i = 0; i < buttons.length; i++) {
            skins.findViewById(buttons[i]).performClick();
            assertEquals("javascript:render" + renders[i] + "()", shadowOf(page).getLastLoadedUrl());
            for (int button : buttons) {
                // getCreatedFromResId gives the drawable id the background was inflated from. Only
                // the pressed button may show btn_action_selected.
                int background = shadowOf(((Button) skins.findViewById(button)).getBackground())
                        .getCreatedFromResId();
                assertEquals(button == buttons[i] ? R.drawable.btn_action_selected
                        : R.drawable.btn_action, background);
            }
        }

        ((JSInterface) shadowOf(page).getJavascriptInterface("Android")).toggleAnimation();
        // The bridge call takes effect through the main looper, so the queue is idled before the
        // last loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:toggleAnimation()", shadowOf(page).getLastLoadedUrl());

        // Under this setup each of the three actions is expected to redirect to TrialActivity
        // rather than run.
        for (int action : new int[]{R.id.button_download, R.id.button_share, R.id.button_install}) {
            skins.findViewById(action).performClick();
            assertEquals(TrialActivity.class.getName(),
                    shadowOf(skins).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void skinActionDownloadsSharesAndInstallsTheServedSkin() throws Exception {
        SkinsActivity skins = open();
        SkinAction action = new SkinAction(skins, skins);
        // The download is expected under the public Downloads directory, named after the link's
        // last path segment.
        File saved = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), "siren_01.png");
        action.downloadSkin(LINK);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Skin saved to Downloads: siren_01.png", ShadowToast.getTextOfLatestToast());
        // Comparing byte lengths with the source file under content.dir shows that the whole body
        // was written.
        assertEquals(new File(System.getProperty("content.dir"),
                "www/files/skins/SCPSIREN/1/skins/siren_01.png").length(), saved.length());

        action.shareSkin(LINK);
        waitUntil(() -> shadowOf(skins).peekNextStartedActivity() != null);
        // The started intent is a chooser, and the SEND intent travels inside it as EXTRA_INTENT.
        Intent send = shadowOf(skins).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.talrivex.sirenskins.provider/downloads/siren_01.png",
                stream.toString());
        // Reading one byte proves that the provider URI resolves to a readable file.
        assertTrue(skins.getContentResolver().openInputStream(stream).read() >= 0);

        action.installSkin(LINK);
        waitUntil(() -> shadowOf(skins).peekNextStartedActivity() != null);
        Intent install = shadowOf(skins).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // Install must reuse the exact content URI that share produced.
        assertEquals(stream, install.getData());

        // Clears the earlier toast so that the wait below can only end on the failure message.
        ShadowToast.reset();
        action.downloadSkin(CONTENT + "skins/missing.png");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Download failed, please retry", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStorageGrantResumesOnlyThePressedActionOnTheCustomSkin() {
        // A cropped custom skin carries a custom_skin file path in addition to its resource link.
        Intent intent = new Intent(app, SkinsActivity.class)
                .putExtra("title", "Custom")
                .putExtra("resource_link", "data:image/png;base64,iVBORw0KGgo=")
                .putExtra("custom_skin", new File(app.getFilesDir(), "custom_skin_1.png").getPath())
                .putExtra(SkinsActivity.IS_FROM_CROP, true);
        SkinsActivity skins = Robolectric.buildActivity(SkinsActivity.class, intent).setup().get();
        skins.findViewById(R.id.button_share).performClick();
        assertEquals(TrialActivity.class.getName(),
                shadowOf(skins).getNextStartedActivity().getComponent().getClassName());
        // The storage grant under code 305 must replay the share that was pressed.
        skins.onRequestPermissionsResult(305, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(TrialActivity.class.getName(),
                shadowOf(skins).getNextStartedActivity().getComponent().getClassName());
        // A null here shows that the grant resumed one action only.
        assertNull(shadowOf(skins).getNextStartedActivity());
    }
}
