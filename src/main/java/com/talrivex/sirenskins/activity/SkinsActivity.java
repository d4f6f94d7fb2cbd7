/*
 * Shows one skin in a WebView that loads a bundled HTML page, passes it the skin link once the
 * page finishes loading, and switches its animation from four pose buttons. Install, download and
 * share act on either the catalogue link or, when the screen is opened from the crop flow, the
 * custom face link. Each action runs only if the billing manager reports a purchase; otherwise it
 * opens the paywall. The isDownload and isShare flags remember the last action so a storage grant
 * can resume it, and paywall results are passed back to the caller through setResult.
 */
package com.talrivex.sirenskins.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.talrivex.sirenskins.R;
import com.talrivex.sirenskins.actions.SkinAction;
import com.talrivex.sirenskins.actions.SkinFaceAction;
import com.talrivex.sirenskins.activity.skinFace.domain.ActionComplete;
import com.talrivex.sirenskins.billing.BillingManager;
import com.talrivex.sirenskins.preference.PreferenceManager;
import com.talrivex.sirenskins.utils.AppProvider;
import com.talrivex.sirenskins.utils.JSInterface;
import com.talrivex.sirenskins.utils.UtilsActivity;

import java.util.Locale;

/**
 * Passed to both action helpers, and its ActionComplete callback only sets a flag.
 */
public class SkinsActivity extends AppCompatActivity implements ActionComplete {

    public static final String IS_FROM_CROP = "key_is_from_crop";
    /**
     * isDownload starts true, so a storage grant that arrives before any button press resumes a
     * download.
     */
    private boolean isDownload = true, isShare = false, isFromCrop = false, isActionComplete = false;
    private Button walk, applause, hello, hands;
    private AppCompatImageView backArrow;
    private AppCompatTextView toolbarTitle;
    private LinearLayout install, download, share;
    /**
     * resourceLink is used for catalogue skins and customLink for skins from the crop flow;
     * isFromCrop chooses between them.
     */
    private String resourceLink, customLink;
    private PreferenceManager preferenceManager;
    private SkinAction skinAction;
    private SkinFaceAction skinFaceAction;
    private WebView webView;
    private BillingManager billingManager;

    /**
     * setToolbar and setViews must run before getData and setWebView, since those use toolbarTitle
     * and webView. getData runs before any action, because the actions read the links and
     * isFromCrop.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin);
        billingManager = new BillingManager(this);
        preferenceManager = AppProvider.getPreferenceManager(this);
        skinAction = new SkinAction(this, this);
        skinFaceAction = new SkinFaceAction(this, this);
        setToolbar();
        setViews();
        setWebView();
        getData();
        setListeners();
        setSkinView();
        showInstall();
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_skin);
        toolbarTitle = toolbar.findViewById(R.id.title_skins);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
    }

    private void setViews() {
        backArrow = findViewById(R.id.back_arrow_skin);
        webView = findViewById(R.id.skin_image);
        install = findViewById(R.id.button_install);
        download = findViewById(R.id.button_download);
        share = findViewById(R.id.button_share);
        walk = findViewById(R.id.button_walk);
        applause = findViewById(R.id.button_applause);
        hello = findViewById(R.id.button_hello);
        hands = findViewById(R.id.button_hands_up);
    }

    /**
     * Missing extras become null strings and false. showSkin still runs with a null link, which
     * toJsString then receives as the text null.
     */
    private void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            resourceLink = intent.getStringExtra("resource_link");
            customLink = intent.getStringExtra("custom_skin");
            isFromCrop = intent.getBooleanExtra(IS_FROM_CROP, false);
            toolbarTitle.setText(title);
            showSkin(resourceLink);
        }
    }

    /**
     * Hides install on Android 11 (API 30) and later; download and share stay available on every
     * version.
     */
    private void showInstall() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            install.setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        backArrow.setOnClickListener(view -> goBack());
        install.setOnClickListener(view -> {
            isDownload = false;
            isShare = false;
            installAction();
        });
        download.setOnClickListener(view -> {
            isDownload = true;
            downloadAction();
        });
        share.setOnClickListener(view -> {
            // Share counts as non-download; isShare tells it apart from install for a storage grant.
            isDownload = false;
            isShare = true;
            shareAction();
        });
    }

    /**
     * Which helper and link are used depends on isFromCrop. Both branches apply the same purchase
     * check, and a user without a purchase goes to the paywall instead.
     */
    private void downloadAction() {
        if (!isFromCrop) {
            if (billingManager.isPurchased()) {
                skinAction.downloadSkin(resourceLink);
            } else {
                TrialActivity.start(SkinsActivity.this,
                        false, false, false);
            }
        } else {
            if (billingManager.isPurchased()) {
                skinFaceAction.downloadSkinFace(customLink);
            } else {
                TrialActivity.start(SkinsActivity.this,
                        false, false, false);
            }
        }
    }

    /**
     * Same purchase gate as downloadAction. Since the install button is hidden from API 30 on,
     * this runs only below that, from the button or from a storage grant with both flags false.
     */
    private void installAction() {
        if (!isFromCrop) {
            if (billingManager.isPurchased()) {
                skinAction.installSkin(resourceLink);
            } else {
                TrialActivity.start(SkinsActivity.this,
                        false, false, false);
            }
        } else {
            if (billingManager.isPurchased()) {
                skinFaceAction.installSkinFace(customLink);
            } else {
                TrialActivity.start(SkinsActivity.this,
                        false, false, false);
            }
        }
    }

    /**
     * Same purchase gate; reached from the share button, or from a storage grant while isShare is
     * set and isDownload is not.
     */
    private void shareAction() {
        if (!isFromCrop) {
            if (billingManager.isPurchased()) {
                skinAction.shareSkin(resourceLink);
            } else {
                TrialActivity.start(SkinsActivity.this,
                        false, false, false);
            }
        } else {
            if (billingManager.isPurchased()) {
                skinFaceAction.shareSkinFace(customLink);
            } else {
                TrialActivity.start(SkinsActivity.this,
                        false, false, false);
            }
        }
    }

    /**
     * Each pose button calls its render function in the page, highlights itself and resets the
     * other three. The walk listener is set and clicked first so walk starts selected; the others
     * are set afterwards, so only walk fires here.
     */
    private void setSkinView() {
        walk.setOnClickListener(view -> {
            webView.loadUrl("javascript:renderWalk()");
            setupButton(walk, true);
            setupButton(applause, false);
            setupButton(hello, false);
            setupButton(hands, false);
        });
        walk.callOnClick();
        applause.setOnClickListener(view -> {
            webView.loadUrl("javascript:renderApplause()");
            setupButton(walk, false);
            setupButton(applause, true);
            setupButton(hello, false);
            setupButton(hands, false);
        });
        hello.setOnClickListener(view -> {
            webView.loadUrl("javascript:renderHello()");
            setupButton(walk, false);
            setupButton(applause, false);
            setupButton(hello, true);
            setupButton(hands, false);
        });
        hands.setOnClickListener(view -> {
            webView.loadUrl("javascript:renderHands()");
            setupButton(walk, false);
            setupButton(applause, false);
            setupButton(hello, false);
            setupButton(hands, true);
        });
    }

    /**
     * The transparent background lets the layout show behind the model. JavaScript and file access
     * let the bundled page, and the files it loads, run from file URLs.
     */
    private void setWebView() {
        webView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
    }

    /**
     * The client is replaced on every call, and initSkin runs only from onPageFinished, so the
     * link is passed after the page's scripts have loaded. The bridge is registered before loadUrl
     * because an added interface becomes visible to pages loaded after it. Its callback moves to
     * the UI thread, since bridge methods are called on a WebView background thread.
     */
    @SuppressLint("JavascriptInterface")
    public void showSkin(String model) {
        webView.setWebViewClient(new WebViewClient() {
            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.loadUrl("javascript:initSkin(" + toJsString(String.valueOf(model)) + ")");
            }
        });
        webView.addJavascriptInterface(new JSInterface(() -> runOnUiThread(() ->
                webView.loadUrl("javascript:toggleAnimation()"))), "Android");
        webView.loadUrl("file:///android_asset/index.html");
    }

    private static String toJsString(String value) {
        StringBuilder builder = new StringBuilder("'");
        for (char c : value.toCharArray()) {
            if ((c < 128 && Character.isLetterOrDigit(c))
                    || c == '/' || c == ':' || c == '.' || c == '-' || c == '_') {
                builder.append(c);
            } else {
                builder.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        return builder.append('\'').toString();
    }

    private void setupButton(Button button, boolean select) {
        if (select) {
            button.setBackgroundResource(R.drawable.btn_action_selected);
        } else {
            button.setBackgroundResource(R.drawable.btn_action);
        }
    }

    /**
     * Only a storage result whose first entry is WRITE_EXTERNAL_STORAGE is handled; a denial or an
     * empty result does nothing.
     */
    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                     @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == UtilsActivity.STORAGE_REQUEST_CODE
                && grantResults.length > 0 && permissions[0].equals(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Resumes the action that triggered the request, on the skin that it acts on.
                if (isDownload) {
                    downloadAction();
                } else if (isShare) {
                    shareAction();
                } else {
                    installAction();
                }
            }
        }
    }

    /**
     * Calls the superclass directly, so the back arrow and the system back key share one path
     * without recursing into the override.
     */
    private void goBack() {
        super.onBackPressed();
    }

    @Override public void onBackPressed() {
        goBack();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the paywall's result to whichever screen started this one.
        if (TrialActivity.TRIAL_REQUEST_CODE == requestCode) {
            setResult(resultCode);
        }
    }

    @Override public void onActionComplete() {
        isActionComplete = true;
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (billingManager != null) {
            billingManager.destroy();
        }
    }
}
