/*
 * Fetches the url with OkHttp on the AsyncTask background thread, decodes the body into a Bitmap,
 * and passes the bitmap to the listener on the main thread. Any exception, a non-success status,
 * an empty body or bytes that fail to decode all end as null, and onPostExecute then skips the
 * listener, so callers get no failure callback.
 */
package com.talrivex.sirenskins.async;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the skin image at the url and decodes it. A failed download or an undecodable body
 * reports nothing.
 */
public class SkinDownloadTask extends AsyncTask<Void, Void, Bitmap> {

    public interface OnResponseListener {
        void onResponse(Bitmap skinBitmap);
    }

    /**
     * Each task builds its own client, so tasks share no connection pool.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final String url;
    private final OnResponseListener listener;

    public SkinDownloadTask(String url, OnResponseListener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        Request request = new Request.Builder().url(url).build();
        // try-with-resources closes the response, and its body with it, once decoding has
        // finished.
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (response.isSuccessful() && body != null) {
                return BitmapFactory.decodeStream(body.byteStream());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // Null stands for any of the failure paths above.
        if (bitmap != null) {
            listener.onResponse(bitmap);
        }
    }
}
