/*
 * Wraps item_progress, a FrameLayout root holding one ProgressBar, progress_round. bind returns
 * the holder when the bar is found under the root and otherwise throws with the id's resource
 * name.
 */
package com.talrivex.sirenskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivex.sirenskins.R;

public final class ItemProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressRound;

  private ItemProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressRound) {
    this.rootView = rootView;
    this.progressRound = progressRound;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens separately, so bind always gets
    // the inflated root. A true flag needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgressBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.progress_round;
      // The lookup skips the root itself, and a matching id on a view that is not a ProgressBar
      // throws ClassCastException.
      ProgressBar progressRound = ViewBindings.findChildViewById(rootView, id);
      if (progressRound == null) {
        break missingId;
      }

      // Reached only when progress_round was found; the cast fails if the root is not a
      // FrameLayout.
      return new ItemProgressBinding((FrameLayout) rootView, progressRound);
    }
    // Runs only after the break, with id still R.id.progress_round.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
