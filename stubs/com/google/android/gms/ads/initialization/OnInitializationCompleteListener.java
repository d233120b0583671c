// Stand-in for Google Mobile Ads (an ad service, not served on Maven Central): told when initialization ends.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
