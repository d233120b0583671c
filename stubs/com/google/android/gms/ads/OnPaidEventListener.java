// Stand-in for Google Mobile Ads (an ad service, not served on Maven Central): told of an ad's value.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
