// Stand-in for the Flutter engine (a host program that is not served on Maven Central): a native view shown inside the Flutter UI.
package io.flutter.plugin.platform;

import android.view.View;

import androidx.annotation.Nullable;

public interface PlatformView {
    @Nullable
    View getView();

    void dispose();
}
