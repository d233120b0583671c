/*
 * Passes a pull-to-refresh on the download history to FragmentRefresher, which restarts the
 * fragment's storage loading.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Pull to refresh on the download history: reloads it. */
public final class RecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final DownloadRecordFragment fragment;

    public RecordRefreshListener(DownloadRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The refresh runs through FragmentRefresher instead of calling the fragment directly.
        FragmentRefresher.refresh(fragment);
    }
}
