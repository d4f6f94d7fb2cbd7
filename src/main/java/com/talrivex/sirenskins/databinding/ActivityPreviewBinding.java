/*
 * Binds the activity_preview layout: a toolbar with back and premium icons, a face image and a
 * recycler list under a linear root. inflate builds the view tree without attaching and passes its
 * root to bind. bind checks the five IDs in a fixed order and throws on the first missing one, so
 * a returned binding always has every field set.
 */
package com.talrivex.sirenskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivex.sirenskins.R;

public final class ActivityPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView backArrowPreview;

  @NonNull
  public final AppCompatImageView buttonPremiumSaved;

  @NonNull
  public final AppCompatImageView imageFace;

  @NonNull
  public final RecyclerView recyclePreview;

  @NonNull
  public final Toolbar toolbarSaved;

  private ActivityPreviewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView backArrowPreview,
      @NonNull AppCompatImageView buttonPremiumSaved, @NonNull AppCompatImageView imageFace,
      @NonNull RecyclerView recyclePreview, @NonNull Toolbar toolbarSaved) {
    this.rootView = rootView;
    this.backArrowPreview = backArrowPreview;
    this.buttonPremiumSaved = buttonPremiumSaved;
    this.imageFace = imageFace;
    this.recyclePreview = recyclePreview;
    this.toolbarSaved = toolbarSaved;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that bind receives this layout's root rather than the
    // parent; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the ID that was searched for,
    // and control falls to the throw below.
    missingId: {
      id = R.id.back_arrow_preview;
      // Lookups go in the order back arrow, premium icon, face image, list, toolbar; only the
      // first failure is reported.
      AppCompatImageView backArrowPreview = ViewBindings.findChildViewById(rootView, id);
      if (backArrowPreview == null) {
        break missingId;
      }

      id = R.id.button_premium_saved;
      AppCompatImageView buttonPremiumSaved = ViewBindings.findChildViewById(rootView, id);
      if (buttonPremiumSaved == null) {
        break missingId;
      }

      id = R.id.image_face;
      AppCompatImageView imageFace = ViewBindings.findChildViewById(rootView, id);
      if (imageFace == null) {
        break missingId;
      }

      id = R.id.recycle_preview;
      RecyclerView recyclePreview = ViewBindings.findChildViewById(rootView, id);
      if (recyclePreview == null) {
        break missingId;
      }

      id = R.id.toolbar_saved;
      Toolbar toolbarSaved = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSaved == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so a layout with another root type fails here with
      // a ClassCastException.
      return new ActivityPreviewBinding((LinearLayoutCompat) rootView, backArrowPreview,
          buttonPremiumSaved, imageFace, recyclePreview, toolbarSaved);
    }
    // Reached only on a missing view; the message carries the full resource name of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
