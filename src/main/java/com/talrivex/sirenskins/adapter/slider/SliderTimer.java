package com.talrivex.sirenskins.adapter.slider;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import java.util.TimerTask;

/**
 * Moves the slider one page on at each run, on the UI thread, and back to the first page once it
 * reaches count.
 */
public class SliderTimer extends TimerTask {
    private final ViewPager viewPager;
    private final int count;
    private final Activity activity;

    public SliderTimer(ViewPager viewPager, int count, Activity activity) {
        this.viewPager = viewPager;
        this.count = count;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            int next = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(next < count ? next : 0);
        });
    }
}
