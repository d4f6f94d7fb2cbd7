/*
 * Binds the activity_custom_skin layout, whose linear root holds four action buttons. inflate
 * builds the tree, and bind checks that each button ID is present before creating the holder.
 * buttonsCustom is not looked up: it is the root view itself, exposed under a second field.
 */
package com.talrivex.sirenskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivex.sirenskins.R;

public final class ActivityCustomSkinBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button buttonApplause;

  @NonNull
  public final Button buttonHandsUp;

  @NonNull
  public final Button buttonHello;

  @NonNull
  public final Button buttonWalk;

  @NonNull
  public final LinearLayoutCompat buttonsCustom;

  private ActivityCustomSkinBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button buttonApplause, @NonNull Button buttonHandsUp, @NonNull Button buttonHello,
      @NonNull Button buttonWalk, @NonNull LinearLayoutCompat buttonsCustom) {
    this.rootView = rootView;
    this.buttonApplause = buttonApplause;
    this.buttonHandsUp = buttonHandsUp;
    this.buttonHello = buttonHello;
    this.buttonWalk = buttonWalk;
    this.buttonsCustom = buttonsCustom;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomSkinBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container until it is added
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives this layout's root; with attachToParent true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_custom_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomSkinBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: applause, hands up, hello, walk. The first one that fails stops the
    // chain, so the error names only that ID even if later ones are also missing.
    missingId: {
      id = R.id.button_applause;
      Button buttonApplause = ViewBindings.findChildViewById(rootView, id);
      if (buttonApplause == null) {
        break missingId;
      }

      id = R.id.button_hands_up;
      Button buttonHandsUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHandsUp == null) {
        break missingId;
      }

      id = R.id.button_hello;
      Button buttonHello = ViewBindings.findChildViewById(rootView, id);
      if (buttonHello == null) {
        break missingId;
      }

      id = R.id.button_walk;
      Button buttonWalk = ViewBindings.findChildViewById(rootView, id);
      if (buttonWalk == null) {
        break missingId;
      }

      // The root itself becomes buttonsCustom, so this field and getRoot() return the same object;
      // a root that is not a LinearLayoutCompat fails this cast.
      LinearLayoutCompat buttonsCustom = (LinearLayoutCompat) rootView;

      // Each constructor argument is known to be non-null, because every lookup above has already
      // passed its null check.
      return new ActivityCustomSkinBinding((LinearLayoutCompat) rootView, buttonApplause,
          buttonHandsUp, buttonHello, buttonWalk, buttonsCustom);
    }
    // Reached only through a break, when id holds the first missing button's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
