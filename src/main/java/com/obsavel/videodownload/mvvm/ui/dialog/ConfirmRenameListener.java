/*
 * Handles the OK button of a rename dialog. It reads the typed name from the dialog's etContent
 * field and asks RecordFiles to rename the file, keeping the extension held in
 * nameAndExtension[1]. If the rename fails, a toast shows and the dialog stays open so the user
 * can try again. If it succeeds, the dialog closes and event 10001 is posted.
 */
package com.obsavel.videodownload.mvvm.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.app.common.log.LogUtils;
import com.obsavel.maincomponent.player.bean.VideoFileData;
import com.obsavel.videodownload.AppViewIds;
import com.obsavel.videodownload.utils.RecordFiles;
import com.twitter.videodownload.videodownloaderfortwitter.R;

import org.greenrobot.eventbus.EventBus;

/** The rename dialog's ok: renames the file to the typed name with its old extension. */
public final class ConfirmRenameListener implements View.OnClickListener {
    private final Dialog dialog;
    private final VideoFileData file;
    /**
     * Only element 1, the extension, is read, so the array needs at least two entries or onClick
     * throws.
     */
    private final String[] nameAndExtension;
    private final Context context;

    public ConfirmRenameListener(Dialog dialog, VideoFileData file, String[] nameAndExtension, Context context) {
        this.dialog = dialog;
        this.file = file;
        this.nameAndExtension = nameAndExtension;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        String name = ((EditText) dialog.findViewById(AppViewIds.etContent)).getText().toString();
        if (!RecordFiles.rename(file, name, nameAndExtension[1])) {
            Toast.makeText(context, R.string.rename_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.dismiss();
        LogUtils.postEvent(10001, null, EventBus.getDefault());
    }
}
