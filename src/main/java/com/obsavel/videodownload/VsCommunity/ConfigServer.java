package com.obsavel.videodownload.VsCommunity;

/**
 * The community/ad-config server's base address. The setting "obsavel.app.server" (a system
 * property) gives it; by default this machine.
 */
public final class ConfigServer {
    private ConfigServer() {
    }

    public static String getAppServer() {
        // Read on each call. The default ends in a slash, so paths are appended without a leading
        // slash.
        return System.getProperty("obsavel.app.server", "http://127.0.0.1:8088/");
    }
}
