// Stand-in for the ThinkingData SDK's TDConfig (not served on Maven Central): the context, app id and receiving
// server of one SDK instance; the field o (the context) is the shrunk name app/analytics2 reads.
package cn.thinkingdata.analytics;

import android.content.Context;

public final class TDConfig {
    public final Context o;
    public final String appId;
    public final String serverUrl;

    private TDConfig(Context context, String appId, String serverUrl) {
        this.o = context;
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    public static TDConfig getInstance(Context context, String appId, String serverUrl) {
        return new TDConfig(context, appId, serverUrl);
    }
}
