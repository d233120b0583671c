// Stand-in for the Flutter engine (a host program that is not served on Maven Central): the view factories by view type; Dart asks createView for a view of one.
package io.flutter.plugin.platform;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger();

    /** False when a factory is already registered for viewTypeId. */
    public boolean registerViewFactory(@NonNull String viewTypeId, @NonNull PlatformViewFactory factory) {
        return factories.putIfAbsent(viewTypeId, factory) == null;
    }

    /** Dart's request for a view of viewTypeId; null when no factory is registered for it. */
    @Nullable
    public PlatformView createView(@NonNull Context context, @NonNull String viewTypeId, @Nullable Object args) {
        PlatformViewFactory factory = factories.get(viewTypeId);
        // Ids count up from 0 here; in Flutter, Dart picks them.
        return factory == null ? null : factory.create(context, nextId.getAndIncrement(), args);
    }
}
