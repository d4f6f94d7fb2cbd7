/*
 * Lazily creates one database helper and one preference manager for the process and hands out the
 * same instances afterwards. Both getters are synchronized, so concurrent first calls build a
 * single object. Both pass the application context, so the static fields hold no activity.
 */
package com.talrivex.sirenskins.utils;

import android.content.Context;

import com.talrivex.sirenskins.preference.PreferenceManager;
import com.talrivex.sirenskins.sql.SQLiteHelper;

/**
 * One database helper and one preference manager for the whole app.
 */
public class AppProvider {
    private static SQLiteHelper dataBaseHelper;
    private static PreferenceManager preferenceManager;

    public static synchronized SQLiteHelper getDataBaseHelper(Context context) {
        if (dataBaseHelper == null) {
            dataBaseHelper = new SQLiteHelper(context.getApplicationContext());
        }
        return dataBaseHelper;
    }

    public static synchronized PreferenceManager getPreferenceManager(Context context) {
        if (preferenceManager == null) {
            preferenceManager = new PreferenceManager(context.getApplicationContext());
        }
        return preferenceManager;
    }
}
