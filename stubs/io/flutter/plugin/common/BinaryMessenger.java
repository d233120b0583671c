// Stand-in for the Flutter engine (a host program that is not served on Maven Central): the messenger between the native side and Dart.
// Dart's side of it: callDart hands a call made on a channel to the handler set there and its reply to
// the caller's Result (an error reply when the handler throws); native-to-Dart calls are kept in order and answered with what a test or the
// start's driver set with answerFromDart for that channel and method, else null.
package io.flutter.plugin.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new ConcurrentHashMap<>();
    private final Map<String, Object> dartAnswers = new ConcurrentHashMap<>();
    private final List<Map.Entry<String, MethodCall>> callsToDart = new ArrayList<>();
    @Nullable
    private volatile BiConsumer<String, MethodCall> dartListener;

    void setMethodCallHandler(@NonNull String channel, @Nullable MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    void sendToDart(@NonNull String channel, @NonNull MethodCall call, @Nullable MethodChannel.Result callback) {
        synchronized (callsToDart) {
            callsToDart.add(Map.entry(channel, call));
        }
        BiConsumer<String, MethodCall> listener = dartListener;
        if (listener != null) {
            listener.accept(channel, call);
        }
        if (callback != null) {
            // This runs before the call returns and gives success(null) when no answer is set.
            // Flutter replies asynchronously and gives notImplemented when Dart has no handler.
            callback.success(dartAnswers.get(channel + "/" + call.method));
        }
    }

    /**
     * Dart calls method on channel; with no handler set there, the reply is notImplemented. A handler
     * that throws gets the engine's error reply: code "error" and the exception's message.
     */
    public void callDart(@NonNull String channel, @NonNull String method, @Nullable Object arguments,
                         @NonNull MethodChannel.Result reply) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        } catch (Exception e) {
            reply.error("error", e.getMessage(), null);
        }
    }

    /** What Dart answers when the native side invokes method on channel. */
    public void answerFromDart(@NonNull String channel, @NonNull String method, @Nullable Object answer) {
        if (answer == null) {
            dartAnswers.remove(channel + "/" + method);
        } else {
            dartAnswers.put(channel + "/" + method, answer);
        }
    }

    /** The native-to-Dart calls so far, oldest first, each as (channel, call). */
    @NonNull
    public List<Map.Entry<String, MethodCall>> callsToDart() {
        synchronized (callsToDart) {
            return new ArrayList<>(callsToDart);
        }
    }

    /** Told of each native-to-Dart call as it is made. */
    public void setDartListener(@Nullable BiConsumer<String, MethodCall> listener) {
        dartListener = listener;
    }
}
