/*
 * Hosts the home screen: a two-column staggered grid of skins paged in from the local SQLite
 * database, a slowly auto-advancing banner of GIFs built from downloaded preference data, and
 * buttons for the paywall, settings and the face-skin creator. Loading starts with a row count.
 * Each time the list nears its end, the scroll helper calls onLoadMore, which compares the
 * adapter's item count with that total and fetches the next page. The adapter's progress flag acts
 * as a lock, so only one page fetch runs at a time. Results from screens started for a result
 * refresh the premium button from the billing state.
 */
package com.talrivex.sirenskins.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.talrivex.sirenskins.R;
import com.talrivex.sirenskins.activity.settings.SettingsActivity;
import com.talrivex.sirenskins.activity.skinFace.ChooseActivity;
import com.talrivex.sirenskins.adapter.CustomViewPager;
import com.talrivex.sirenskins.adapter.EndlessRecyclerHelper;
import com.talrivex.sirenskins.adapter.SkinObjectAdapter;
import com.talrivex.sirenskins.adapter.SkinPagerAdapter;
import com.talrivex.sirenskins.adapter.slider.SliderTimer;
import com.talrivex.sirenskins.adapter.slider.SpeedSlowScroller;
import com.talrivex.sirenskins.async.PreferenceDownloadTask;
import com.talrivex.sirenskins.billing.BillingManager;
import com.talrivex.sirenskins.items.SkinData;
import com.talrivex.sirenskins.items.SkinUtils;
import com.talrivex.sirenskins.preference.PreferenceManager;
import com.talrivex.sirenskins.sql.SQLiteHelper;
import com.talrivex.sirenskins.sql.data.FetchCountTask;
import com.talrivex.sirenskins.sql.data.FetchLimitTask;
import com.talrivex.sirenskins.utils.AppProvider;
import com.talrivex.sirenskins.utils.UtilsActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

/**
 * Acts as the scroll helper's listener, so the grid's end-of-list events arrive in onLoadMore.
 */
public class MainActivity extends AppCompatActivity implements EndlessRecyclerHelper.ScrollListener {
    private static final String SHOW_APP_OPEN = "show_app_open";
    private static final int STEP_INDEX = 5;
    private SkinObjectAdapter adapter;
    private SQLiteHelper databaseHelper;
    private PreferenceManager manager;
    /**
     * Total number of skin rows reported by the count query. It stays 0 until that query returns,
     * so onLoadMore fetches nothing before then.
     */
    private int totalBaseData = 0;
    private boolean isGranted = true;
    private AppCompatImageView premium, settings;
    private LinearLayout creator;
    private BillingManager billingManager;
    /**
     * Drives the GIF pager. It is created only after the scroller swap succeeds, so it can still
     * be null in onDestroy.
     */
    private Timer timer;

    /**
     * Launches this screen from another activity and stores the flag in the extras under
     * SHOW_APP_OPEN; nothing in this class reads it back.
     */
    public static void start(@NonNull Activity activity, boolean showAppOpenAd) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(SHOW_APP_OPEN, showAppOpenAd);
        activity.startActivity(intent);
    }

    /**
     * Order matters here: the helpers and views are fetched before the steps that use them, and
     * the adapter is made in setListeners before setRecyclerView attaches it.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        databaseHelper = AppProvider.getDataBaseHelper(this);
        manager = AppProvider.getPreferenceManager(this);
        billingManager = new BillingManager(this);
        premium = findViewById(R.id.button_premium);
        settings = findViewById(R.id.button_settings);
        creator = findViewById(R.id.button_creator);
        baseCount();
        getUtilsData();
        setToolbar();
        setListeners();
        setRecyclerView();
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
    }

    private void setListeners() {
        adapter = new SkinObjectAdapter(this::onClickItem);
        premium.setOnClickListener(view -> TrialActivity.start(MainActivity.this,
                false, true, false));
        settings.setOnClickListener(view -> startActivity(
                new Intent(getApplicationContext(), SettingsActivity.class)));
        // Opens the chooser only when both the camera and the storage checks pass; if either check
        // fails, the click has no effect in this method.
        creator.setOnClickListener(view -> {
            if (UtilsActivity.isCameraPermissionGranted(this)
                    && UtilsActivity.isStoragePermissionGranted(this)) {
                isGranted = true;
                showFragment();
            }
        });
    }

    public void onClickItem(SkinData data) {
        Intent intent = new Intent(MainActivity.this, SkinsActivity.class);
        intent.putExtra("title", data.getTitle());
        intent.putExtra("resource_link", data.getResourceLink());
        intent.putExtra(SkinsActivity.IS_FROM_CROP, false);
        // The skin screen passes the paywall's result back under this code to this screen's
        // onActivityResult, which then refreshes the premium button.
        startActivityForResult(intent, TrialActivity.TRIAL_REQUEST_CODE);
    }

    /**
     * Fetches the banner data in the background. The pager is built only on success; on error the
     * banner stays empty.
     */
    private void getUtilsData() {
        PreferenceDownloadTask task = new PreferenceDownloadTask(manager,
                new PreferenceDownloadTask.OnResponseListener() {
            @Override public void onResponse(SkinUtils data) {
                setViewPager(data);
            }

            @Override public void onError() {

            }
        });
        task.execute();
    }

    /**
     * Null data leaves the banner untouched. The pager is set so the user cannot swipe it
     * (disableScroll(true)), and it gets one page per GIF entry.
     */
    private void setViewPager(SkinUtils data) {
        if (data != null) {
            String[] gifs = data.getMainGifs();
            CustomViewPager viewPager = findViewById(R.id.gif_pager);
            SkinPagerAdapter pagerAdapter = new SkinPagerAdapter(this, Arrays.asList(gifs));
            viewPager.disableScroll(true);
            viewPager.setAdapter(pagerAdapter);
            // The reflection and the timer share one try block. If the private field is missing or
            // inaccessible, the exception is swallowed, the default scroller stays, and no timer
            // is started, so the banner never auto-advances.
            try {
                // swap ViewPager's private scroller for a slower one
                Field mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                SpeedSlowScroller scroller = new SpeedSlowScroller(this);
                mScroller.set(viewPager, scroller);
                timer = new Timer();
                // The first tick comes after 4 seconds, then one every 6 seconds; the timer thread
                // keeps running until onDestroy cancels it.
                timer.scheduleAtFixedRate(new SliderTimer(viewPager, gifs.length, this),
                        4000, 6000);
            } catch (Exception e) {
                // ignore it
            }
        }
    }

    private void showFragment() {
        Intent intent = new Intent(MainActivity.this, ChooseActivity.class);
        startActivity(intent);
    }

    private void setRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recycle_main);
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // The scroll helper shares this layout manager so it can tell when the list nears its end
        // and call onLoadMore.
        recyclerView.addOnScrollListener(new EndlessRecyclerHelper(layoutManager, this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs the count query first. Its callback stores the total and triggers the first page load,
     * so the grid fills without any scrolling.
     */
    private void baseCount() {
        FetchCountTask countTask = new FetchCountTask(result -> {
            this.totalBaseData = result;
            onLoadMore();
        });
        countTask.execute(databaseHelper);
    }

    /**
     * Example: with 25 rows in total and 20 items shown, 20 < 25, so the progress row is shown and
     * a fetch starts at offset 20. With 25 shown, the progress row is hidden and nothing loads.
     * While a fetch is in flight, the progress flag makes repeated scroll callbacks return early.
     */
    @Override public void onLoadMore() {
        if (adapter.isShowProgress()) {
            return;
        }
        int countOffset = adapter.getItemSkinCount();
        boolean loadMore = countOffset < totalBaseData;
        if (loadMore) {
            adapter.setVisibleProgress(true);
            loadMoreData(countOffset, new ArrayList<>());
        } else {
            adapter.setVisibleProgress(false);
        }
    }

    /**
     * Fetches rows from countOffset, passing 10 as the task's first argument. The callback appends
     * the mixed result and clears the progress flag, which lets the next onLoadMore through.
     */
    public void loadMoreData(int countOffset, List<SkinData> dataList) {
        FetchLimitTask limitTask = new FetchLimitTask(10, countOffset, result -> {
            List<Object> entries = mixData(result, dataList);
            adapter.addData(entries);
            adapter.setVisibleProgress(false);
        });
        limitTask.execute(AppProvider.getDataBaseHelper(this));
    }

    /**
     * Returns an empty list for empty data, and the data rows as plain objects when the second
     * list is empty, which is what onLoadMore passes.
     */
    public List<Object> mixData(List<SkinData> data, List<SkinData> ads) {
        List<Object> list = new ArrayList<>();
        if (data.isEmpty()) {
            return list;
        }
        if (ads.isEmpty()) {
            list.addAll(data);
        }
        return list;
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Cancelling the timer stops further slider ticks once the screen is gone.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (billingManager != null) {
            billingManager.destroy();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Runs for every request code and result, so any returning screen causes the premium button to
     * be re-evaluated from the current billing state.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (billingManager != null && billingManager.isPurchased()) {
            removeAds(true);
        } else if (billingManager != null && !billingManager.isPurchased()) {
            removeAds(false);
        }
    }

    /**
     * Hides the premium button once purchased and shows it otherwise; nothing changes when there
     * is no billing manager.
     */
    private void removeAds(boolean purchased) {
        if (purchased) {
            premium.setVisibility(View.GONE);
        } else if (billingManager != null && !billingManager.isPurchased()) {
            premium.setVisibility(View.VISIBLE);
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                     @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera request: a grant replays the creator click, which re-checks both
        // permissions before opening the chooser.
        if (requestCode == UtilsActivity.CAMERA_REQUEST_CODE) {
            // Only the first permission and result are checked; an empty result array, as from a
            // cancelled request, is ignored.
            if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.CAMERA)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && isGranted) {
                    creator.callOnClick();
                }
            }
        } else if (requestCode == UtilsActivity.STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0
                    && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && isGranted) {
                    showFragment();
                }
            }
        }
    }
}
