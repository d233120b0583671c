package com.obsavel.videodownload.mvvm.ui.activity;

import android.widget.Toast;

import com.obsavel.videodownload.AppViewIds;
import com.obsavel.videodownload.mvvm.ui.view.PingEditView;
import com.obsavel.videodownload.utils.PrefUtils;
import com.twitter.videodownload.videodownloaderfortwitter.R;

/**
 * Setting the safe-box PIN: the first four digits are asked again; when both agree the PIN is
 * stored ("pin_info") and the screen closes, otherwise the entry starts over.
 */
public final class PinInputFinishListener implements PingEditView.InputFinishListener {
    private final SetPinActivity activity;
    /**
     * Null means the first entry is awaited; otherwise the repeat is awaited.
     */
    private String firstEntry;

    public PinInputFinishListener(SetPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputFinish(String pin) {
        PingEditView field = (PingEditView) activity.findCachedViewById(AppViewIds.etPassword);
        if (firstEntry == null) {
            firstEntry = pin;
            // Cleared so that the same field takes the repeat.
            field.setText("");
            Toast.makeText(activity, R.string.pin_again, Toast.LENGTH_SHORT).show();
        } else if (firstEntry.equals(pin)) {
            // Stored only after two equal entries.
            PrefUtils.putString(activity, "pin_info", pin);
            Toast.makeText(activity, R.string.pin_set, Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            // A mismatch also drops the first entry, so both must be typed again.
            firstEntry = null;
            field.setText("");
            Toast.makeText(activity, R.string.pin_mismatch, Toast.LENGTH_SHORT).show();
        }
    }
}
