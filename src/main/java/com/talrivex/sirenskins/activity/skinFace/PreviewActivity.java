/*
 * Takes a cropped face image, shrinks it to 8x8 pixels and shows it, while a two-column grid pages
 * skins in from the database. Tapping a skin downloads its texture, pastes the face onto it, saves
 * the result through SkinFaceAction and opens SkinsActivity with the picture as a PNG data URI.
 * onCreate fixes the order: setViews creates the adapter that baseCount and setRecyclerView rely
 * on, and loadFace sets faceBitmap, which drawSkin reads once a download finishes. The database
 * count arrives first and triggers the first page; later pages come from scrolling.
 */
package com.talrivex.sirenskins.activity.skinFace;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.talrivex.sirenskins.R;
import com.talrivex.sirenskins.actions.SkinFaceAction;
import com.talrivex.sirenskins.activity.SkinsActivity;
import com.talrivex.sirenskins.activity.TrialActivity;
import com.talrivex.sirenskins.activity.skinFace.domain.ActionComplete;
import com.talrivex.sirenskins.adapter.EndlessRecyclerHelper;
import com.talrivex.sirenskins.adapter.SkinPreviewAdapter;
import com.talrivex.sirenskins.async.SkinDownloadTask;
import com.talrivex.sirenskins.billing.BillingManager;
import com.talrivex.sirenskins.items.SkinData;
import com.talrivex.sirenskins.preference.PreferenceManager;
import com.talrivex.sirenskins.sql.SQLiteHelper;
import com.talrivex.sirenskins.sql.data.FetchCountTask;
import com.talrivex.sirenskins.sql.data.FetchLimitTask;
import com.talrivex.sirenskins.utils.AppProvider;
import com.talrivex.sirenskins.utils.UtilsActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class PreviewActivity extends AppCompatActivity
		implements EndlessRecyclerHelper.ScrollListener, ActionComplete {

	/**
	 * Extra key that start writes and loadFace reads.
	 */
	private final static String URI = "com_example_third_uri";

	private AppCompatImageView face;

	private AppCompatImageView backButton;

	private AppCompatImageView premium;

	private SkinPreviewAdapter adapter;

	private BillingManager billingManager;

	private SQLiteHelper databaseHelper;

	private PreferenceManager preferenceManager;

	private SkinFaceAction skinFaceAction;

	private String title;
	private String path;

	private Bitmap bitmap;

	private Bitmap faceBitmap;

	/**
	 * Number of skins in the database; it stays 0 until FetchCountTask answers, so onLoadMore
	 * loads nothing before then.
	 */
	private int totalBaseData = 0;

	/**
	 * Launched for result from the fragment, so the fragment gets the result callback under
	 * request code 543.
	 */
	public static void start(Fragment fragment, Uri uri) {
		Intent intent = new Intent(fragment.getContext(), PreviewActivity.class);
		intent.putExtra(URI, uri);
		fragment.startActivityForResult(intent, 543);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview);
		billingManager = new BillingManager(this);
		databaseHelper = AppProvider.getDataBaseHelper(this);
		preferenceManager = AppProvider.getPreferenceManager(this);
		skinFaceAction = new SkinFaceAction(this, this);
		setViews();
		loadFace();
		baseCount();
		setRecyclerView();
	}

	private void setViews() {
		face = findViewById(R.id.image_face);
		backButton = findViewById(R.id.back_arrow_preview);
		backButton.setOnClickListener(v -> goBack());
		premium = findViewById(R.id.button_premium_saved);
		premium.setOnClickListener(v -> TrialActivity.start(this, false, false, true));
		// A tap on a skin in the grid calls getSkinCanvas with that skin.
		adapter = new SkinPreviewAdapter(this::getSkinCanvas);
	}

	private static final int STEP_INDEX = 5;

	private void loadFace() {
		Intent intent = getIntent();
		if (intent != null) {
			Uri uri = intent.getParcelableExtra(URI);
			File file = new File(uri.getPath());
			try {
				// On API 23 and below the Uri path is read as a file, and only if it exists; newer
				// versions decode through the content resolver.
				if (Build.VERSION.SDK_INT <= 23) {
					if (file.exists()) {
						bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
					}
				} else {
					bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
				}
				// The face is shrunk to 8x8 here, since drawSkin pastes it in at that size.
				faceBitmap = resizeBitmap(bitmap);
				Glide.with(face.getContext())
						.load(Bitmap.createBitmap(faceBitmap))
						.into(face);
			} catch (IOException e) {
				// An unreadable image ends the screen instead of leaving it without a face.
				e.printStackTrace();
				Toast.makeText(this, "Could not read the cropped face", Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	}

	private void getSkinCanvas(SkinData skinData) {
		if (UtilsActivity.isConnectingToInternet(this)) {
			String url = skinData.getResourceLink();
			// Kept in a field because showSkin puts it in the intent after the asynchronous
			// download.
			title = skinData.getTitle();
			new SkinDownloadTask(url, new SkinDownloadTask.OnResponseListener() {
				@Override
				public void onResponse(Bitmap skinBitmap) {
					// A download that ends after the screen is gone has no face left to draw.
					if (!isDestroyed()) {
						drawSkin(skinBitmap);
					}
				}
			}).execute();
		} else {
			Toast.makeText(this, "Please connect to the internet and retry", Toast.LENGTH_SHORT).show();
		}
	}

	private void drawSkin(Bitmap skinBitmap) {
		// A new bitmap of the skin's size and config receives a copy of the skin, and the face is
		// drawn over it. For a 64x64 skin, the 8x8 face at offset 8 covers pixels 8 to 15 on both
		// axes.
		Bitmap clone = Bitmap.createBitmap(
				skinBitmap.getWidth(),
				skinBitmap.getHeight(),
				skinBitmap.getConfig()
		);
		Canvas canvas = new Canvas(clone);
		canvas.drawBitmap(skinBitmap, new Matrix(), null);
		// The 8x8 face sits at (8, 8) of the skin texture
		canvas.drawBitmap(faceBitmap, 8.0F, 8.0F, null);
		// The saved path must be set before showSkin, which adds it to the intent.
		path = skinFaceAction.saveToInternal(clone);
		showSkin(clone);
	}

	private void showSkin(Bitmap skinBitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 has no effect on the output.
		skinBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] bytes = baos.toByteArray();
		String base64Img = "data:image/png;base64,"
				+ (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
						? Base64.getEncoder().encodeToString(bytes)
						: null);
		Intent intent = new Intent(this, SkinsActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("resource_link", base64Img);
		intent.putExtra("custom_skin", path);
		intent.putExtra(SkinsActivity.IS_FROM_CROP, true);
		// TRIAL_REQUEST_CODE brings control back to onActivityResult, which refreshes the premium
		// button.
		startActivityForResult(intent, TrialActivity.TRIAL_REQUEST_CODE);
	}

	private Bitmap resizeBitmap(Bitmap bmp) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		Matrix matrix = new Matrix();
		// Each axis is scaled to 8 pixels whatever the crop size. A 512x512 crop gets a factor of
		// 8/512 = 0.015625. A non-square crop is stretched to a square. Filtering is off, so
		// pixels are sampled without smoothing.
		matrix.postScale(8.0F / width, 8.0F / height);
		return Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, false);
	}

	private void setRecyclerView() {
		RecyclerView previewView = findViewById(R.id.recycle_preview);
		StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(
				2,
				StaggeredGridLayoutManager.VERTICAL
		);
		// The same layout manager goes to the scroll helper and the view, and the helper calls
		// back into onLoadMore as this activity's ScrollListener.
		previewView.addOnScrollListener(new EndlessRecyclerHelper(gridLayoutManager, this));
		previewView.setLayoutManager(gridLayoutManager);
		previewView.setAdapter(adapter);
	}

	private void baseCount() {
		// The total count has to be known before any page loads, so the first page is requested
		// from the count callback.
		FetchCountTask task = new FetchCountTask(count -> {
			totalBaseData = count;
			onLoadMore();
		});
		task.execute(databaseHelper);
	}

	@Override
	public void onLoadMore() {
		// A page that is still loading shows progress, and this check keeps a second request from
		// overlapping it.
		if (adapter.isShowProgress()) {
			return;
		}
		int itemSkinCount = adapter.getItemSkinCount();
		// The offset is the number of skins already shown. With 25 in the database and 20 shown,
		// the next page starts at 20 and returns at most 10. Once all 25 are shown, the progress
		// row is hidden and nothing is fetched.
		if (itemSkinCount < totalBaseData) {
			adapter.setVisibleProgress(true);
			loadMoreData(itemSkinCount, new ArrayList<>());
		} else {
			adapter.setVisibleProgress(false);
		}
	}

	public void loadMoreData(int offset, List<SkinData> skins) {
		// Fetches at most 10 rows from offset; the callback appends them and clears the progress
		// flag that onLoadMore checks.
		FetchLimitTask task = new FetchLimitTask(10, offset, data -> {
			List<Object> mixData = mixData(data, skins);
			adapter.addData(mixData);
			adapter.setVisibleProgress(false);
		});
		task.execute(AppProvider.getDataBaseHelper(this));
	}

	/**
	 * An empty page yields an empty list. Fetched skins are copied only when databaseData is
	 * empty, which holds for every call from onLoadMore because it passes a new list.
	 */
	public List<Object> mixData(List<SkinData> data, List<SkinData> databaseData) {
		List<Object> mixed = new ArrayList<>();
		if (data.isEmpty()) {
			return mixed;
		}
		if (databaseData.isEmpty()) {
			mixed.addAll(data);
		}
		return mixed;
	}

	@Override
	protected void onDestroy() {
		// faceBitmap is recycled and nulled before super.onDestroy.
		if (faceBitmap != null && !faceBitmap.isRecycled()) {
			faceBitmap.recycle();
			faceBitmap = null;
		}
		super.onDestroy();
		if (billingManager != null) billingManager.destroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked, so after any returning activity the premium button is
		// hidden if purchased and shown otherwise. Nothing changes when billingManager is null.
		if (billingManager != null && billingManager.isPurchased()) {
			removeAds(true);
		} else if (billingManager != null && !billingManager.isPurchased()) {
			removeAds(false);
		}
	}

	private void removeAds(boolean isPremium) {
		if (isPremium) {
			premium.setVisibility(View.GONE);
		} else if (billingManager != null && !billingManager.isPurchased()) {
			premium.setVisibility(View.VISIBLE);
		}
	}

	private void goBack() {
		super.onBackPressed();
	}

	@Override
	public void onActionComplete() {
	}
}
