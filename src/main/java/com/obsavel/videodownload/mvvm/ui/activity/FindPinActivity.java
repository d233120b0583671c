package com.obsavel.videodownload.mvvm.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.twitter.videodownload.videodownloaderfortwitter.R;

/**
 * "Forgot PIN": the tree keeps no recovery data for the safe box's PIN (SetPinActivity stores the
 * PIN alone), so nothing can prove the owner here; the screen says so and closes, and the PIN stays.
 */
public final class FindPinActivity extends BaseActivity {
    public static final FindPinCompanion companion = new FindPinCompanion();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LENGTH_LONG, because the screen closes right after and the toast outlives it.
        Toast.makeText(this, R.string.pin_unrecoverable, Toast.LENGTH_LONG).show();
        // Finishes inside onCreate with no layout set, so the toast is all the user sees. The
        // stored PIN is untouched.
        finish();
    }

    public static final class FindPinCompanion {
        private FindPinCompanion() {
        }

        public void start(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, FindPinActivity.class));
            }
        }
    }
}
