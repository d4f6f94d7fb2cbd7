/*
 * Robolectric tests of the Face to Skin path. They go from the creator button on the main screen
 * to ChooseActivity, then through the gallery and camera routes into the cropper and on to the
 * preview grid, which pastes the cropped face onto a stored skin; a last test covers saving,
 * download and share in SkinFaceAction. Each test moves between activities by reading the next
 * started intent and answering it with receiveResult, and waits on the main looper while
 * background tasks finish. A MediaStore shadow decodes real image bytes, so the tests can assert
 * pixel colours.
 */
package com.talrivex.sirenskins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;
import com.talrivex.sirenskins.actions.SkinFaceAction;
import com.talrivex.sirenskins.activity.MainActivity;
import com.talrivex.sirenskins.activity.SkinsActivity;
import com.talrivex.sirenskins.activity.skinFace.ChooseActivity;
import com.talrivex.sirenskins.activity.skinFace.PreviewActivity;
import com.talrivex.sirenskins.activity.skinFace.app.CropFragment;
import com.talrivex.sirenskins.adapter.SkinPreviewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Native graphics mode makes bitmap pixels real, which the colour assertions need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CreatorTest.ShadowImagesMedia.class)
public class CreatorTest extends AppTest {
    /**
     * Fill colour of the cropped face image, checked later at pixels inside the pasted face area.
     */
    private static final int FACE = 0xFF3366CC;
    /**
     * Fill colour of the 64-pixel bitmap saved in the SkinFaceAction test.
     */
    private static final int SKIN = 0xFF123456;

    /** Robolectric's MediaStore answers a blank bitmap; this one decodes the image as Android does. */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowImagesMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // A uri whose file is missing makes openInputStream throw, and the IOException reaches
            // the app instead of a blank bitmap.
            try (InputStream input = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(input);
            }
        }
    }

    private ChooseActivity choose() {
        // The camera permission is granted up front, so the camera path is not stopped by a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button_creator).performClick();
        // ChooseActivity is built from the intent MainActivity actually started, so its extras
        // arrive as they do in the app.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ChooseActivity.class, intent).setup().get();
    }

    private static CropImage.ActivityResult cropResult(Uri uri, Exception error) {
        // Only the uri and the error vary between cases; the other constructor arguments stay
        // fixed empty values.
        return new CropImage.ActivityResult(null, uri, error, new float[0], null, 0, null, 1);
    }

    /**
     * Writes a size-by-size PNG of a single colour to the cache directory and returns the file.
     */
    private File solid(int color, int size, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getCacheDir(), name);
        try (OutputStream output = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        }
        return file;
    }

    @Test
    public void theCroppedFaceIsPastedOntoThePickedSkin() throws Exception {
        // Twelve skins are stored, yet the preview waits for ten items, so the grid shows a page
        // of ten rather than the whole table.
        insert(skins(12));
        ChooseActivity choose = choose();
        assertTrue(choose.getSupportFragmentManager()
                .findFragmentById(R.id.container_second) instanceof CropFragment);
        choose.findViewById(R.id.button_gallery).performClick();
        Intent crop = shadowOf(choose).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());

        // The face uri uses the cropper's FileProvider authority, as a real crop result would, and
        // points to a 480-pixel square filled with FACE.
        Uri face = FileProvider.getUriForFile(app, app.getPackageName() + ".cropper.fileprovider",
                solid(FACE, 480, "cropped.png"));
        // An OK crop result carrying that uri makes ChooseActivity start PreviewActivity, which
        // the next line reads.
        shadowOf(choose).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, cropResult(face, null)));
        Intent next = shadowOf(choose).getNextStartedActivity();
        ActivityController<PreviewActivity> controller =
                Robolectric.buildActivity(PreviewActivity.class, next).setup();
        PreviewActivity preview = controller.get();
        ImageView faceView = preview.findViewById(R.id.image_face);
        RecyclerView grid = preview.findViewById(R.id.recycle_preview);
        SkinPreviewAdapter adapter = (SkinPreviewAdapter) grid.getAdapter();
        // Waits for the three things the click needs: ten skins loaded, the face image set, and
        // the first grid cell laid out.
        waitUntil(() -> adapter.getItemSkinCount() == 10 && faceView.getDrawable() != null
                && grid.getLayoutManager().findViewByPosition(0) != null);

        // The paste runs in the background, so the test waits until an activity has been started
        // before reading it.
        grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_skin).performClick();
        waitUntil(() -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent skin = shadowOf(preview).getNextStartedActivity();
        assertEquals(SkinsActivity.class.getName(), skin.getComponent().getClassName());
        assertTrue(skin.getBooleanExtra(SkinsActivity.IS_FROM_CROP, false));
        // The skin goes to SkinsActivity as a PNG data URI, while the file path arrives in the
        // custom_skin extra.
        assertTrue(skin.getStringExtra("resource_link").startsWith("data:image/png;base64,"));
        Bitmap saved = BitmapFactory.decodeFile(skin.getStringExtra("custom_skin"));
        // The result keeps the skin's 64 by 64 size.
        assertEquals(64, saved.getWidth());
        assertEquals(64, saved.getHeight());
        // (8,8) and (15,15) lie inside the pasted face area and carry FACE.
        assertEquals(FACE, saved.getPixel(8, 8));
        assertEquals(FACE, saved.getPixel(15, 15));
        int skinColor = BitmapFactory.decodeFile(new File(System.getProperty("content.dir"),
                "www/files/skins/SCPSIREN/1/skins/siren_01.png").getPath()).getPixel(0, 0);
        // (7,7) and (16,16) lie just outside it on the diagonal and keep the colour that
        // siren_01.png has at (0,0).
        assertEquals(skinColor, saved.getPixel(7, 7));
        assertEquals(skinColor, saved.getPixel(16, 16));

        // A second click followed by destroying the preview checks that work finishing after the
        // destroy starts no activity.
        grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_skin).performClick();
        controller.pause().stop().destroy();
        // The looper runs for two seconds, so any late callback has time to start an activity
        // before the check.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The earlier intent was already taken, so anything here would have come from the second
        // click.
        assertNull(shadowOf(preview).getNextStartedActivity());
    }

    @Test
    public void theCameraPhotoGoesToTheCropAndAFailedCropIsShown() {
        ChooseActivity choose = choose();
        choose.findViewById(R.id.button_camera).performClick();
        Intent capture = shadowOf(choose).getNextStartedActivity();
        // The camera click starts an image capture whose EXTRA_OUTPUT uri is kept for the next
        // check.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // An OK capture result carries no data; the next assertion checks that the cropper
        // receives the EXTRA_OUTPUT uri as its source.
        shadowOf(choose).receiveResult(capture, Activity.RESULT_OK, new Intent());

        Intent crop = shadowOf(choose).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(photo, crop.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE)
                .getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE));
        // On an error result, the message of the exception is shown as a toast.
        shadowOf(choose).receiveResult(crop, CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE,
                new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                        cropResult(null, new Exception("no face found"))));
        assertEquals("no face found", ShadowToast.getTextOfLatestToast());

        // This uri points to a file that was never written, so the shadow's decode throws and
        // PreviewActivity finishes with its error toast.
        Uri unreadable = FileProvider.getUriForFile(app, app.getPackageName()
                + ".cropper.fileprovider", new File(app.getCacheDir(), "missing.png"));
        shadowOf(choose).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, cropResult(unreadable, null)));
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class,
                shadowOf(choose).getNextStartedActivity()).setup().get();
        assertTrue(preview.isFinishing());
        assertEquals("Could not read the cropped face", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void skinFaceActionDownloadsAndSharesTheSavedSkin() throws Exception {
        SkinsActivity skins = Robolectric.buildActivity(SkinsActivity.class).setup().get();
        // SkinsActivity serves both as the activity and as the ActionComplete listener.
        SkinFaceAction action = new SkinFaceAction(skins, skins);
        Bitmap bitmap = BitmapFactory.decodeFile(solid(SKIN, 64, "skin.png").getPath());
        File saved = new File(action.saveToInternal(bitmap));
        // saveToInternal writes inside getFilesDir under a timestamped name.
        assertEquals(app.getFilesDir(), saved.getParentFile());

        // The copy runs on the calling thread, so the file and the toast can be checked with no
        // waiting.
        action.downloadSkinFace(saved.getPath());
        File copy = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), saved.getName());
        // Equal lengths show that every byte was copied.
        assertEquals(saved.length(), copy.length());
        assertEquals("Skin saved to Downloads: " + saved.getName(), ShadowToast.getTextOfLatestToast());

        action.shareSkinFace(saved.getPath());
        // shareFile wraps the send intent in a chooser, so the real intent sits in the chooser's
        // EXTRA_INTENT.
        Intent send = shadowOf(skins).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The authority is the package name plus .provider, and the first path segment is the name
        // FileProvider's path configuration gives the folder holding the file.
        assertEquals("content://com.talrivex.sirenskins.provider/skins/" + saved.getName(),
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }
}
