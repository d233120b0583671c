package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.lifecycle.Observer;

import com.obsavel.maincomponent.player.bean.VideoFileData;

/** A file saved by the downloader: the downloading list reloads its task states. */
public final class VideoFileObserver<T extends VideoFileData> implements Observer<T> {
    private final DownloadingFragment fragment;

    public VideoFileObserver(DownloadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T file) {
        // A null value carries no saved file and triggers no reload.
        if (file != null) {
            fragment.getViewModel().loadTasks();
        }
    }
}
