/*
 * Fetches a catalogue skin from its link into a local file, then hands that file on: to the public
 * Downloads folder with a toast, to the game through a view intent, or to a share chooser. Every
 * public action goes through fetch, which runs a FileDownloadTask and calls the chosen OnFileReady
 * step only after the task reports a result path. Install and share fetch into the cache directory
 * and expose the file through this app's FileProvider with a read grant. Subclasses reuse
 * downloadsFolder, saved, installFile and shareFile for files they already hold.
 */
package com.talrivex.sirenskins.actions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.talrivex.sirenskins.activity.skinFace.domain.ActionComplete;
import com.talrivex.sirenskins.async.FileDownloadTask;
import com.talrivex.sirenskins.utils.UtilsActivity;

import java.io.File;

/**
 * Download, install and share of a catalogue skin, given by its link. Install hands the file to
 * the game; share sends it to any app that takes a PNG.
 */
public class SkinAction {
    /**
     * Package the view intent is pinned to, so only the game can take the install; if it is
     * absent, startActivity throws and installFile shows a toast instead.
     */
    private static final String GAME_PACKAGE = "com.mojang.minecraftpe";
    /**
     * Appended to the package name to form the FileProvider authority, which must match the app's
     * declared provider or getUriForFile throws.
     */
    private static final String AUTHORITY = ".provider";
    protected final Activity activity;
    protected final ActionComplete actionComplete;

    /**
     * The step a public action chooses to run on the fetched file.
     */
    interface OnFileReady {
        void onReady(File file);
    }

    public SkinAction(Activity activity, ActionComplete actionComplete) {
        this.activity = activity;
        this.actionComplete = actionComplete;
    }

    /**
     * Saves the skin in the Downloads folder. Without the storage permission it only asks for it;
     * the activity resumes the download once it is granted.
     */
    public void downloadSkin(String link) {
        if (UtilsActivity.isStoragePermissionGranted(activity)) {
            // The file is named by the link's last path segment, so links that end in the same
            // segment map to the same file.
            File file = new File(downloadsFolder(), Uri.parse(link).getLastPathSegment());
            fetch(link, file, this::saved);
        }
    }

    public void installSkin(String link) {
        // The cache directory needs no storage permission, so install and share skip the check.
        fetch(link, cacheFile(link), this::installFile);
    }

    public void shareSkin(String link) {
        fetch(link, cacheFile(link), this::shareFile);
    }

    protected File downloadsFolder() {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The result of mkdirs is ignored because it is also false when the folder already exists.
        folder.mkdirs();
        return folder;
    }

    protected void saved(File file) {
        Toast.makeText(activity, "Skin saved to Downloads: " + file.getName(),
                Toast.LENGTH_SHORT).show();
        // actionComplete is told only here, after a successful save; a failed fetch shows its own
        // toast and never reaches this method.
        actionComplete.onActionComplete();
    }

    protected void installFile(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uriFor(file), "image/png");
        intent.setPackage(GAME_PACKAGE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
            // Completion is reported only if an activity of the game took the intent; otherwise
            // the catch shows a toast and actionComplete stays uncalled.
            actionComplete.onActionComplete();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Please install the game first", Toast.LENGTH_SHORT).show();
        }
    }

    protected void shareFile(File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uriFor(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null title gives the system's default chooser title, and completion is reported as
        // soon as the chooser starts, not when the share ends.
        activity.startActivity(Intent.createChooser(intent, null));
        actionComplete.onActionComplete();
    }

    private Uri uriFor(File file) {
        return FileProvider.getUriForFile(activity, activity.getPackageName() + AUTHORITY, file);
    }

    private File cacheFile(String link) {
        return new File(activity.getCacheDir(), Uri.parse(link).getLastPathSegment());
    }

    private void fetch(String link, File file, OnFileReady onReady) {
        new FileDownloadTask(new FileDownloadTask.OnResponseListener() {
            // A new listener, with its own flag, is made for each fetch; onResponse sets the flag
            // so that onComplete can tell a finished download from a failed one.
            private boolean ready;

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onResponse(String resultPath) {
                ready = true;
                onReady.onReady(new File(resultPath));
            }

            @Override
            public void onComplete() {
                // A missing onResponse before onComplete counts as a failure, so this relies on
                // the task calling onResponse first.
                if (!ready) {
                    Toast.makeText(activity, "Download failed, please retry", Toast.LENGTH_SHORT).show();
                }
            }
        }).execute(link, file.getAbsolutePath());
    }
}
