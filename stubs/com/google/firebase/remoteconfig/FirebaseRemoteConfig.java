// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, a config service not served on Maven Central).
// Serves the defaults the code sets; values a test publishes with publishServerValues become active on the next
// fetchAndActivate, which completes at once. Active values win over defaults; a key with neither reads as
// false, 0 or "".
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> server = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings configSettings) {
        settings = configSettings;
        return Tasks.forResult(null);
    }

    public synchronized FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }

    /** Activates what the server side holds; true when that changed the active values. */
    public synchronized Task<Boolean> fetchAndActivate() {
        // The minimum fetch interval is ignored here; the real fetch is throttled by it and
        // completes later.
        boolean changed = !active.equals(server);
        active.clear();
        active.putAll(server);
        return Tasks.forResult(changed);
    }

    /** The server side of the stand-in: values the next fetchAndActivate makes active. */
    public synchronized void publishServerValues(Map<String, ?> values) {
        for (Map.Entry<String, ?> e : values.entrySet()) {
            server.put(e.getKey(), String.valueOf(e.getValue()));
        }
    }

    private synchronized String value(String key) {
        String v = active.get(key);
        return v != null ? v : defaults.get(key);
    }

    public String getString(String key) {
        String v = value(key);
        return v == null ? "" : v;
    }

    public boolean getBoolean(String key) {
        String v = value(key);
        if (v == null) return false;
        String s = v.trim().toLowerCase();
        if (s.equals("1") || s.equals("true") || s.equals("t") || s.equals("yes") || s.equals("y") || s.equals("on")) return true;
        if (s.isEmpty() || s.equals("0") || s.equals("false") || s.equals("f") || s.equals("no") || s.equals("n") || s.equals("off")) return false;
        throw new IllegalArgumentException("[Value: " + v + "] cannot be converted to a boolean.");
    }

    public long getLong(String key) {
        String v = value(key);
        if (v == null) return 0L;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + v + "] cannot be converted to a long.", e);
        }
    }

    public double getDouble(String key) {
        String v = value(key);
        if (v == null) return 0.0;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + v + "] cannot be converted to a double.", e);
        }
    }
}
