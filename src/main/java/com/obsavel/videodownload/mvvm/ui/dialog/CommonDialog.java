package com.obsavel.videodownload.mvvm.ui.dialog;

import android.app.Dialog;
import android.content.Context;

/** A plain dialog showing the given layout. */
public class CommonDialog extends Dialog {
    public CommonDialog(Context context, int layout) {
        // The content is set at construction, so its views can be looked up before show.
        super(context);
        setContentView(layout);
    }
}
