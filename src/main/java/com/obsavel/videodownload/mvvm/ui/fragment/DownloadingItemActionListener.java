/*
 * Acts on the delete and download-again buttons of a row in the downloading list. It finds the
 * row's task in the fragment's taskList, removes or retries it by URL through DownloadManager, and
 * then asks the view model to reload the tasks.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.view.View;

import com.obsavel.videodownload.AppViewIds;
import com.obsavel.videodownload.mvvm.ui.adapter.BaseAdapter;

import app.core.data.entity.DownloadEntity;
import appkit.video.common.util.DownloadManager;

/** A failed row's buttons: delete drops the task, download-again starts it anew. */
public final class DownloadingItemActionListener implements BaseAdapter.OnChildClickListener {
    private final DownloadingFragment fragment;

    public DownloadingItemActionListener(DownloadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildClick(int position, View view) {
        // A stale position is ignored before get() can throw, for example -1, or 5 in a list of 5.
        if (position < 0 || position >= fragment.taskList.size()) {
            return;
        }
        DownloadEntity entity = fragment.taskList.get(position);
        if (view.getId() == AppViewIds.btnItemDownloadingDel) {
            DownloadManager.instance.remove(entity.url);
        } else if (view.getId() == AppViewIds.btnItemDownloadAgain) {
            DownloadManager.instance.retry(entity.url);
        }
        // The reload runs for any child view, including one that matches neither button id.
        fragment.getViewModel().loadTasks();
    }
}
