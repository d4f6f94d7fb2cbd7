/*
 * Settings menu with four entries: help, terms, privacy and subscription. Each entry reads its raw
 * text resource through TextFileReadTask. Once the text is ready, it opens SettingsTextActivity
 * with that text and a title passed as intent extras. A BillingManager is created in onCreate and
 * released in onDestroy.
 */
package com.talrivex.sirenskins.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.talrivex.sirenskins.R;
import com.talrivex.sirenskins.async.TextFileReadTask;
import com.talrivex.sirenskins.billing.BillingManager;
import com.talrivex.sirenskins.preference.PreferenceManager;
import com.talrivex.sirenskins.utils.AppProvider;

import java.io.InputStream;

public class SettingsActivity extends AppCompatActivity {

	private BillingManager billingManager;
	private PreferenceManager preferenceManager;

	private AppCompatImageView btnBack;
	private FrameLayout btnHelp;
	private FrameLayout btnTerms;
	private FrameLayout btnPrivacy;
	private FrameLayout btnSubscription;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		billingManager = new BillingManager(this);
		preferenceManager = AppProvider.getPreferenceManager(this);

		setToolbar();
		setViews();
		setListeners();
	}

	private void setToolbar() {
		Toolbar toolbar = findViewById(R.id.toolbar_settings);
		// Clears the default title so the toolbar shows no app name.
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
	}

	private void setViews() {
		btnBack = findViewById(R.id.back_arrow_menu);
		btnHelp = findViewById(R.id.button_setting_help);
		btnTerms = findViewById(R.id.button_setting_terms);
		btnPrivacy = findViewById(R.id.button_setting_privacy);
		btnSubscription = findViewById(R.id.button_setting_subscription);
	}

	private void setListeners() {
		// Back runs the same path as the system back button.
		btnBack.setOnClickListener(view -> onBackPressed());
		btnHelp.setOnClickListener(view -> {
			readTextFile(R.raw.help, R.string.help);
		});
		btnTerms.setOnClickListener(view -> {
			readTextFile(R.raw.terms_of_use, R.string.terms);
		});
		btnPrivacy.setOnClickListener(view -> {
			readTextFile(R.raw.privacy_policy, R.string.privacy);
		});
		btnSubscription.setOnClickListener(view -> {
			readTextFile(R.raw.subscription_form, R.string.subscription);
		});
	}

	/**
	 * file is a raw resource id and title a string resource id; the title text is resolved only
	 * when the read callback runs.
	 */
	private void readTextFile(int file, int title) {
		InputStream inputStream = getResources().openRawResource(file);
		new TextFileReadTask(data -> {
			Intent intent = new Intent(getApplicationContext(), SettingsTextActivity.class);
			// These keys must match the ones SettingsTextActivity.getData reads, or the text
			// screen shows empty views.
			intent.putExtra("text_settings", data);
			intent.putExtra("text_title", getText(title));
			startActivity(intent);
		}).execute(inputStream);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each screen owns its BillingManager and destroys it here; the null check covers a
		// destroy before onCreate created it.
		if (billingManager != null) {
			billingManager.destroy();
		}
	}
}
