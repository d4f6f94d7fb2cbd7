/*
 * Hosts the face-crop screen by setting the activity_choose layout and adding a CropFragment,
 * created by class with no arguments, into the container_second view.
 */
package com.talrivex.sirenskins.activity.skinFace;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.talrivex.sirenskins.R;
import com.talrivex.sirenskins.activity.skinFace.app.CropFragment;

public class ChooseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose);
		getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.container_second, CropFragment.class, null)
				.commit();
	}
}
