package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.net.AppInfo;
import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the stats client keeps between starts, per target server (SharedPreferences
 * "stats_storage_" + serverType): the persistent uuid, whether the device is registered, the
 * register info, the events still to send and which one-time reports went out.
 */
public final class UuidStorage {
    /**
     * This is null until init: reads then give "" or false, and writes are dropped.
     */
    private static SharedPreferences prefs;

    private UuidStorage() {
    }

    public static void init(Context context, int serverType) {
        // Calling init again with another serverType switches all later reads and writes to that
        // server's file.
        prefs = context.getSharedPreferences("stats_storage_" + serverType, Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        // This returns "" before init or when the key is absent.
        return prefs == null ? "" : prefs.getString(key, "");
    }

    private static void put(String key, String value) {
        if (prefs != null) prefs.edit().putString(key, value).apply();
    }

    public static String getUuid() {
        return get("uuid");
    }

    public static void saveUuid(String uuid) {
        put("uuid", uuid);
    }

    public static boolean isRegistered() {
        return prefs != null && prefs.getBoolean("registered", false);
    }

    /**
     * Set once the server has accepted the device's registration.
     */
    public static void setRegistered() {
        if (prefs != null) prefs.edit().putBoolean("registered", true).apply();
    }

    public static String getRegisterInfo() {
        return get("register_info");
    }

    /**
     * Counts the calls made under that name.
     */
    public static void recordCall(String name) {
        // The count starts at 0, so the first call stores 1.
        if (prefs != null) prefs.edit().putInt("calls_" + name, prefs.getInt("calls_" + name, 0) + 1).apply();
    }

    /**
     * Stored events, oldest first; none when nothing was stored.
     */
    public static List loadEvents() {
        // A null result gives an empty list. The ArrayList copy can be added to by callers.
        Object[] events = JsonUtils.fromJson(get("events"), Object[].class);
        return events == null ? new ArrayList() : new ArrayList(Arrays.asList(events));
    }

    /**
     * Seconds since this start of the stats client.
     */
    public static long getActiveDuration() {
        long start = AppInfo.getInstance().startTimeSeconds;
        // A start of 0 means it was not recorded, so the duration is 0. For example, a start of
        // 1000 s and a clock of 1,060,000 ms give 60.
        return start == 0 ? 0 : System.currentTimeMillis() / 1000 - start;
    }

    public static boolean isReferrerReported() {
        return prefs != null && prefs.getBoolean("referrer_reported", false);
    }

    public static boolean isHistoryReported(String productType) {
        return prefs != null && prefs.getBoolean("history_reported_" + productType, false);
    }

    /**
     * Forgets the one-time reports, so referrer and purchase history go out again.
     */
    public static void clearReports() {
        if (prefs == null) return;
        // History keys are found by their prefix because the product types are not listed.
        SharedPreferences.Editor editor = prefs.edit().remove("referrer_reported");
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith("history_reported_")) editor.remove(key);
        }
        // The uuid, the registered flag and the stored events stay as they are.
        editor.apply();
    }
}
