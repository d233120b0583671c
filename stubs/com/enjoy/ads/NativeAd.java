package com.enjoy.ads;

/**
 * Stand-in for the private "Enjoy" ads SDK's native ad (an ad service, not rebuilt): the older
 * downloader's splash entry only holds one, and none is ever loaded.
 */
public class NativeAd {
    private IAdListener iAdListener;

    public void setiAdListener(IAdListener iAdListener) {
        this.iAdListener = iAdListener;
    }

    /** The user tapped the ad. */
    public void click() {
        if (iAdListener != null) {
            iAdListener.onAdClicked();
        }
    }
}
