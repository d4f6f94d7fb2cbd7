/*
 * Counts the rows of the skins table on a background thread and passes the count to the listener
 * in onPostExecute. The helper is the first argument to execute.
 */
package com.talrivex.sirenskins.sql.data;

import android.database.DatabaseUtils;
import android.os.AsyncTask;

import com.talrivex.sirenskins.sql.SQLiteHelper;

/**
 * Counts the stored skins.
 */
public class FetchCountTask extends AsyncTask<SQLiteHelper, Void, Integer> {

    public interface OnResponseListener {
        void onResponse(int count);
    }

    private final OnResponseListener listener;

    public FetchCountTask(OnResponseListener listener) {
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(SQLiteHelper... helpers) {
        // queryNumEntries returns a long; the cast to int is exact for any count below 2^31.
        return (int) DatabaseUtils.queryNumEntries(helpers[0].getReadableDatabase(),
                SQLiteHelper.TABLE_SKINS);
    }

    @Override
    protected void onPostExecute(Integer count) {
        super.onPostExecute(count);
        listener.onResponse(count);
    }
}
