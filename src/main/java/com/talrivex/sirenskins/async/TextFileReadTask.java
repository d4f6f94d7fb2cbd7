/*
 * Reads an InputStream fully into a String on a background thread and passes the text to a
 * listener. Only the first stream given to execute is read, and it is closed afterwards.
 */
package com.talrivex.sirenskins.async;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TextFileReadTask extends AsyncTask<InputStream, Void, String> {

    private final OnResponseListener listener;


    public interface OnResponseListener {
        void onResponse(String text);
    }

    public TextFileReadTask(OnResponseListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(InputStream... streams) {
        String response = "";
        // With a null stream array the result stays an empty string. onPostExecute still delivers
        // it, since it only filters out null.
        if (streams != null) {
            response = readInputStream(streams[0]);
        }
        return response;
    }

    private String readInputStream(InputStream inputStream) {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        try {
            while ((length = inputStream.read(buffer)) != -1) {
                result.write(buffer, 0, length);
            }
        } catch (IOException e) {
            // a read error keeps whatever was read so far
        } finally {
            try {
                result.close();
                inputStream.close();
            } catch (IOException ignore) {
            }
        }
        // toString decodes the collected bytes with the platform default charset.
        return result.toString();
    }

    @Override
    protected void onPostExecute(String text) {
        super.onPostExecute(text);
        if (text != null) {
            Log.i("Read text file task", "response - Ok");
            listener.onResponse(text);
        }
    }

}
