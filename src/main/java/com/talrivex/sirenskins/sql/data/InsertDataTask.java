/*
 * Swaps the whole skins table for a new list on a background thread and reports the outcome to the
 * listener as a boolean. The delete and every insert run in one transaction. Only an SQLException
 * is caught, and it turns into false. An empty list commits an empty table.
 */
package com.talrivex.sirenskins.sql.data;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.talrivex.sirenskins.items.SkinData;
import com.talrivex.sirenskins.sql.SQLiteHelper;

import java.util.List;

/**
 * Replaces the stored catalogue with the given list in one transaction: a bad entry leaves the
 * earlier catalogue as it was.
 */
public class InsertDataTask extends AsyncTask<SQLiteHelper, Void, Boolean> {

    public interface OnResponseListener {
        void onResponse(boolean inserted);
    }

    private final List<SkinData> skinDataList;
    private final OnResponseListener listener;

    public InsertDataTask(List<SkinData> skinDataList, OnResponseListener listener) {
        this.skinDataList = skinDataList;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(SQLiteHelper... helpers) {
        SQLiteDatabase db = helpers[0].getWritableDatabase();
        // The transaction opens before the delete, so the old rows come back if a later insert
        // fails.
        db.beginTransaction();
        try {
            db.delete(SQLiteHelper.TABLE_SKINS, null, null);
            for (SkinData skinData : skinDataList) {
                ContentValues values = new ContentValues();
                values.put(SQLiteHelper.COLUMN_TITLE, skinData.getTitle());
                values.put(SQLiteHelper.COLUMN_RESOURCE_LINK, skinData.getResourceLink());
                values.put(SQLiteHelper.COLUMN_IMAGE, skinData.getImage());
                values.put(SQLiteHelper.COLUMN_TEXT, skinData.getText());
                // Unlike insert, insertOrThrow raises SQLException on a constraint failure such as
                // a null field, so the catch runs and setTransactionSuccessful is skipped.
                db.insertOrThrow(SQLiteHelper.TABLE_SKINS, null, values);
            }
            db.setTransactionSuccessful();
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every path, including after the early returns, and commits only if
            // setTransactionSuccessful ran; otherwise it rolls back.
            db.endTransaction();
        }
    }

    @Override
    protected void onPostExecute(Boolean inserted) {
        super.onPostExecute(inserted);
        listener.onResponse(inserted);
    }
}
