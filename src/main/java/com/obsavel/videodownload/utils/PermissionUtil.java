package com.obsavel.videodownload.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Storage access for downloads: before Android 10 writing to shared storage needs the write
 * permission; from 10 on the downloader writes its own files without it.
 */
public final class PermissionUtil {
    public static final int REQUEST_STORAGE = 1001;
    /** Downloads that one watched rewarded ad adds to the allowance ("reward_times"). */
    public static final int rewardStep = 3;

    private PermissionUtil() {
    }

    /** True when a download has to wait for the storage permission; it is then asked for. */
    public static boolean check(Activity activity) {
        // A null activity counts as no wait, so the download goes ahead without asking.
        if (activity == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // This returns true right after asking. The answer reaches the activity's
        // onRequestPermissionsResult with REQUEST_STORAGE.
        prepare(activity);
        return true;
    }

    /** Asks for the storage permission where it is needed and missing. */
    public static void prepare(Activity activity) {
        if (activity != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    /** True when no Instagram user is signed in, so Instagram media can't be fetched. */
    public static boolean isEmpty(String userInfo) {
        // Any non-empty text, even whitespace, counts as signed in.
        return userInfo == null || userInfo.isEmpty();
    }
}
