/*
 * Feeds a staggered grid with a mixed list of objects plus one trailing row. Entries that are
 * SkinData render as clickable image-and-title cells, while anything else, and the extra last row,
 * render as a progress spinner. Callers append pages with addData, toggle the spinner with
 * setVisibleProgress, and receive taps through ItemSkinClickListener. getItemCount,
 * getItemViewType and onBindViewHolder all rely on the footer sitting at index objects.size(), one
 * past the data.
 */
package com.talrivex.sirenskins.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.talrivex.sirenskins.R;
import com.talrivex.sirenskins.items.SkinData;

import java.util.ArrayList;
import java.util.List;

public class SkinObjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_SKIN = 1;
    private static final int ITEM_NATIVE_AD = 2;
    private static final int ITEM_PROGRESS = 3;

    /**
     * Holds SkinData and possibly other objects; only SkinData instances become skin cells.
     */
    private final List<Object> objects = new ArrayList<>();
    private final ItemSkinClickListener listener;
    /**
     * Controls the footer spinner; starts visible so the first load shows progress.
     */
    private boolean isVisibleProgress = true;

    public SkinObjectAdapter(ItemSkinClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == ITEM_SKIN) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_skin, parent, false);
            return new ItemSkinViewHolder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
            return new ProgressViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast assumes the RecyclerView uses a StaggeredGridLayoutManager.
        final StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

        int viewType = getItemViewType(position);
        // Position 0 is stretched across all spans, but a skin item resets full span to false
        // below, so the stretch only stays when row 0 is the progress row, as when no data has
        // loaded yet.
        if (position == 0) {
            layoutParams.setFullSpan(true);
            holder.itemView.setLayoutParams(layoutParams);
        }
        if (viewType == ITEM_SKIN) {
            ItemSkinViewHolder localHolder = (ItemSkinViewHolder) holder;
            SkinData item = getSkinData(position);
            layoutParams.setFullSpan(false);
            localHolder.bind(item, listener);
        } else {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            progressViewHolder.bind(isVisibleProgress);
        }

    }

    @Override
    public int getItemCount() {
        // The extra slot is the progress footer; with 10 objects there are 11 rows and index 10 is
        // the footer.
        return objects.size() + 1;
    }

    private SkinData getSkinData(int position) {
        return (SkinData) objects.get(position);
    }

    public interface ItemSkinClickListener {
        void onClickSkinItem(SkinData skinData);
    }

    /**
     * Counts only SkinData entries, so non-skin objects in the list don't raise the count.
     */
    public int getItemSkinCount() { // exclude ads
        int count = 0;
        for (Object object : objects) {
            if (object instanceof SkinData) {
                count++;
            }
        }
        return count;
    }

    public void setVisibleProgress(boolean visibleProgress) {
        isVisibleProgress = visibleProgress;
        // Rebinding just the last position refreshes the footer without redrawing the grid.
        notifyItemChanged(getItemCount() - 1);
    }


    @Override
    public int getItemViewType(int position) {

        // An empty list or the index just past the data both give the footer; a non-SkinData
        // object in range also falls through to the progress type.
        if (objects.isEmpty() || objects.size() == position) {
            return ITEM_PROGRESS;
        } else {
            Object item = objects.get(position);
            if (item instanceof SkinData) {
                return ITEM_SKIN;
            } else {
                return ITEM_PROGRESS;
            }
        }
    }

    public static class ItemSkinViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView imageView;
        public FrameLayout itemSkin;
        public AppCompatTextView textView;

        public ItemSkinViewHolder(@NonNull View view) {
            super(view);
            itemSkin = view.findViewById(R.id.item_skin);
            imageView = view.findViewById(R.id.item_image);
            textView = view.findViewById(R.id.item_title);
        }

        public void bind(SkinData item, SkinObjectAdapter.ItemSkinClickListener listener) {
            Glide.with(imageView.getContext()).load(item.getImage()).into(imageView);
            itemSkin.setOnClickListener(v -> listener.onClickSkinItem(item));
            textView.setText(item.getTitle());
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(@NonNull View view) {
            super(view);
            progressBar = view.findViewById(R.id.progress_round);
        }

        public void bind(boolean isVisibleProgress) {
            if (isVisibleProgress) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }

        }
    }

    public void addData(List<Object> data) {
        objects.addAll(data);
        // Refreshes every row, including the footer, since the footer's index moves by
        // data.size().
        notifyDataSetChanged();
    }

    public boolean isShowProgress() {
        // False while the list is empty, even if the spinner flag is set.
        return isVisibleProgress && objects.size() > 0;
    }

    public void removeAds() {
        for (int itemPosition = 0; itemPosition < objects.size(); itemPosition++) {
            objects.get(itemPosition);
        }
        notifyDataSetChanged();
    }
}
