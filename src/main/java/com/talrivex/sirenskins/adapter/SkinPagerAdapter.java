/*
 * Shows a list of image strings in a ViewPager that seems endless. getCount multiplies the list
 * size by LOOPS_COUNT, and each position is mapped back to a list index with a modulo. Pages
 * inflate item_pager, load their string through Glide as an animated GIF, and are returned as
 * their own key object so isViewFromObject can match by identity.
 */
package com.talrivex.sirenskins.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.talrivex.sirenskins.R;

import java.util.List;

public class SkinPagerAdapter extends PagerAdapter {

    private final Context context;
    public static int LOOPS_COUNT = 999;
    private final List<String> itemsArray;

    public SkinPagerAdapter(Context context, List<String> itemsArray) {
        this.context = context;
        this.itemsArray = itemsArray;
    }

    @Override
    public int getCount() {
        // An empty list gives zero pages, so the pager shows nothing.
        return this.itemsArray.size() * LOOPS_COUNT;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_pager, container, false);

        AppCompatImageView imageView = view.findViewById(R.id.item_viewpager);

        // The view is attached only when there is something to show; with five strings, position
        // 12 maps to index 2.
        if (itemsArray != null && itemsArray.size() > 0) {

            int realPosition = position % itemsArray.size();

            Glide.with(imageView.getContext())
                    .asGif()
                    .load(itemsArray.get(realPosition))
                    .into(imageView);

            container.addView(view);
        }

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object view) {
        container.removeView((LinearLayout) view);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
