/*
 * Presenter, bound to a View, receives camera and crop results; the View launches the camera,
 * takes the cropped image's uri string, or shows errors.
 */
package com.talrivex.sirenskins.activity.skinFace.domain;

import com.canhub.cropper.CropImageView;

public interface CropContract {
    interface Presenter {
        void bind(View view);
        void unbind();

        void onCropImageResult(CropImageView.CropResult result);
        void onTakePictureResult(boolean success);
    }

    interface View {

        void launchCamera();
        void handleCropImageResult(String uri);

        void showErrorMessage(String message);
    }
}
