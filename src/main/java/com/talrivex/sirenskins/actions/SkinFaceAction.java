package com.talrivex.sirenskins.actions;

import android.app.Activity;
import android.graphics.Bitmap;

import com.talrivex.sirenskins.activity.skinFace.domain.ActionComplete;
import com.talrivex.sirenskins.utils.UtilsActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Download, install and share of a skin made with Face to Skin, given by the path that
 * saveToInternal returned.
 */
public class SkinFaceAction extends SkinAction {

    public SkinFaceAction(Activity activity, ActionComplete actionComplete) {
        super(activity, actionComplete);
    }

    /**
     * Writes the skin as a PNG into the app's files and returns its path, or null if it could not
     * be written.
     */
    public String saveToInternal(Bitmap bitmap) {
        File file = new File(activity.getFilesDir(), "custom_skin_" + System.currentTimeMillis() + ".png");
        try (OutputStream output = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void downloadSkinFace(String path) {
        if (!UtilsActivity.isStoragePermissionGranted(activity)) {
            return;
        }
        File source = new File(path);
        File target = new File(downloadsFolder(), source.getName());
        try (InputStream input = new FileInputStream(source);
             OutputStream output = new FileOutputStream(target)) {
            byte[] buffer = new byte[4096];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        saved(target);
    }

    public void installSkinFace(String path) {
        installFile(new File(path));
    }

    public void shareSkinFace(String path) {
        shareFile(new File(path));
    }
}
