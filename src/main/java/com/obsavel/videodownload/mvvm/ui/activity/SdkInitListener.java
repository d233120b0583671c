/*
 * Supplies one shared listener for ad SDK initialization, and its completion callback does
 * nothing.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import com.mopub.common.SdkInitializationListener;

public final class SdkInitListener implements SdkInitializationListener {
    public static final SdkInitListener INSTANCE = new SdkInitListener();

    @Override
    public final void onInitializationFinished() {
    }
}
