/*
 * Lets the user choose a face picture from the camera or the gallery, crops it to a square with
 * the CanHub cropper, and opens PreviewActivity with the cropped Uri. Both result launchers are
 * registered in the constructor and hand their results to the presenter. The presenter is bound
 * while the view exists and continues the flow through the CropContract.View overrides. The camera
 * path saves a photo to a temporary file whose Uri is kept in outputUri, so launchCamera can later
 * send that same file to the cropper.
 */
package com.talrivex.sirenskins.activity.skinFace.app;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.talrivex.sirenskins.R;
import com.talrivex.sirenskins.activity.skinFace.PreviewActivity;
import com.talrivex.sirenskins.activity.skinFace.domain.CropContract;
import com.talrivex.sirenskins.activity.skinFace.presenter.CropPresenter;
import com.talrivex.sirenskins.billing.BillingManager;
import com.talrivex.sirenskins.databinding.FragmentChooseBinding;
import com.talrivex.sirenskins.preference.PreferenceManager;
import com.talrivex.sirenskins.utils.AppProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CropFragment extends Fragment implements CropContract.View {

	/**
	 * Appended to the package name to form the FileProvider authority, which has to match a
	 * provider declared for the app.
	 */
	public static final String AUTHORITY = ".provider";

	/**
	 * Day.month.year date placed in each camera file name.
	 */
	public static final String DATE_FORMAT = "dd.MM.yyyy";

	public static final String FILE_FORMAT = ".png";

	public static final String FILE_NAME_PREFIX = "Crop_";

	/**
	 * File.createTempFile puts random digits between this suffix and the ".png" extension, so
	 * photos taken on the same day get distinct names.
	 */
	public static final String FILE_NAME_SUFFIX = "_";

	/**
	 * Field initializers run before the constructor body, so the presenter already exists when its
	 * method references are registered below.
	 */
	private final CropContract.Presenter presenter = new CropPresenter();

	private final ActivityResultLauncher<Uri> takePicture;

	private final ActivityResultLauncher<CropImageContractOptions> cropImage;

	private FragmentChooseBinding binding;

	private PreferenceManager preferenceManager;

	private BillingManager billingManager;

	private Uri outputUri;

	public static CropFragment newInstance() {
		return new CropFragment();
	}

	/**
	 * registerForActivityResult must run before the fragment is created, and the constructor
	 * satisfies that.
	 */
	public CropFragment() {
		takePicture = registerForActivityResult(
				new ActivityResultContracts.TakePicture(),
				presenter::onTakePictureResult
		);
		cropImage = registerForActivityResult(
				new CropImageContract(),
				presenter::onCropImageResult
		);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container,
							 Bundle savedInstanceState) {
		binding = FragmentChooseBinding.inflate(inflater, container, false);
		preferenceManager = AppProvider.getPreferenceManager(requireActivity());
		billingManager = new BillingManager(requireActivity());
		setBgChoose();
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view,
							  Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The presenter is bound only once the view and binding exist, matching the unbind in
		// onDestroyView.
		presenter.bind(this);
		setListeners();
	}

	private void setListeners() {
		binding.buttonCamera.setOnClickListener(v -> startTakePicture());
		binding.buttonGallery.setOnClickListener(v -> launchGallery());
		binding.buttonCloseChoose.setOnClickListener(v -> goBack());
	}

	private void setBgChoose() {
		AppCompatImageView imageView = binding.bgImageChoose;
		Glide.with(imageView.getContext())
				.asGif()
				.load(R.raw.bg_choose)
				.centerCrop()
				.into(imageView);
	}

	@Override
	public void launchCamera() {
		// Uses the photo Uri set by startTakePicture as the image to crop.
		CropImageContractOptions options = new CropImageContractOptions(outputUri, cropOptions());
		cropImage.launch(options);
	}

	private void launchGallery() {
		// A null Uri lets the cropper choose the image, from the gallery but not the camera.
		CropImageOptions cropOptions = cropOptions();
		cropOptions.imageSourceIncludeGallery = true;
		cropOptions.imageSourceIncludeCamera = false;
		CropImageContractOptions options = new CropImageContractOptions(null, cropOptions);
		cropImage.launch(options);
	}

	/**
	 * The square crop that both sources share.
	 */
	private CropImageOptions cropOptions() {
		// Aspect ratio is fixed at 1:1, the crop window is at least 60x60, zoom goes up to 6x and
		// output is compressed at quality 90.
		CropImageOptions options = new CropImageOptions();
		options.scaleType = CropImageView.ScaleType.CENTER_CROP;
		options.cropShape = CropImageView.CropShape.RECTANGLE;
		options.guidelines = CropImageView.Guidelines.ON_TOUCH;
		options.aspectRatioX = 1;
		options.aspectRatioY = 1;
		options.maxZoom = 6;
		options.touchRadius = 60f;
		options.minCropWindowWidth = 60;
		options.minCropWindowHeight = 60;
		options.borderCornerColor = Color.WHITE;
		options.guidelinesColor = R.color.white;
		options.activityTitle = "Face to Skin";
		options.outputCompressQuality = 90;
		options.cropMenuCropButtonTitle = "crop";
		options.activityMenuIconColor = Color.WHITE;
		options.allowRotation = true;
		options.fixAspectRatio = true;
		return options;
	}

	private void startTakePicture() {
		try {
			Context context = requireContext();
			// If the temporary file cannot be created, the IOException is only printed and the
			// camera does not open.
			outputUri = FileProvider.getUriForFile(
					context,
					context.getPackageName() + AUTHORITY,
					createImageFile()
			);
			takePicture.launch(outputUri);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleCropImageResult(String uri) {
		PreviewActivity.start(this, Uri.parse(uri));
	}

	private File createImageFile() throws IOException {
		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
		// App-specific external storage; when this returns null, createTempFile falls back to the
		// default temporary directory.
		File storage = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		return File.createTempFile(FILE_NAME_PREFIX + dateFormat.format(new Date()) + FILE_NAME_SUFFIX, FILE_FORMAT, storage);
	}

	@Override
	public void showErrorMessage(String errorMessage) {
		Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onDestroyView() {
		// The presenter is unbound before the binding is cleared, so its callbacks cannot reach a
		// view that is being torn down.
		presenter.unbind();
		super.onDestroyView();
		binding = null;
		// Paired with the BillingManager that onCreateView creates, so each view's manager is
		// destroyed with it.
		if (billingManager != null) billingManager.destroy();
	}

	private void goBack() {
		requireActivity().onBackPressed();
	}
}
