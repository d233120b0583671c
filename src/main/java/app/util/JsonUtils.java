package app.util;

import com.google.gson.Gson;

/**
 * JSON for the stats client's request bodies and replies.
 */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /**
     * Null for text that is not JSON of that shape.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        // Malformed text makes Gson throw a RuntimeException, which becomes null; empty text also
        // gives null.
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
