/*
 * Keeps typed references to the activity_text layout: a LinearLayoutCompat root with a back-arrow
 * image, a toolbar and two text views. Callers either inflate through an overload or pass an
 * existing tree to bind. In both cases bind checks the four ids in order and builds the holder
 * only when all of them are present, so a caller never sees a holder with a null field.
 */
package com.talrivex.sirenskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivex.sirenskins.R;

public final class ActivityTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView backArrowText;

  @NonNull
  public final AppCompatTextView textScroll;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbarText;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private ActivityTextBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView backArrowText, @NonNull AppCompatTextView textScroll,
      @NonNull AppCompatTextView titleText, @NonNull Toolbar toolbarText) {
    this.rootView = rootView;
    this.backArrowText = backArrowText;
    this.textScroll = textScroll;
    this.titleText = titleText;
    this.toolbarText = toolbarText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, so the returned root is the layout's own root
    // even when attached. A true flag needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first gap. If title_text is missing, back_arrow_text and text_scroll are
   * found, the third lookup breaks out, the error names title_text, and toolbar_text is never
   * looked up.
   */
  @NonNull
  public static ActivityTextBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_arrow_text;
      // The assigned type drives the cast of the found view, so an id that matches a view of
      // another class throws ClassCastException.
      AppCompatImageView backArrowText = ViewBindings.findChildViewById(rootView, id);
      if (backArrowText == null) {
        break missingId;
      }

      id = R.id.text_scroll;
      AppCompatTextView textScroll = ViewBindings.findChildViewById(rootView, id);
      if (textScroll == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      Toolbar toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      // The cast assumes a LinearLayoutCompat root, matching the field type.
      return new ActivityTextBinding((LinearLayoutCompat) rootView, backArrowText, textScroll,
          titleText, toolbarText);
    }
    // id holds whichever lookup failed last; the resource name makes the message readable instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
