package com.talrivex.sirenskins.async;

import android.os.AsyncTask;

import java.io.File;

/**
 * Deletes the file at params[0] off the main thread, then calls the listener on it.
 */
public class FileDeleteTask extends AsyncTask<String, Void, Boolean> {

    public interface OnDeleteListener {
        void onDelete();
    }

    private final OnDeleteListener listener;

    public FileDeleteTask(OnDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(String... paths) {
        return new File(paths[0]).delete();
    }

    @Override
    protected void onPostExecute(Boolean deleted) {
        super.onPostExecute(deleted);
        listener.onDelete();
    }
}
