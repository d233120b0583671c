/*
 * Closes the dialog it was built with. Subclasses such as the delete confirm keep the stored
 * context and dialog and replace onClick.
 */
package com.obsavel.videodownload.mvvm.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** A dialog's cancel button: closes the dialog. */
public class DismissListener implements View.OnClickListener {
    protected final Context context;
    protected final Dialog dialog;

    public DismissListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
