// Stand-in for the Flutter engine (a host program that is not served on Maven Central): runs the Dart entrypoint; its messenger is where Dart's calls come in.
package io.flutter.embedding.engine.dart;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor {
    private final BinaryMessenger binaryMessenger = new BinaryMessenger();
    private boolean executingDart;

    @NonNull
    public BinaryMessenger getBinaryMessenger() {
        return binaryMessenger;
    }

    /** The Dart code is not here: this only marks the entrypoint as started, once. */
    public void executeDartEntrypoint(@NonNull DartEntrypoint dartEntrypoint) {
        if (executingDart) {
            return;
        }
        executingDart = true;
    }

    public static class DartEntrypoint {
        @NonNull
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(@NonNull String dartEntrypointFunctionName) {
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        @NonNull
        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("main");
        }
    }
}
