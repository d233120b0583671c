// Stand-in for the Flutter engine (a host program that is not served on Maven Central): the registrant that the Flutter tool generates for the Dart app's pub plugins.
// Those plugins belong to the Dart side, which is not in this tree, so it registers none.
package io.flutter.plugins;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    private GeneratedPluginRegistrant() {
    }

    public static void registerWith(@NonNull FlutterEngine flutterEngine) {
    }
}
