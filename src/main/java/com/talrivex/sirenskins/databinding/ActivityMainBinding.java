/*
 * Binds the activity_main layout: app bar and toolbar, the premium, settings, face and creator
 * buttons, a fragment container, a custom pager and a recycler list. inflate builds the tree
 * without attaching and passes the root to bind. bind checks nine IDs in order and throws on the
 * first one missing, so callers get either a binding with every field non-null or none at all. The
 * root must be a ConstraintLayout.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.talrivex.sirenskins.R;
import com.talrivex.sirenskins.adapter.CustomViewPager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout buttonCreator;

  @NonNull
  public final LinearLayoutCompat buttonFace;

  @NonNull
  public final AppCompatImageView buttonPremium;

  @NonNull
  public final AppCompatImageView buttonSettings;

  @NonNull
  public final FragmentContainerView containerChoose;

  /**
   * Typed as the app's CustomViewPager, so the view with this ID must be of that class, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CustomViewPager gifPager;

  @NonNull
  public final RecyclerView recycleMain;

  @NonNull
  public final Toolbar toolbarMain;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout buttonCreator, @NonNull LinearLayoutCompat buttonFace,
      @NonNull AppCompatImageView buttonPremium, @NonNull AppCompatImageView buttonSettings,
      @NonNull FragmentContainerView containerChoose, @NonNull CustomViewPager gifPager,
      @NonNull RecyclerView recycleMain, @NonNull Toolbar toolbarMain) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonCreator = buttonCreator;
    this.buttonFace = buttonFace;
    this.buttonPremium = buttonPremium;
    this.buttonSettings = buttonSettings;
    this.containerChoose = containerChoose;
    this.gifPager = gifPager;
    this.recycleMain = recycleMain;
    this.toolbarMain = toolbarMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately with addView, so the returned binding always wraps the layout's
    // own root and not the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // With attachToParent true a null parent throws here, before any view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the exact view that was not
    // found.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.button_creator;
      LinearLayout buttonCreator = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreator == null) {
        break missingId;
      }

      id = R.id.button_face;
      LinearLayoutCompat buttonFace = ViewBindings.findChildViewById(rootView, id);
      if (buttonFace == null) {
        break missingId;
      }

      id = R.id.button_premium;
      AppCompatImageView buttonPremium = ViewBindings.findChildViewById(rootView, id);
      if (buttonPremium == null) {
        break missingId;
      }

      id = R.id.button_settings;
      AppCompatImageView buttonSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = R.id.container_choose;
      FragmentContainerView containerChoose = ViewBindings.findChildViewById(rootView, id);
      if (containerChoose == null) {
        break missingId;
      }

      id = R.id.gif_pager;
      // The generic lookup returns the found view as the declared type, so a view of another class
      // at this ID fails here, not later.
      CustomViewPager gifPager = ViewBindings.findChildViewById(rootView, id);
      if (gifPager == null) {
        break missingId;
      }

      id = R.id.recycle_main;
      RecyclerView recycleMain = ViewBindings.findChildViewById(rootView, id);
      if (recycleMain == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      Toolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      // Every field was checked above, so the constructor only ever receives non-null views; the
      // root cast fails if the layout's root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, appBar, buttonCreator,
          buttonFace, buttonPremium, buttonSettings, containerChoose, gifPager, recycleMain,
          toolbarMain);
    }
    // The resource name turns the numeric ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
