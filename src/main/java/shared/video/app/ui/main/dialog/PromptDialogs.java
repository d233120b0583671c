/*
 * Groups a dismiss listener and two static shortcuts that pass straight through to AppDialogs and
 * RateDialog; the class is never instantiated.
 */
package shared.video.app.ui.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.obsavel.videodownload.mvvm.ui.dialog.AppDialogs;
import com.obsavel.videodownload.mvvm.ui.dialog.RateDialog;

/** The main screen's VIP and rating prompts. */
public final class PromptDialogs {
    private PromptDialogs() {
    }

    /** Closes the "VIP active" notice. */
    public static final class ConfirmListener implements View.OnClickListener {
        private final Activity activity;
        private final Dialog dialog;

        public ConfirmListener(Activity activity, Dialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        /**
         * Skips dismiss while the activity is finishing, so the dialog is not dismissed against a
         * window that is being torn down.
         */
        @Override
        public void onClick(View v) {
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Returns the dialog AppDialogs shows for type, so the caller can keep or dismiss it.
     */
    public static Dialog showVipDialog(Activity activity, int type) {
        return AppDialogs.Companion.show(activity, type);
    }

    public static void showRateUs(Activity activity, boolean cancelable) {
        RateDialog.Companion.show(activity, cancelable);
    }
}
