/*
 * Scroller whose two startScroll overloads both run for a fixed 3500 milliseconds, whatever
 * duration the caller passes, so every scroll it drives moves at the same slow pace.
 */
package com.talrivex.sirenskins.adapter.slider;

import android.content.Context;
import android.widget.Scroller;

public class SpeedSlowScroller extends Scroller {

    private final int scrollDuration = 3500;

    public SpeedSlowScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

}
