// Stand-in for Google Mobile Ads (an ad service, not served on Maven Central): told when the user mutes a native ad.
package com.google.android.gms.ads;

public interface MuteThisAdListener {
    void onAdMuted();
}
