package com.talrivex.sirenskins.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Permission and network checks. A permission that is missing is requested, with code 307 for
 * the camera and 305 for storage; the activity's onRequestPermissionsResult takes it from there.
 */
public class UtilsActivity {
    public static final int CAMERA_REQUEST_CODE = 307;
    public static final int STORAGE_REQUEST_CODE = 305;

    public static boolean isCameraPermissionGranted(Activity activity) {
        return isGranted(activity, Manifest.permission.CAMERA, CAMERA_REQUEST_CODE);
    }

    public static boolean isStoragePermissionGranted(Activity activity) {
        // From Android 11 the app writes its files without the storage permission, which the
        // manifest asks for only up to Android 10.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                || isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                STORAGE_REQUEST_CODE);
    }

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static boolean isGranted(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }
}
