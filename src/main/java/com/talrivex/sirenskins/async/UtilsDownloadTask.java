package com.talrivex.sirenskins.async;

import android.os.AsyncTask;

import com.talrivex.sirenskins.preference.PreferenceManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches the utils JSON and stores the raw text through PreferenceManager without parsing it. It
 * reports no result to any caller.
 */
public class UtilsDownloadTask extends AsyncTask<Void, Void, Void> {

    OkHttpClient client = new OkHttpClient();
    private final PreferenceManager manager;
    private final String utilsLink = "https://content.example/files/skins/SCPSIREN/1/contentskins_utils.json";

    public UtilsDownloadTask(PreferenceManager manager) {
        this.manager = manager;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Request request = new Request.Builder()
                .url(utilsLink).build();
        try {
            Response response = client.newCall(request).execute();
            ResponseBody body = response.body();
            // The stored value is replaced only on a successful answer with a readable body. A
            // failed request or an error status leaves the previous value in place.
            if (response.isSuccessful() && body != null) {
                String json = body.string();
                manager.setString(json);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
