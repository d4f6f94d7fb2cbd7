/*
 * Plays a bundled splash video while, in parallel, skin data is downloaded and inserted into the
 * database and utility settings are downloaded into preferences. After the insert finishes, a file
 * in the app's files directory is deleted. Navigation depends only on the video ending: the first
 * two launches open the paywall, and later ones open the main screen.
 */
package com.talrivex.sirenskins.activity;

import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.talrivex.sirenskins.R;
import com.talrivex.sirenskins.async.DataDownloadTask;
import com.talrivex.sirenskins.async.FileDeleteTask;
import com.talrivex.sirenskins.async.UtilsDownloadTask;
import com.talrivex.sirenskins.billing.BillingManager;
import com.talrivex.sirenskins.items.SkinData;
import com.talrivex.sirenskins.preference.PreferenceManager;
import com.talrivex.sirenskins.sql.SQLiteHelper;
import com.talrivex.sirenskins.sql.data.InsertDataTask;
import com.talrivex.sirenskins.utils.AppProvider;

import java.io.File;
import java.util.List;

public class SplashActivity extends AppCompatActivity {
    private VideoView videoView;
    private SQLiteHelper databaseHelper;
    private PreferenceManager preferenceManager;
    private BillingManager billingManager;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        billingManager = new BillingManager(this);
        databaseHelper = AppProvider.getDataBaseHelper(this);
        preferenceManager = AppProvider.getPreferenceManager(this);
        downloadData();
        downloadUtils();
        setVideo();
    }

    /**
     * The video starts only once it is prepared, and its completion calls startNext, so the splash
     * lasts as long as the clip; the downloads are not waited for.
     */
    private void setVideo() {
        videoView = findViewById(R.id.video_splash);
        String uri = "android.resource://" + getPackageName() + File.separator + R.raw.splash;
        videoView.setVideoPath(uri);
        videoView.setOnCompletionListener(mediaPlayer -> startNext());
        videoView.setOnPreparedListener(mediaPlayer -> videoView.start());
    }

    /**
     * Download the skin data.
     */
    private void downloadData() {
        // The chain runs download, then insert, then file delete; a failed download stops it,
        // because onError does nothing.
        DataDownloadTask dataDownloadTask = new DataDownloadTask(new DataDownloadTask.OnResponseListener() {
            @Override public void onResponse(List<SkinData> data) {
                insertData(data);
            }

            @Override public void onError() {

            }
        });
        dataDownloadTask.execute();
    }

    /**
     * Download the utils into the preferences.
     */
    private void downloadUtils() {
        UtilsDownloadTask utilsDownloadTask = new UtilsDownloadTask(preferenceManager);
        utilsDownloadTask.execute();
    }

    /**
     * Insert the parsed data to the SQLiteDatabase.
     */
    private void insertData(List<SkinData> skinDataList) {
        InsertDataTask insertDataTask = new InsertDataTask(skinDataList, result -> fileDelete());
        insertDataTask.execute(databaseHelper);
    }

    /**
     * Delete the file from the app's files directory.
     */
    private void fileDelete() {
        String file = String.valueOf(R.string.app_name);
        String filePath = new File(getFilesDir(), file).getAbsolutePath();
        FileDeleteTask fileDeleteTask = new FileDeleteTask(() -> {
                // nothing to do
        });
        fileDeleteTask.execute(filePath);
    }

    /**
     * Go to the next activity.
     */
    private void startNext() {
        // The stored count is updated only while the new value is 2 or less. Example: stored 0
        // becomes 1 and opens the paywall; stored 1 becomes 2 and opens the paywall again; stored
        // 2 gives 3, which is not saved, so this and every later launch opens the main screen.
        int count = preferenceManager.getCount();
        count++;
        if (count <= 2) {
            preferenceManager.setCount(count);
            TrialActivity.start(SplashActivity.this, true, false, false);
        } else {
            MainActivity.start(SplashActivity.this, true);
        }
        // Removes the splash from the back stack, so pressing back on the next screen does not
        // return here.
        finish();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (billingManager != null) {
            billingManager.destroy();
        }
    }
}
