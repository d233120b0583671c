// Stand-in for Google Mobile Ads (an ad service, not served on Maven Central): the reward a rewarded ad grants.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
