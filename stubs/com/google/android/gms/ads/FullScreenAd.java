// Stand-in for Google Mobile Ads (an ad service, not served on Maven Central): what the full-screen ads share. Showing one shows nothing and reports shown, then (when rewarded) the reward, then dismissed.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private final ResponseInfo responseInfo = new ResponseInfo();

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    protected void present(Activity activity, OnUserEarnedRewardListener reward) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback != null) callback.onAdShowedFullScreenContent();
        if (reward != null) reward.onUserEarnedReward(new com.google.android.gms.ads.rewarded.RewardItem() { });
        if (callback != null) callback.onAdDismissedFullScreenContent();
    }
}
