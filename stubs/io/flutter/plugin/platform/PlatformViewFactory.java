// Stand-in for the Flutter engine (a host program that is not served on Maven Central): makes the platform views of one view type.
package io.flutter.plugin.platform;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.StandardMessageCodec;

public abstract class PlatformViewFactory {
    private final StandardMessageCodec createArgsCodec;

    public PlatformViewFactory(@Nullable StandardMessageCodec createArgsCodec) {
        this.createArgsCodec = createArgsCodec;
    }

    @NonNull
    public abstract PlatformView create(@NonNull Context context, int viewId, @Nullable Object args);

    @Nullable
    public final StandardMessageCodec getCreateArgsCodec() {
        return createArgsCodec;
    }
}
