/*
 * Wraps one private SharedPreferences file that holds two values: the utils JSON string and an int
 * launch count. The setters use apply, so they return at once and the value reaches disk
 * asynchronously.
 */
package com.talrivex.sirenskins.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the raw utils JSON and the launch count in the app's shared preferences.
 */
public class PreferenceManager {
    private static final String PREFERENCES = "skin_preferences";
    private static final String KEY_UTILS = "utils_json";
    private static final String KEY_COUNT = "launch_count";
    private final SharedPreferences preferences;

    public PreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public String getString() {
        // An empty string, not null, means that no JSON has been stored yet.
        return preferences.getString(KEY_UTILS, "");
    }

    public void setString(String json) {
        preferences.edit().putString(KEY_UTILS, json).apply();
    }

    public int getCount() {
        // Returns zero until setCount has been called.
        return preferences.getInt(KEY_COUNT, 0);
    }

    public void setCount(int count) {
        preferences.edit().putInt(KEY_COUNT, count).apply();
    }
}
