package com.obsavel.videodownload.mvvm.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** "Forgot PIN": the safe box's PIN is chosen anew on the set-PIN screen. */
public final class FindPinActivity extends BaseActivity {
    public static final FindPinCompanion companion = new FindPinCompanion();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetPinActivity.Companion.start(this);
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
