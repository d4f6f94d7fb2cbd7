/*
 * Inflates or wraps the activity_skin layout and keeps typed references to its eleven views, with
 * a LinearLayoutCompat as root. Both inflate overloads end in bind. bind looks each view up under
 * the root in a fixed order, then either builds the holder through the private constructor or
 * throws, naming the first id it could not find. The fields are final and set once, so a holder
 * stays tied to the view tree it was built from; inflating again gives a new tree and a new
 * holder.
 */
package com.talrivex.sirenskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iambedant.text.OutlineTextView;
import com.talrivex.sirenskins.R;

public final class ActivitySkinBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot. bind casts the root to LinearLayoutCompat, so
   * a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView backArrowSkin;

  @NonNull
  public final LinearLayout buttonDownload;

  @NonNull
  public final LinearLayout buttonInstall;

  @NonNull
  public final LinearLayout buttonShare;

  @NonNull
  public final LinearLayoutCompat linearButtons;

  @NonNull
  public final WebView skinImage;

  @NonNull
  public final OutlineTextView textDownload;

  @NonNull
  public final OutlineTextView textInstall;

  @NonNull
  public final OutlineTextView textShare;

  @NonNull
  public final AppCompatTextView titleSkins;

  @NonNull
  public final Toolbar toolbarSkin;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private ActivitySkinBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView backArrowSkin, @NonNull LinearLayout buttonDownload,
      @NonNull LinearLayout buttonInstall, @NonNull LinearLayout buttonShare,
      @NonNull LinearLayoutCompat linearButtons, @NonNull WebView skinImage,
      @NonNull OutlineTextView textDownload, @NonNull OutlineTextView textInstall,
      @NonNull OutlineTextView textShare, @NonNull AppCompatTextView titleSkins,
      @NonNull Toolbar toolbarSkin) {
    this.rootView = rootView;
    this.backArrowSkin = backArrowSkin;
    this.buttonDownload = buttonDownload;
    this.buttonInstall = buttonInstall;
    this.buttonShare = buttonShare;
    this.linearButtons = linearButtons;
    this.skinImage = skinImage;
    this.textDownload = textDownload;
    this.textInstall = textInstall;
    this.textShare = textShare;
    this.titleSkins = titleSkins;
    this.toolbarSkin = toolbarSkin;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayoutCompat, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout params are not resolved against any container.
   */
  @NonNull
  public static ActivitySkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Attaching is
    // always false here, so LayoutInflater returns the inflated root rather than the parent, and
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_skin, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException, so the caller
    // must supply a parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere, as long as it holds all eleven ids. For example, if
   * button_share is absent, the first three lookups succeed, the fourth breaks out, and the
   * message names button_share.
   */
  @NonNull
  public static ActivitySkinBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // The successful path returns from inside this block, so the code after it runs only when a
    // break was taken.
    missingId: {
      id = R.id.back_arrow_skin;
      // findChildViewById searches below the root, not the root itself. The variable's type
      // decides the cast, so a view with the right id but the wrong class throws
      // ClassCastException here rather than the missing-view error.
      AppCompatImageView backArrowSkin = ViewBindings.findChildViewById(rootView, id);
      if (backArrowSkin == null) {
        break missingId;
      }

      id = R.id.button_download;
      LinearLayout buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.button_install;
      LinearLayout buttonInstall = ViewBindings.findChildViewById(rootView, id);
      if (buttonInstall == null) {
        break missingId;
      }

      id = R.id.button_share;
      LinearLayout buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.linear_buttons;
      LinearLayoutCompat linearButtons = ViewBindings.findChildViewById(rootView, id);
      if (linearButtons == null) {
        break missingId;
      }

      id = R.id.skin_image;
      WebView skinImage = ViewBindings.findChildViewById(rootView, id);
      if (skinImage == null) {
        break missingId;
      }

      id = R.id.text_download;
      OutlineTextView textDownload = ViewBindings.findChildViewById(rootView, id);
      if (textDownload == null) {
        break missingId;
      }

      id = R.id.text_install;
      OutlineTextView textInstall = ViewBindings.findChildViewById(rootView, id);
      if (textInstall == null) {
        break missingId;
      }

      id = R.id.text_share;
      OutlineTextView textShare = ViewBindings.findChildViewById(rootView, id);
      if (textShare == null) {
        break missingId;
      }

      id = R.id.title_skins;
      AppCompatTextView titleSkins = ViewBindings.findChildViewById(rootView, id);
      if (titleSkins == null) {
        break missingId;
      }

      id = R.id.toolbar_skin;
      Toolbar toolbarSkin = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSkin == null) {
        break missingId;
      }

      // Reached only once all eleven lookups are non-null, which backs the @NonNull marks on every
      // field.
      return new ActivitySkinBinding((LinearLayoutCompat) rootView, backArrowSkin, buttonDownload,
          buttonInstall, buttonShare, linearButtons, skinImage, textDownload, textInstall,
          textShare, titleSkins, toolbarSkin);
    }
    // id still holds the value set just before the failing lookup; getResourceName turns it into
    // the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block, and a layout without a view fails at
    // bind time rather than at the view's first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
