/*
 * Triggers paged loading for a staggered grid. As the list scrolls forward, it compares the item
 * count with the last visible position across all spans and calls ScrollListener.onLoadMore when
 * the end is near. A loading flag blocks repeat requests until the adapter's item count grows past
 * the count recorded at the last load.
 */
package com.talrivex.sirenskins.adapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class EndlessRecyclerHelper extends RecyclerView.OnScrollListener {

    public interface ScrollListener {
        void onLoadMore();
    }

    private final StaggeredGridLayoutManager layoutManager;
    private final ScrollListener listener;

    /**
     * Starts true, so no load fires until the first data arrives and raises the count above
     * previousTotal.
     */
    private boolean loading = true;
    private int previousTotal = 0;
    private int visibleThreshold = 6;

    public EndlessRecyclerHelper(StaggeredGridLayoutManager layoutManager, ScrollListener listener) {
        this.layoutManager = layoutManager;
        this.listener = listener;
        // For example, 6 becomes 12 on a two-span grid.
        visibleThreshold *= layoutManager.getSpanCount(); //Multiply based on span count
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int totalItemCount = layoutManager.getItemCount();
        int visibleItemCount = recyclerView.getChildCount();
        int delta = layoutManager.getOrientation() == RecyclerView.VERTICAL ? dy : dx;

        // Only forward scrolling along the layout's orientation counts, and a scroll callback that
        // arrives while the list is idle is ignored.
        if (delta > 0) {
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }

            int lastVisibleItem = getLastVisibleItem(layoutManager.findLastVisibleItemPositions(null));

            if (loading) {
                if (totalItemCount > previousTotal) {
                    previousTotal = totalItemCount;
                    loading = false;
                }
            }
            // Example: 20 items, 8 attached children and last visible position 16 give 12 <= 20,
            // so a load is requested.
            if (!loading && totalItemCount - visibleItemCount <= lastVisibleItem + 4) {
                listener.onLoadMore();
                loading = true;
            }
        }
    }

    //Return the largest position in the array
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        // An empty array leaves this at 0; otherwise the first entry seeds the maximum.
        int maxPosition = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxPosition = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > maxPosition) {
                maxPosition = lastVisibleItemPositions[i];
            }
        }
        return maxPosition;
    }
}
