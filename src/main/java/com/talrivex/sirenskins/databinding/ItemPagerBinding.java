/*
 * Wraps item_pager, a LinearLayout root holding one AppCompatImageView, item_viewpager. The holder
 * is built by bind, either directly or after inflate. bind throws, naming item_viewpager, if that
 * view is absent.
 */
package com.talrivex.sirenskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivex.sirenskins.R;

public final class ItemPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView itemViewpager;

  private ItemPagerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView itemViewpager) {
    this.rootView = rootView;
    this.itemViewpager = itemViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the item's container as parent with attachToParent false gives the root that
    // container's layout params and leaves the attaching to the container itself. A true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagerBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_viewpager;
      // Searches only below the root, and the cast to AppCompatImageView fails if the view under
      // this id is of another class.
      AppCompatImageView itemViewpager = ViewBindings.findChildViewById(rootView, id);
      if (itemViewpager == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, matching getRoot's return type.
      return new ItemPagerBinding((LinearLayout) rootView, itemViewpager);
    }
    // Runs only after the break, so id is R.id.item_viewpager here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
