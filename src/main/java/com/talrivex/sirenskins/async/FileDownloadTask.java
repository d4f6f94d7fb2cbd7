/*
 * Downloads one URL to a local file on a background thread and reports percent progress and the
 * final path to a listener. Callers pass the source URL and the destination path as the two
 * execute arguments. doInBackground streams the body in 4096-byte chunks and returns the path on
 * success or null otherwise. onPostExecute calls onResponse only for a path and calls onComplete
 * every time.
 */
package com.talrivex.sirenskins.async;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadTask extends AsyncTask<String, Integer, String> {

    public interface OnResponseListener {
        void onPreExecute();
        void onProgress(int progress);
        void onResponse(String resultPath);
        void onComplete();
    }
    private final String TAG = "File Download Task";
    private OnResponseListener listener;
    public FileDownloadTask(OnResponseListener listener) {
        this.listener = listener;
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
    protected String doInBackground(String... params) {
        int count;
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            // Only a null or empty argument list is stopped here. With a single argument, reading
            // params[1] below throws, and the catch returns null without creating a file.
            if (params == null || params.length == 0) {
                return null;
            }
            String urlPath = params[0];
            URL url = new URL(urlPath);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // Any status other than 200, such as 204 or 206, ends the download with null before
            // the output file is opened.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage());
                return null;
            }
            // getContentLength returns -1 when the server sends no length, and that turns off
            // progress reporting below.
            int fileLength = connection.getContentLength();
            String outputPath = params[1];
            input = connection.getInputStream();
            output = new FileOutputStream(outputPath);

            byte[] data = new byte[4096];
            // Kept as a long so total * 100 cannot overflow int on large files. For example, 2048
            // of 8192 bytes gives 2048 * 100 / 8192 = 25 percent.
            long total = 0;
            while ((count = input.read(data)) != -1) {
                // On cancellation the method returns null at once. The finally block still closes
                // both streams and disconnects. The catch's delete does not run on this path, so
                // the bytes written so far stay in the file.
                if (isCancelled()) {
                    input.close();
                    return null;
                }
                total += count;
                // publishing the progress....
                if (fileLength > 0) // only if total length is known
                    publishProgress((int) (total * 100 / fileLength));
                // Progress is published before the chunk is written, so a reported percentage can
                // be one chunk ahead of what is on disk.
                output.write(data, 0, count);
            }
            return outputPath;
        } catch (Exception e) {
            e.printStackTrace();
            // A download that failed part way leaves no partial file behind.
            if (output != null) {
                new File(params[1]).delete();
            }
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException ignored) {
            }

            // The disconnect runs after the streams are closed, and it also releases the
            // connection when an early return or an exception ended the download.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(String path) {
        super.onPostExecute(path);
        // A null path (bad params, an error status or an exception) fires onComplete alone, so
        // listeners learn that the download failed.
        if (path != null) {
            Log.i(TAG, "response - Ok");
            listener.onResponse(path);
        }
        listener.onComplete();
    }
}
