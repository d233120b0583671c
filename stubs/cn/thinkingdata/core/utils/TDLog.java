// Stand-in for the ThinkingData SDK's log switch (TDCore, not served on Maven Central): writes to logcat while enabled.
package cn.thinkingdata.core.utils;

import android.util.Log;

public final class TDLog {
    private static volatile boolean enabled;

    private TDLog() {
    }

    public static void setEnableLog(boolean enable) {
        enabled = enable;
    }

    public static void e(String tag, String msg) {
        if (enabled) Log.e(tag, msg);
    }
}
