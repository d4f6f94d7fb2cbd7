package com.talrivex.sirenskins.activity.skinFace.presenter;

import com.canhub.cropper.CropImageView;
import com.talrivex.sirenskins.activity.skinFace.domain.CropContract;

/**
 * Turns the camera and crop results into calls on the bound view; results that arrive while no
 * view is bound are dropped.
 */
public class CropPresenter implements CropContract.Presenter {

	private CropContract.View view;

	@Override
	public void bind(CropContract.View view) {
		this.view = view;
	}

	@Override
	public void unbind() {
		view = null;
	}

	@Override
	public void onCropImageResult(CropImageView.CropResult result) {
		if (view == null) {
			return;
		}
		if (result.isSuccessful()) {
			view.handleCropImageResult(String.valueOf(result.getUriContent()));
		} else {
			view.showErrorMessage(result.getError().getMessage());
		}
	}

	@Override
	public void onTakePictureResult(boolean success) {
		if (view != null && success) {
			view.launchCamera();
		}
	}
}
