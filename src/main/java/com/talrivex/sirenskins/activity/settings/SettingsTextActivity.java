/*
 * Displays one block of text under a toolbar title, both taken from the intent extras that
 * SettingsActivity sets. onCreate must run setToolbar and setView before getData, since getData
 * writes into the views those two look up.
 */
package com.talrivex.sirenskins.activity.settings;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.talrivex.sirenskins.R;
import com.talrivex.sirenskins.billing.BillingManager;
import com.talrivex.sirenskins.preference.PreferenceManager;

public class SettingsTextActivity extends AppCompatActivity {

	private BillingManager billingManager;
	private PreferenceManager preferenceManager;

	private AppCompatImageView btnBack;
	private AppCompatTextView textSettings;
	private AppCompatTextView titleToolbar;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text);

		billingManager = new BillingManager(this);
		// Unlike the other screens, this one builds its own PreferenceManager instead of taking
		// one from AppProvider.
		preferenceManager = new PreferenceManager(this);

		setToolbar();
		setView();
		getData();
	}

	private void setToolbar() {
		Toolbar toolbar = findViewById(R.id.toolbar_text);
		// The title view is looked up inside the toolbar rather than the whole layout.
		titleToolbar = toolbar.findViewById(R.id.title_text);
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
	}

	private void setView() {
		btnBack = findViewById(R.id.back_arrow_text);
		textSettings = findViewById(R.id.text_scroll);
		btnBack.setOnClickListener(view -> onBackPressed());
	}

	private void getData() {
		Intent intent = getIntent();
		// With no intent, the views keep the layout's text. A missing extra yields null, which
		// shows as empty text.
		if (intent != null) {
			String text = intent.getStringExtra("text_settings");
			String title = intent.getStringExtra("text_title");
			titleToolbar.setText(title);
			textSettings.setText(text);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This screen creates its own BillingManager in onCreate and releases it here.
		if (billingManager != null){
			billingManager.destroy();
		}
	}
}
