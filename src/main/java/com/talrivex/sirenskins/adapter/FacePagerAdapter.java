/*
 * Supplies a pager that seems endless over three bundled face drawables. The count is the image
 * count times LOOPS_COUNT, and each page position is folded back onto an image with a modulo. Each
 * page inflates item_pager, loads its drawable with Glide and attaches to the container;
 * destroyItem removes it again, and isViewFromObject matches by identity because the page view
 * itself is the key object.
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

public class FacePagerAdapter extends PagerAdapter {

    private Context context;
    public static int LOOPS_COUNT = 999;

    int[] faceImages = {
            R.drawable.first_face,
            R.drawable.second_face,
            R.drawable.third_face
    };

    public FacePagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Three images give 3 × 999 = 2997 pages.
        return faceImages.length * LOOPS_COUNT;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_pager, container, false);

        AppCompatImageView imageView = view.findViewById(R.id.item_viewpager);

        if (faceImages != null && faceImages.length > 0) {

            // Position 4 with three images maps to index 1, the second face.
            int realPosition = position % faceImages.length;

            Glide.with(imageView.getContext()).load(context.getResources().getDrawable(faceImages[realPosition])).into(imageView);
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
