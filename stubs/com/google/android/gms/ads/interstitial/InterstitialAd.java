// Stand-in for Google Mobile Ads (an ad service, not served on Maven Central): a full-screen ad (InterstitialAd).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class InterstitialAd extends FullScreenAd {
    /**
     * The callback runs before load returns here; the real load reports later.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        MobileAds.complete(new InterstitialAd(), callback);
    }

    public void show(Activity activity) {
        present(activity, null);
    }
}
