/*
 * Binds fragment__choose, a LinearLayout root with two image layers, camera and gallery
 * containers, a close image, an outlined text view and a text container. bind looks up seven child
 * ids in order and throws, naming the first one missing. Unlike the other fields, fragmentChoose
 * is not looked up: bind takes it from the root view itself, so it and getRoot() return the same
 * object.
 */
package com.talrivex.sirenskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iambedant.text.OutlineTextView;
import com.talrivex.sirenskins.R;

public final class FragmentChooseBinding implements ViewBinding {
  /**
   * The top LinearLayout, returned by getRoot and also stored in fragmentChoose.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView bgImageChoose;

  @NonNull
  public final LinearLayout buttonCamera;

  @NonNull
  public final AppCompatImageView buttonCloseChoose;

  @NonNull
  public final LinearLayout buttonGallery;

  @NonNull
  public final OutlineTextView customText;

  @NonNull
  public final AppCompatImageView fgImageChoose;

  /**
   * Refers to the same LinearLayout as rootView; bind assigns it by casting the root rather than
   * by a lookup.
   */
  @NonNull
  public final LinearLayout fragmentChoose;

  @NonNull
  public final LinearLayoutCompat linearText;

  /**
   * Private; built only by bind after every looked-up view has been checked for null.
   */
  private FragmentChooseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView bgImageChoose, @NonNull LinearLayout buttonCamera,
      @NonNull AppCompatImageView buttonCloseChoose, @NonNull LinearLayout buttonGallery,
      @NonNull OutlineTextView customText, @NonNull AppCompatImageView fgImageChoose,
      @NonNull LinearLayout fragmentChoose, @NonNull LinearLayoutCompat linearText) {
    this.rootView = rootView;
    this.bgImageChoose = bgImageChoose;
    this.buttonCamera = buttonCamera;
    this.buttonCloseChoose = buttonCloseChoose;
    this.buttonGallery = buttonGallery;
    this.customText = customText;
    this.fgImageChoose = fgImageChoose;
    this.fragmentChoose = fragmentChoose;
    this.linearText = linearText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately below so that bind
    // receives the layout's own root. A true flag with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment__choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an existing tree too. If button_gallery is missing, the first three lookups succeed,
   * the fourth breaks out, and custom_text, fg_image_choose and linear_text are never checked.
   */
  @NonNull
  public static FragmentChooseBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg_image_choose;
      // The assigned type decides the cast, so a matching id on a view of another class throws
      // ClassCastException instead of the missing-view error.
      AppCompatImageView bgImageChoose = ViewBindings.findChildViewById(rootView, id);
      if (bgImageChoose == null) {
        break missingId;
      }

      id = R.id.button_camera;
      LinearLayout buttonCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonCamera == null) {
        break missingId;
      }

      id = R.id.button_close_choose;
      AppCompatImageView buttonCloseChoose = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseChoose == null) {
        break missingId;
      }

      id = R.id.button_gallery;
      LinearLayout buttonGallery = ViewBindings.findChildViewById(rootView, id);
      if (buttonGallery == null) {
        break missingId;
      }

      id = R.id.custom_text;
      OutlineTextView customText = ViewBindings.findChildViewById(rootView, id);
      if (customText == null) {
        break missingId;
      }

      id = R.id.fg_image_choose;
      AppCompatImageView fgImageChoose = ViewBindings.findChildViewById(rootView, id);
      if (fgImageChoose == null) {
        break missingId;
      }

      // findChildViewById searches the root's children and never matches the root, so this field
      // takes the root through a direct cast. No null check is needed, and the cast fails if the
      // root is not a LinearLayout.
      LinearLayout fragmentChoose = (LinearLayout) rootView;

      id = R.id.linear_text;
      LinearLayoutCompat linearText = ViewBindings.findChildViewById(rootView, id);
      if (linearText == null) {
        break missingId;
      }

      // rootView reaches the constructor twice, once as the root and once as fragmentChoose, so
      // both fields refer to the same view.
      return new FragmentChooseBinding((LinearLayout) rootView, bgImageChoose, buttonCamera,
          buttonCloseChoose, buttonGallery, customText, fgImageChoose, fragmentChoose, linearText);
    }
    // id still holds the failed lookup; getResourceName gives the readable form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
