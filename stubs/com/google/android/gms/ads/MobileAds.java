// Stand-in for Google Mobile Ads (an ad service, not served on Maven Central): loads complete at once with a plain ad; a test may make them fail.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * initialize reports completion before it returns here; the real SDK reports it later.
 */
public class MobileAds {
    /** When a test sets this, every load reports it to onAdFailedToLoad instead of loading an ad. */
    public static LoadAdError loadError;
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    /** Answers one load at once: the error a test set, else the loaded ad. */
    public static <T> void complete(T ad, AdLoadCallback<T> callback) {
        if (loadError != null) {
            callback.onAdFailedToLoad(loadError);
        } else {
            callback.onAdLoaded(ad);
        }
    }
}
