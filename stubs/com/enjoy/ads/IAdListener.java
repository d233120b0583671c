package com.enjoy.ads;

/** Stand-in for the "Enjoy" ads SDK's ad callback (an ad service, not rebuilt): told when the user taps the ad. */
public interface IAdListener {
    void onAdClicked();
}
