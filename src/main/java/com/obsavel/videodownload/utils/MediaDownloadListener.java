/*
 * Bridges OkDownload task outcomes, as DownloadListener3 sorts them, to EventBus events through
 * LogUtils.postEvent. Completion sends a Bundle, while start, cancel and error send a bare
 * refresh. Progress, retry, connect and warn post nothing. The MediaType is fixed for each
 * listener when it is constructed.
 */
package com.obsavel.videodownload.utils;

import android.os.Bundle;

import com.app.common.log.LogUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.obsavel.ijkplayer_ui.media.MediaType;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * The listener of a download started from a profile, tag or saved-posts page: a finished file is
 * announced with event 10013 (its path, url and page type), anything else asks the lists to
 * refresh (event 10001).
 */
public final class MediaDownloadListener extends DownloadListener3 {
    /**
     * Stamped into every completion bundle, so one listener instance serves tasks of a single page
     * type.
     */
    private final MediaType type;

    public MediaDownloadListener(MediaType type) {
        this.type = type;
    }

    @Override
    protected void completed(DownloadTask task) {
        File file = task.getFile();
        // With no file to announce, completion falls back to the plain refresh event.
        if (file == null) {
            LogUtils.postEvent(10001, null, EventBus.getDefault());
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_download_success_task_file_path", file.getPath());
        bundle.putString("key_download_success_task_url", task.getUrl());
        // name() gives the enum constant's name, which a receiver can turn back into the constant
        // with MediaType.valueOf.
        bundle.putString("key_download_media_type", type.name());
        LogUtils.postEvent(10013, bundle, EventBus.getDefault());
    }

    @Override
    protected void canceled(DownloadTask task) {
        LogUtils.postEvent(10001, null, EventBus.getDefault());
    }

    @Override
    protected void error(DownloadTask task, Exception e) {
        LogUtils.postEvent(10001, null, EventBus.getDefault());
    }

    /**
     * A warn ending posts nothing, unlike the other task endings, so the lists are not refreshed
     * for it.
     */
    @Override
    protected void warn(DownloadTask task) {
    }

    @Override
    protected void started(DownloadTask task) {
        // Start, cancel and error all post the same 10001 refresh with no payload.
        LogUtils.postEvent(10001, null, EventBus.getDefault());
    }

    @Override
    public void retry(DownloadTask task, ResumeFailedCause cause) {
    }

    @Override
    public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
    }

    @Override
    public void progress(DownloadTask task, long currentOffset, long totalLength) {
    }
}
