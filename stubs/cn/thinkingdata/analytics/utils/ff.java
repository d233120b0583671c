// Stand-in for the ThinkingData SDK's event data type (cn.thinkingdata.android:ThinkingAnalyticsSDK, not served on Maven Central),
// under the shrunk name app/analytics2 calls it by.
package cn.thinkingdata.analytics.utils;

public enum ff {
    TRACK,
    TRACK_UPDATE,
    TRACK_OVERWRITE
}
