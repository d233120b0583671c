// Stand-in for the Flutter engine (a host program that is not served on Maven Central): a method call with its arguments.
package io.flutter.plugin.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public final class MethodCall {
    @NonNull
    public final String method;
    @Nullable
    public final Object arguments;

    public MethodCall(@NonNull String method, @Nullable Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The value under key when the arguments are a map; null when they are null. */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T argument(@NonNull String key) {
        if (arguments == null) {
            return null;
        }
        // Only Map arguments are read; a JSONObject, which Flutter reads, throws here.
        if (arguments instanceof Map) {
            return (T) ((Map<?, ?>) arguments).get(key);
        }
        throw new ClassCastException("arguments are not a map: " + arguments.getClass().getName());
    }

    public boolean hasArgument(@NonNull String key) {
        if (arguments == null) {
            return false;
        }
        if (arguments instanceof Map) {
            return ((Map<?, ?>) arguments).containsKey(key);
        }
        throw new ClassCastException("arguments are not a map: " + arguments.getClass().getName());
    }
}
