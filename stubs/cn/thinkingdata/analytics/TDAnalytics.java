// Stand-in for the ThinkingData SDK's static entry (TDAnalytics, not served on Maven Central), under the shrunk
// names app/analytics2 calls: a = the instances by app id, a(config) = init, b = the default instance,
// b(json) = set the super (common) properties that every later event carries.
package cn.thinkingdata.analytics;

import java.util.HashMap;

import org.json.JSONObject;

public final class TDAnalytics {
    public static final HashMap<String, ThinkingAnalyticsSDK> a = new HashMap<>();
    public static volatile ThinkingAnalyticsSDK b;

    private TDAnalytics() {
    }

    public static synchronized void a(TDConfig config) {
        ThinkingAnalyticsSDK sdk = a.get(config.appId);
        if (sdk == null) {
            sdk = new ThinkingAnalyticsSDK(config);
            a.put(config.appId, sdk);
        }
        if (b == null) b = sdk;
    }

    public static void b(JSONObject superProperties) {
        ThinkingAnalyticsSDK sdk = b;
        if (sdk != null) sdk.setSuperProperties(superProperties);
    }
}
