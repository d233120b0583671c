package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The stats client's device id: generated once, kept in SharedPreferences "stats_device".
 */
public final class DeviceIdUtils {
    private static final String PREFS = "stats_device";
    private static final String KEY = "device_id";

    private DeviceIdUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The stored id, or "" when none has been saved.
     */
    public static String getDeviceId(Context context) {
        // A null context reads as no id, so generate then returns a fresh id that it cannot save,
        // and a new one on every call.
        return context == null ? "" : prefs(context).getString(KEY, "");
    }

    /**
     * The stored id, else a new one that is saved.
     */
    public static String generate(Context context) {
        String id = getDeviceId(context);
        if (id.isEmpty()) {
            // UUID text without its dashes: 32 lowercase hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            save(context, id);
        }
        return id;
    }

    public static void save(Context context, String id) {
        // apply writes to disk in the background; a later getDeviceId in this process already sees
        // the new value.
        if (context != null) prefs(context).edit().putString(KEY, id).apply();
    }
}
