/*
 * Runs a paged SELECT over the skins table on a background thread and passes the resulting
 * SkinData list to the listener in onPostExecute. The helper is the first argument to execute.
 * Limit and offset are fixed at construction, so each page needs a new task.
 */
package com.talrivex.sirenskins.sql.data;

import android.database.Cursor;
import android.os.AsyncTask;

import com.talrivex.sirenskins.items.SkinData;
import com.talrivex.sirenskins.sql.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads one page of `limit` skins from `offset`, in the order they were stored.
 */
public class FetchLimitTask extends AsyncTask<SQLiteHelper, Void, List<SkinData>> {

    public interface OnResponseListener {
        void onResponse(List<SkinData> data);
    }

    private final int limit;
    private final int offset;
    private final OnResponseListener listener;

    public FetchLimitTask(int limit, int offset, OnResponseListener listener) {
        this.limit = limit;
        this.offset = offset;
        this.listener = listener;
    }

    @Override
    protected List<SkinData> doInBackground(SQLiteHelper... helpers) {
        List<SkinData> page = new ArrayList<>();
        // Ordering by id keeps pages stable: with limit 10, offset 0 returns the first ten stored
        // rows and offset 10 the next ten, with no row repeated or skipped while the table is
        // unchanged.
        String sql = "SELECT " + SQLiteHelper.COLUMN_TITLE + ", " + SQLiteHelper.COLUMN_RESOURCE_LINK
                + ", " + SQLiteHelper.COLUMN_IMAGE + ", " + SQLiteHelper.COLUMN_TEXT
                + " FROM " + SQLiteHelper.TABLE_SKINS + " ORDER BY " + SQLiteHelper.COLUMN_ID
                + " LIMIT ? OFFSET ?";
        // Both values are bound as strings, and SQLite converts such text to integers for LIMIT
        // and OFFSET.
        String[] args = {String.valueOf(limit), String.valueOf(offset)};
        try (Cursor cursor = helpers[0].getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                // The column indexes follow the SELECT list: title, link, image, text.
                page.add(new SkinData(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3)));
            }
        }
        // An offset past the last row gives an empty list, not null.
        return page;
    }

    @Override
    protected void onPostExecute(List<SkinData> data) {
        super.onPostExecute(data);
        listener.onResponse(data);
    }
}
