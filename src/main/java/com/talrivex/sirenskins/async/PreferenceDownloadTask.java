/*
 * Parses a JSON string read from a PreferenceManager into a SkinUtils value on a background thread
 * and reports it to a listener. Malformed JSON or any missing key ends in null. onPostExecute
 * turns null into onError and passes any other result to onResponse.
 */
package com.talrivex.sirenskins.async;

import android.os.AsyncTask;
import android.util.Log;

import com.talrivex.sirenskins.items.SkinUtils;
import com.talrivex.sirenskins.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class PreferenceDownloadTask extends AsyncTask<Void, Void, SkinUtils> {

    private final OnResponseListener responseListener;
    private final PreferenceManager manager;

    public interface OnResponseListener {
        void onResponse(SkinUtils content);
        void onError();
    }

    public PreferenceDownloadTask(PreferenceManager manager, OnResponseListener responseListener){
        this.manager = manager;
        this.responseListener = responseListener;
    }

    @Override
    protected SkinUtils doInBackground(Void... voids) {
        try {
            String json = manager.getString();
            JSONObject root = new JSONObject(json);
            JSONArray mainGifsArray = root.getJSONArray("main_gifs");
            // Array order is kept, so gifs[j] is the j-th entry of main_gifs. A three-item array
            // yields a three-element String[], and an empty array yields an empty one.
            String[] gifs = new String[mainGifsArray.length()];
            for(int j = 0; j<mainGifsArray.length(); j++) {
                gifs[j] = mainGifsArray.getString(j);
            }
            String billingGif = root.getString("billing_gif");
            String textSubButton = root.getString("text_sub_button_premium");
            String textPremium= root.getString("text_premium");
            String textSubPremium = root.getString("text_sub_premium");
            // All five string fields are required. getString throws if any key is absent, so one
            // missing field discards the whole result.
            String version = root.getString("version");
            return new SkinUtils(gifs, billingGif, textSubButton, textPremium, textSubPremium, version);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(SkinUtils content) {
        super.onPostExecute(content);
        if (content != null) {
            Log.i("Utils Download Task", "response - Ok");
            responseListener.onResponse(content);
        } else {
            responseListener.onError();
        }

    }


}
