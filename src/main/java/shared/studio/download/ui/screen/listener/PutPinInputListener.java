package shared.studio.download.ui.screen.listener;

import android.content.Intent;
import android.widget.Toast;

import com.obsavel.videodownload.AppViewIds;
import com.obsavel.videodownload.mvvm.ui.activity.PutPinActivity;
import com.obsavel.videodownload.mvvm.ui.activity.SafeAddActivity;
import com.obsavel.videodownload.mvvm.ui.view.PingEditView;
import com.obsavel.videodownload.utils.PrefUtils;
import com.twitter.videodownload.videodownloaderfortwitter.R;

/**
 * Checks the entered PIN against the stored one ("pin_info"): a match opens the safe box and
 * closes the PIN screen; a wrong PIN is told and cleared.
 */
public final class PutPinInputListener implements PingEditView.InputFinishListener {
    private final PutPinActivity activity;

    public PutPinInputListener(PutPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputFinish(String pin) {
        String stored = PrefUtils.get(activity, "pin_info");
        // A missing or empty stored PIN never matches, so the safe box stays shut until a PIN is
        // saved. On a mismatch the field is cleared so the next try starts empty.
        if (stored != null && !stored.isEmpty() && stored.equals(pin)) {
            activity.startActivity(new Intent(activity, SafeAddActivity.class));
            // finish follows the start, so going back from the safe box does not return to the PIN
            // screen.
            activity.finish();
        } else {
            ((PingEditView) activity.findPutPinView(AppViewIds.etPassword)).setText("");
            Toast.makeText(activity, R.string.pin_wrong, Toast.LENGTH_SHORT).show();
        }
    }
}
