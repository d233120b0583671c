package com.obsavel.videodownload.base;

import android.content.pm.PackageManager;

import com.obsavel.videodownload.utils.PermissionUtil;

/**
 * Relays a storage permission result: once every asked permission is granted, the screen's
 * storage hook runs.
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    /**
     * An empty result, as given when the request is interrupted, counts as denied. A single denial
     * fails the whole request.
     */
    static boolean granted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) return false;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /**
     * requestCode is not checked, so any result that reaches here counts. onStorageReady runs
     * before initStorage.
     */
    public static void handleResult(BaseStoragePermissionActivity activity, int requestCode, int[] grantResults) {
        if (granted(grantResults)) {
            activity.onStorageReady();
            activity.initStorage();
        }
    }

    /** Sets up the screen's storage now when it may be written, else asks for it (answered in handleResult). */
    public static void initStorageWithPermissionCheck(BaseStoragePermissionActivity activity) {
        if (!PermissionUtil.check(activity)) activity.initStorage();
    }

    public static void handleResult(BaseStoragePermissionFragment fragment, int requestCode, int[] grantResults) {
        // Fragments get only onFileReady; initStorage exists only on the activity side.
        if (granted(grantResults)) fragment.onFileReady();
    }
}
