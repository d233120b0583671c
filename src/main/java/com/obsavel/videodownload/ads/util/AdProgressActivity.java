/*
 * A bare screen that shows the progress dialog layout and closes itself as soon as it loses the
 * foreground.
 */
package com.obsavel.videodownload.ads.util;

import android.app.Activity;
import android.os.Bundle;

import com.twitter.videodownload.videodownloaderfortwitter.R;

public class AdProgressActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Finishing on pause means this screen never stays in the back stack once anything covers
        // it.
        finish();
    }
}
