/*
 * Backs a staggered preview grid built from appended object lists. SkinData entries show as cells
 * with a Glide-loaded image and title that report taps to ItemSkinClickListener, and every other
 * slot, including one extra row after the data, shows a progress spinner. addData appends and
 * redraws all rows, setVisibleProgress flips the spinner and refreshes only the trailing row, and
 * the view type, count and bind logic all assume that trailing row lives at index objects.size().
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

public class SkinPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_SKIN = 1;
    private static final int ITEM_NATIVE_AD = 2;
    private static final int ITEM_PROGRESS = 3;

    /**
     * Only grows through addData; entries that aren't SkinData are rendered as progress rows.
     */
    private final List<Object> objects = new ArrayList<>();
    private final ItemSkinClickListener listener;
    private boolean isVisibleProgress = true;

    public SkinPreviewAdapter(ItemSkinClickListener listener) {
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

        // The cast requires a StaggeredGridLayoutManager on the host RecyclerView.
        final StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

        int viewType = getItemViewType(position);
        // Row 0 is first made full-span; if it holds a skin, the next branch sets full span back
        // to false, so only a progress row at 0, meaning an empty list, keeps spanning the grid.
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
        // One slot more than the data for the footer: 0 objects give 1 row, the spinner alone.
        return objects.size() + 1;
    }

    private SkinData getSkinData(int position) {
        return (SkinData) objects.get(position);
    }

    public interface ItemSkinClickListener {
        void onClickSkinItem(SkinData skinData);
    }

    /**
     * Skips non-SkinData entries, unlike getItemCount, which counts every object plus the footer.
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
        // The footer is always the last row, so notifying getItemCount() - 1 rebinds just the
        // spinner.
        notifyItemChanged(getItemCount() - 1);
    }


    @Override
    public int getItemViewType(int position) {

        // With 4 objects, positions 0 to 3 are looked up and position 4 is the footer; an empty
        // list answers the footer type straight away.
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
            imageView = view.findViewById(R.id.item_image);
            textView = view.findViewById(R.id.item_title);
            itemSkin = view.findViewById(R.id.item_skin);
        }

        public void bind(SkinData item, ItemSkinClickListener listener) {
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

        /**
         * GONE rather than INVISIBLE, so the hidden footer takes no space.
         */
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
        notifyDataSetChanged();
    }

    public boolean isShowProgress() {
        // Reports progress only when data exists and the flag is on, so an empty list answers
        // false.
        return isVisibleProgress && objects.size() > 0;
    }
}
