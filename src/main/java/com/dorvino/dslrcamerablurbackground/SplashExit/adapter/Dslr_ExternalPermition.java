package com.dorvino.dslrcamerablurbackground.SplashExit.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Storage permission check used before a gallery pick. Before Android 6 the permission is granted
 * at install time. Otherwise a missing permission is requested and false is returned, so the pick
 * waits for the next tap.
 */
public class Dslr_ExternalPermition {
    /**
     * This code comes back in the activity's onRequestPermissionsResult. Nothing here acts on the
     * answer.
     */
    public static final int REQUEST_READ_EXTERNAL_STORAGE = 123;

    public static boolean checkPermission(Activity activity) {
        // checkSelfPermission exists only from Android 6, and the version test before it keeps
        // older systems from calling it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_EXTERNAL_STORAGE);
        return false;
    }
}
