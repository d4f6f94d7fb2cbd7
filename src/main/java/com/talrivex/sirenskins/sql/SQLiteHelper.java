/*
 * Creates and versions skins.db, a database with one table that the data tasks reach through these
 * column constants. The ids come from AUTOINCREMENT, so ordering by id gives insertion order,
 * which FetchLimitTask relies on for paging.
 */
package com.talrivex.sirenskins.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The skin catalogue: one row per skin, in the order the download listed them.
 */
public class SQLiteHelper extends SQLiteOpenHelper {
    public static final String TABLE_SKINS = "skins";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_RESOURCE_LINK = "resource_link";
    public static final String COLUMN_IMAGE = "image";
    public static final String COLUMN_TEXT = "text";
    private static final String DATABASE_NAME = "skins.db";
    private static final int DATABASE_VERSION = 1;

    public SQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All four text columns are NOT NULL, so a skin with any null field makes insertOrThrow in
        // InsertDataTask fail and rolls back the whole batch.
        db.execSQL("CREATE TABLE " + TABLE_SKINS + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_TITLE + " TEXT NOT NULL, "
                + COLUMN_RESOURCE_LINK + " TEXT NOT NULL, "
                + COLUMN_IMAGE + " TEXT NOT NULL, "
                + COLUMN_TEXT + " TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the stored skins instead of migrating them and recreates an empty
        // table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SKINS);
        onCreate(db);
    }
}
