/*
 * Handles the confirm button of a delete dialog for one or more recorded files. It deletes them
 * through RecordFiles, closes the dialog, and then posts events 10001 and 10011 on the default
 * EventBus so that listening screens can reload. The one-file constructor wraps its file in a
 * one-element list.
 */
package com.obsavel.videodownload.mvvm.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.app.common.log.LogUtils;
import com.obsavel.maincomponent.player.bean.VideoFileData;
import com.obsavel.videodownload.utils.RecordFiles;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.List;

/** The delete dialog's yes: deletes the files and their rows, then asks the lists to reload (10001). */
public final class ConfirmDeleteListener extends DismissListener {
    /**
     * The list from the one-file constructor is a singleton list and cannot be changed.
     */
    private final List<VideoFileData> files;

    public ConfirmDeleteListener(Context context, Dialog dialog, VideoFileData file) {
        this(context, dialog, Collections.singletonList(file));
    }

    public ConfirmDeleteListener(Context context, Dialog dialog, List<VideoFileData> files) {
        super(context, dialog);
        this.files = files;
    }

    @Override
    public void onClick(View v) {
        RecordFiles.delete(files);
        dialog.dismiss();
        LogUtils.postEvent(10001, null, EventBus.getDefault());
        LogUtils.postEvent(10011, null, EventBus.getDefault());
    }
}
