/*
 * Shows the subscription offer screen. It runs looping button animations, fills a GIF and button
 * captions from downloaded settings data, and lets the user buy a subscription or close the
 * screen. start() packs three origin flags into the intent, and onCreate reads them back through
 * readExtras; only the splash flag changes where closing or a finished purchase leads. A
 * BillingManager is created in onCreate and released in onDestroy, and the back button reports its
 * purchase state to the caller as the activity result. Three text tabs share one text view: each
 * tab loads a raw text resource into it and underlines only itself.
 */
package com.talrivex.sirenskins.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.talrivex.sirenskins.R;
import com.talrivex.sirenskins.async.PreferenceDownloadTask;
import com.talrivex.sirenskins.async.TextFileReadTask;
import com.talrivex.sirenskins.billing.BillingManager;
import com.talrivex.sirenskins.items.SkinUtils;
import com.talrivex.sirenskins.preference.PreferenceManager;
import com.talrivex.sirenskins.utils.AppProvider;
import com.talrivex.sirenskins.utils.UtilsActivity;

import java.io.InputStream;

public class TrialActivity extends AppCompatActivity {

  /**
   * Intent extra keys written by start() and read back in readExtras(), so both sides must use
   * these same constants.
   */
  public static final String IS_FROM_SPLASH = "key_is_from_splash";
  public static final String IS_FROM_MAIN = "key_is_from_main";
  public static final String IS_FROM_PREVIEW = "key_is_from_preview";
  /**
   * The launching activity receives this code in onActivityResult, together with the RESULT_OK or
   * RESULT_CANCELED that onBackPressed sets.
   */
  public static final int TRIAL_REQUEST_CODE = 543;

  private BillingManager billingManager;
  private PreferenceManager manager;

  private AppCompatImageView btnClose;
  private AppCompatImageView gifImage;
  private FrameLayout btnTrial;
  private AppCompatImageView btnGlow;
  private AppCompatTextView premium;
  private AppCompatTextView subPremium;
  private AppCompatTextView subButton;
  private AppCompatTextView settingsText;
  private AppCompatTextView privacy;
  private AppCompatTextView subscription;
  private AppCompatTextView terms;

  /**
   * Filled by readExtras(); of the three, only isFromSplash is read, in startMain().
   */
  private boolean isFromSplash = false;
  private boolean isFromMain = false;
  private boolean isFromPreview = false;

  public static void start(
      Activity activity,
      boolean isFromSplash,
      boolean isFromMain,
      boolean isFromPreview) {
    Intent intent = new Intent(activity, TrialActivity.class);
    intent.putExtra(IS_FROM_SPLASH, isFromSplash);
    intent.putExtra(IS_FROM_MAIN, isFromMain);
    intent.putExtra(IS_FROM_PREVIEW, isFromPreview);
    activity.startActivityForResult(intent, TRIAL_REQUEST_CODE);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_trial);

    // Created before the listeners so the trial button and onBackPressed always have a manager to
    // call.
    billingManager = new BillingManager(this);
    manager = AppProvider.getPreferenceManager(this);

    // setViews must run first because setListeners and setAnim use the fields it fills.
    setViews();
    setListeners();
    setAnim();
    readExtras();
    getBaseUtilsData();
  }

  private void setViews() {
    btnClose = findViewById(R.id.button_close);
    gifImage = findViewById(R.id.gif_trial);
    btnTrial = findViewById(R.id.button_trial);
    btnGlow = findViewById(R.id.btn_glow);
    premium = findViewById(R.id.text_button_premium);
    subPremium = findViewById(R.id.text_button_sub_premium);
    subButton = findViewById(R.id.text_sub_button);
    settingsText = findViewById(R.id.text_settings);
    privacy = findViewById(R.id.button_setting_privacy);
    subscription = findViewById(R.id.button_setting_subscription);
    terms = findViewById(R.id.button_setting_terms);
  }

  private void setListeners() {
    btnClose.setOnClickListener(view -> startMain());
    btnTrial.setOnClickListener(view -> {
      // Without a connection no purchase is attempted; the user only sees a short toast.
      if (UtilsActivity.isConnectingToInternet(this)) {
        // The callback runs startMain only when isPurchased is true; otherwise the screen stays
        // open.
        billingManager.subscribe("com.subscpsirensub", isPurchased -> {
          if (isPurchased) {
            startMain();
          }
        });
      } else {
        Toast.makeText(this, "Please enable internet connection and try again.",
          Toast.LENGTH_SHORT).show();
      }
    });

    privacy.setOnClickListener(view -> {
      onClickBtn(0);
      setupTypeface(privacy, true);
      setupTypeface(subscription, false);
      setupTypeface(terms, false);
    });

    subscription.setOnClickListener(view -> {
      onClickBtn(1);
      setupTypeface(privacy, false);
      setupTypeface(subscription, true);
      setupTypeface(terms, false);
    });
    // Fires the subscription listener once, so the screen opens with the subscription text loaded
    // and that tab underlined. It comes after that listener is set, so the call reaches it.
    subscription.callOnClick();

    terms.setOnClickListener(view -> {
      onClickBtn(2);
      setupTypeface(privacy, false);
      setupTypeface(subscription, false);
      setupTypeface(terms, true);
    });
  }

  private void setAnim() {
    Animation scale = AnimationUtils.loadAnimation(this, R.anim.scale_in);
    // INFINITE with REVERSE makes the button scale back and forth for as long as it is shown.
    scale.setRepeatCount(Animation.INFINITE);
    scale.setRepeatMode(Animation.REVERSE);
    btnTrial.startAnimation(scale);

    AnimationSet transformation =
        (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.translat_in);
    // Fill is enabled but fill-before and fill-after are both off, so the glow view keeps no
    // transform from the set outside its running time.
    transformation.setFillEnabled(true);
    transformation.setFillAfter(false);
    transformation.setFillBefore(false);
    transformation.setRepeatMode(Animation.REVERSE);
    transformation.setRepeatCount(Animation.INFINITE);
    btnGlow.startAnimation(transformation);
  }

  /**
   * Maps the tab index to a raw resource in two steps: 0 gives privacy_policy and 1 gives
   * subscription_form from the first test, then 2 overrides either with terms_of_use. Any other
   * value falls to subscription_form.
   */
  private void onClickBtn(int p) {
    int privacyFile = (p == 0) ? R.raw.privacy_policy : R.raw.subscription_form;
    int settingsFile = (p == 2) ? R.raw.terms_of_use : privacyFile;
    InputStream inputStream = getResources().openRawResource(settingsFile);
    // Each finished read replaces the whole content of the shared text view.
    new TextFileReadTask(data -> {
      settingsText.setText(data);
    }).execute(inputStream);
  }

  private void setupTypeface(TextView textView, boolean isCheck) {
    if (isCheck) {
      // OR sets only the underline bit and AND with its complement clears only that bit, so the
      // view's other paint flags are kept.
      textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    } else {
      textView.setPaintFlags(textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
    }
  }

  private void getBaseUtilsData() {
    // On success the GIF and the captions are both filled from the same SkinUtils; on error
    // nothing changes and the layout's defaults stay.
    PreferenceDownloadTask download = new PreferenceDownloadTask(manager,
        new PreferenceDownloadTask.OnResponseListener() {
          @Override
          public void onResponse(SkinUtils skinUtils) {
            insertGif(skinUtils);
            insertButtonText(skinUtils);
          }

          @Override
          public void onError() {
          }
        });
    download.execute();
  }

  private void insertGif(SkinUtils skinUtils) {
    // A null SkinUtils leaves the image as it is instead of failing.
    if (skinUtils != null) {
      Glide.with(gifImage.getContext())
        .asGif()
        .load(skinUtils.getBillingGif())
        .into(gifImage);
    }
  }

  private void insertButtonText(SkinUtils skinUtils) {
    if (skinUtils != null) {
      premium.setText(skinUtils.getTextPremium());
      subPremium.setText(skinUtils.getTextSubPremium());
      subButton.setText(skinUtils.getTextSubButton());
    }
  }

  private void readExtras() {
    Intent intent = getIntent();
    // Missing extras default to false, so a launch that bypasses start() behaves like a non-splash
    // caller.
    if (intent != null) {
      isFromSplash = intent.getBooleanExtra(IS_FROM_SPLASH, false);
      isFromMain = intent.getBooleanExtra(IS_FROM_MAIN, false);
      isFromPreview = intent.getBooleanExtra(IS_FROM_PREVIEW, false);
    }
  }

  private void startMain() {
    // Only a splash launch opens MainActivity before finishing; for other callers, finish alone
    // returns to them. This path sets no result, so the caller gets the default RESULT_CANCELED.
    if (isFromSplash) {
      MainActivity.start(this, false);
    }
    finish();
  }

  @Override
  public void onBackPressed() {
    // The result mirrors the manager's purchase state at the moment back is pressed.
    if (billingManager.isPurchased()) {
      setResult(Activity.RESULT_OK);
    } else {
      setResult(Activity.RESULT_CANCELED);
    }
    super.onBackPressed();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The null check covers a destroy that happens before onCreate created the manager.
    if (billingManager != null) {
      billingManager.destroy();
    }
  }
}
