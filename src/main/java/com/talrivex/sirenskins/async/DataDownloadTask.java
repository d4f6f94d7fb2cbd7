/*
 * Fetches a JSON list of skins over HTTP with OkHttp on a background thread and hands the parsed
 * entries to a listener on the UI thread. doInBackground builds one SkinData per element of the
 * root's "skin" array. Any exception, or a missing body, yields null. onPostExecute then turns
 * null into onError and a list into onResponse.
 */
package com.talrivex.sirenskins.async;

import android.os.AsyncTask;
import android.util.Log;

import com.talrivex.sirenskins.items.SkinData;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataDownloadTask extends AsyncTask<Void, Void, List<SkinData>> {

    OkHttpClient client = new OkHttpClient();
    private final OnResponseListener responseListener;
    private final String dataLink = "https://content.example/files/skins/SCPSIREN/1/contentskins.json";

    public interface OnResponseListener {
        void onResponse(List<SkinData> skinData);
        void onError();
    }

    /**
     * The listener must be non-null, since onPostExecute calls it without a check.
     */
    public DataDownloadTask(OnResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    protected List<SkinData> doInBackground(Void... voids) {
        Request request = new Request.Builder()
                .url(dataLink).build();
        try {
            Response response = client.newCall(request).execute();
            ResponseBody body = response.body();
            if (body != null) {
                List<SkinData> skinData = new ArrayList<>();
                String json = body.string();
                JSONObject root = new JSONObject(json);
                JSONArray array = root.getJSONArray("skin");
                // Every entry must carry title, resource_link, image and text. getString throws on
                // a missing key, which discards the whole list rather than skipping that one
                // entry.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String title = object.getString("title");
                    String url = object.getString("resource_link");
                    String imageUrl = object.getString("image");
                    String description = object.getString("text");
                    skinData.add(new SkinData(title, url, imageUrl, description));
                }
                return skinData;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(List<SkinData> jsonList) {
        super.onPostExecute(jsonList);
        // An empty skin array still counts as success and reaches onResponse as an empty list.
        if (jsonList != null) {
            Log.i("Skin Data download task", "response - ok");
            responseListener.onResponse(jsonList);
        } else {
            responseListener.onError();
        }

    }

}
