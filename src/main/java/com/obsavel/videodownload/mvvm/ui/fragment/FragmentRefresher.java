package com.obsavel.videodownload.mvvm.ui.fragment;

/** Reloads the download history from the database. */
public final class FragmentRefresher {
    private FragmentRefresher() {
    }

    public static void refresh(DownloadRecordFragment fragment) {
        // Pull to refresh reaches the reload through this single place.
        fragment.restartStorage();
    }
}
