/*
 * Binds the activity_trial layout. Its LinearLayoutCompat root holds thirteen views: three image
 * views, seven text views, a FrameLayout, a LinearLayout and a toolbar. The inflate overloads
 * create the tree and defer to bind. bind performs thirteen lookups in a fixed order; the first
 * null stops the sequence and becomes an exception naming that id, while success hands every view
 * to the private constructor. The holder is immutable, so a rebuilt tree needs a fresh call to
 * bind.
 */
package com.talrivex.sirenskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivex.sirenskins.R;

public final class ActivityTrialBinding implements ViewBinding {
  /**
   * Root of the layout, set once by the constructor and returned by getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView btnGlow;

  @NonNull
  public final AppCompatImageView buttonClose;

  @NonNull
  public final AppCompatTextView buttonSettingPrivacy;

  @NonNull
  public final AppCompatTextView buttonSettingSubscription;

  @NonNull
  public final AppCompatTextView buttonSettingTerms;

  @NonNull
  public final FrameLayout buttonTrial;

  @NonNull
  public final AppCompatImageView gifTrial;

  @NonNull
  public final LinearLayout menuLinear;

  @NonNull
  public final AppCompatTextView textButtonPremium;

  @NonNull
  public final AppCompatTextView textButtonSubPremium;

  @NonNull
  public final AppCompatTextView textSettings;

  @NonNull
  public final AppCompatTextView textSubButton;

  /**
   * bind looks toolbar_main up only within this root, so the same id used in another layout cannot
   * be picked up here.
   */
  @NonNull
  public final Toolbar toolbarMain;

  /**
   * Parameter order matches the field order and the argument order in bind. Neighbouring
   * parameters of one type, such as the three setting text views, would swap silently if
   * reordered, since the compiler cannot tell them apart.
   */
  private ActivityTrialBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView btnGlow, @NonNull AppCompatImageView buttonClose,
      @NonNull AppCompatTextView buttonSettingPrivacy,
      @NonNull AppCompatTextView buttonSettingSubscription,
      @NonNull AppCompatTextView buttonSettingTerms, @NonNull FrameLayout buttonTrial,
      @NonNull AppCompatImageView gifTrial, @NonNull LinearLayout menuLinear,
      @NonNull AppCompatTextView textButtonPremium,
      @NonNull AppCompatTextView textButtonSubPremium, @NonNull AppCompatTextView textSettings,
      @NonNull AppCompatTextView textSubButton, @NonNull Toolbar toolbarMain) {
    this.rootView = rootView;
    this.btnGlow = btnGlow;
    this.buttonClose = buttonClose;
    this.buttonSettingPrivacy = buttonSettingPrivacy;
    this.buttonSettingSubscription = buttonSettingSubscription;
    this.buttonSettingTerms = buttonSettingTerms;
    this.buttonTrial = buttonTrial;
    this.gifTrial = gifTrial;
    this.menuLinear = menuLinear;
    this.textButtonPremium = textButtonPremium;
    this.textButtonSubPremium = textButtonSubPremium;
    this.textSettings = textSettings;
    this.textSubButton = textSubButton;
    this.toolbarMain = toolbarMain;
  }

  /**
   * Returns the concrete LinearLayoutCompat type instead of View, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout params but never lets the inflater attach, so the returned view
    // is the layout root that bind expects. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose children carry all thirteen ids, not only one made by inflate. The
   * failure message names only the first missing id, so fixing one can reveal the next on a later
   * call.
   */
  @NonNull
  public static ActivityTrialBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_glow;
      // findChildViewById searches the root's children rather than the root, and a view of another
      // class under a matching id fails with ClassCastException here.
      AppCompatImageView btnGlow = ViewBindings.findChildViewById(rootView, id);
      if (btnGlow == null) {
        break missingId;
      }

      id = R.id.button_close;
      AppCompatImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_setting_privacy;
      AppCompatTextView buttonSettingPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingPrivacy == null) {
        break missingId;
      }

      id = R.id.button_setting_subscription;
      AppCompatTextView buttonSettingSubscription = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingSubscription == null) {
        break missingId;
      }

      id = R.id.button_setting_terms;
      AppCompatTextView buttonSettingTerms = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingTerms == null) {
        break missingId;
      }

      id = R.id.button_trial;
      FrameLayout buttonTrial = ViewBindings.findChildViewById(rootView, id);
      if (buttonTrial == null) {
        break missingId;
      }

      id = R.id.gif_trial;
      AppCompatImageView gifTrial = ViewBindings.findChildViewById(rootView, id);
      if (gifTrial == null) {
        break missingId;
      }

      id = R.id.menu_linear;
      LinearLayout menuLinear = ViewBindings.findChildViewById(rootView, id);
      if (menuLinear == null) {
        break missingId;
      }

      id = R.id.text_button_premium;
      AppCompatTextView textButtonPremium = ViewBindings.findChildViewById(rootView, id);
      if (textButtonPremium == null) {
        break missingId;
      }

      id = R.id.text_button_sub_premium;
      AppCompatTextView textButtonSubPremium = ViewBindings.findChildViewById(rootView, id);
      if (textButtonSubPremium == null) {
        break missingId;
      }

      id = R.id.text_settings;
      AppCompatTextView textSettings = ViewBindings.findChildViewById(rootView, id);
      if (textSettings == null) {
        break missingId;
      }

      id = R.id.text_sub_button;
      AppCompatTextView textSubButton = ViewBindings.findChildViewById(rootView, id);
      if (textSubButton == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      Toolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the root cast fails if the layout's top
      // view is not a LinearLayoutCompat.
      return new ActivityTrialBinding((LinearLayoutCompat) rootView, btnGlow, buttonClose,
          buttonSettingPrivacy, buttonSettingSubscription, buttonSettingTerms, buttonTrial,
          gifTrial, menuLinear, textButtonPremium, textButtonSubPremium, textSettings,
          textSubButton, toolbarMain);
    }
    // Runs only after a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
