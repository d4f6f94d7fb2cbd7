/*
 * Background task that relays the AsyncTask lifecycle to its OnResponseListener. onPreExecute and
 * onProgressUpdate pass straight through, and onPostExecute hands whatever doInBackground returned
 * to onResponse.
 */
package com.talrivex.sirenskins.async;

import android.os.AsyncTask;

public class FileMoveTask extends AsyncTask<String, Integer, String> {

    OnResponseListener listener;

    public interface OnResponseListener {
        void onPreExecute();
        void onProgress(int progress);
        void onResponse(String oldPath);
        void onComplete();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        listener.onProgress(values[0]);
    }

    @Override
    protected void onPostExecute(String path) {
        super.onPostExecute(path);
        listener.onResponse(path);
    }

    @Override
    protected String doInBackground(String... strings) {
        return null;
    }

}
