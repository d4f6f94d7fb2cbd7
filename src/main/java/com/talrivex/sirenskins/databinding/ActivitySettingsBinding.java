/*
 * Binds the activity_settings layout: a toolbar with a back arrow and title, and four tappable
 * frame rows for help, privacy, subscription and terms, plus their text labels. inflate builds the
 * tree and passes the root to bind, which checks eleven IDs in a fixed order. The first ID missing
 * stops the checks and throws, so a returned binding has every field non-null, and the root must
 * be a LinearLayoutCompat.
 */
package com.talrivex.sirenskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivex.sirenskins.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView backArrowMenu;

  /**
   * The four FrameLayout rows are the clickable areas; the AppCompatTextView fields below are
   * separate views for their labels.
   */
  @NonNull
  public final FrameLayout buttonSettingHelp;

  @NonNull
  public final FrameLayout buttonSettingPrivacy;

  @NonNull
  public final FrameLayout buttonSettingSubscription;

  @NonNull
  public final FrameLayout buttonSettingTerms;

  @NonNull
  public final AppCompatTextView textButtonPremium;

  @NonNull
  public final AppCompatTextView textHelp;

  @NonNull
  public final AppCompatTextView textPrivacy;

  @NonNull
  public final AppCompatTextView textTerms;

  @NonNull
  public final AppCompatTextView titleSkins;

  @NonNull
  public final Toolbar toolbarSettings;

  private ActivitySettingsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView backArrowMenu, @NonNull FrameLayout buttonSettingHelp,
      @NonNull FrameLayout buttonSettingPrivacy, @NonNull FrameLayout buttonSettingSubscription,
      @NonNull FrameLayout buttonSettingTerms, @NonNull AppCompatTextView textButtonPremium,
      @NonNull AppCompatTextView textHelp, @NonNull AppCompatTextView textPrivacy,
      @NonNull AppCompatTextView textTerms, @NonNull AppCompatTextView titleSkins,
      @NonNull Toolbar toolbarSettings) {
    this.rootView = rootView;
    this.backArrowMenu = backArrowMenu;
    this.buttonSettingHelp = buttonSettingHelp;
    this.buttonSettingPrivacy = buttonSettingPrivacy;
    this.buttonSettingSubscription = buttonSettingSubscription;
    this.buttonSettingTerms = buttonSettingTerms;
    this.textButtonPremium = textButtonPremium;
    this.textHelp = textHelp;
    this.textPrivacy = textPrivacy;
    this.textTerms = textTerms;
    this.titleSkins = titleSkins;
    this.toolbarSettings = toolbarSettings;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, leaving placement to the caller, for example
    // setContentView with getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so bind gets this layout's own root; the parent, when given, still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for all eleven checks: any null result breaks here
    // with id set to the missing view's ID.
    missingId: {
      id = R.id.back_arrow_menu;
      // Order of checks: back arrow, the four rows, the five text views, then the toolbar; a
      // missing toolbar is reported only if everything before it was found.
      AppCompatImageView backArrowMenu = ViewBindings.findChildViewById(rootView, id);
      if (backArrowMenu == null) {
        break missingId;
      }

      id = R.id.button_setting_help;
      FrameLayout buttonSettingHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingHelp == null) {
        break missingId;
      }

      id = R.id.button_setting_privacy;
      FrameLayout buttonSettingPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingPrivacy == null) {
        break missingId;
      }

      id = R.id.button_setting_subscription;
      FrameLayout buttonSettingSubscription = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingSubscription == null) {
        break missingId;
      }

      id = R.id.button_setting_terms;
      FrameLayout buttonSettingTerms = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingTerms == null) {
        break missingId;
      }

      // The premium label is looked up on its own, apart from the subscription row's frame, so
      // each one must carry its own ID in the layout.
      id = R.id.text_button_premium;
      AppCompatTextView textButtonPremium = ViewBindings.findChildViewById(rootView, id);
      if (textButtonPremium == null) {
        break missingId;
      }

      id = R.id.text_help;
      AppCompatTextView textHelp = ViewBindings.findChildViewById(rootView, id);
      if (textHelp == null) {
        break missingId;
      }

      id = R.id.text_privacy;
      AppCompatTextView textPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacy == null) {
        break missingId;
      }

      id = R.id.text_terms;
      AppCompatTextView textTerms = ViewBindings.findChildViewById(rootView, id);
      if (textTerms == null) {
        break missingId;
      }

      id = R.id.title_skins;
      AppCompatTextView titleSkins = ViewBindings.findChildViewById(rootView, id);
      if (titleSkins == null) {
        break missingId;
      }

      id = R.id.toolbar_settings;
      Toolbar toolbarSettings = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSettings == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat; a root of another type fails here with a
      // ClassCastException, even though every child was found.
      return new ActivitySettingsBinding((LinearLayoutCompat) rootView, backArrowMenu,
          buttonSettingHelp, buttonSettingPrivacy, buttonSettingSubscription, buttonSettingTerms,
          textButtonPremium, textHelp, textPrivacy, textTerms, titleSkins, toolbarSettings);
    }
    // Names the first ID that could not be found; IDs later in the order are not checked once one
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
