/*
 * Records a MethodChannel.Result reply in public fields that tests read or poll. call sends one
 * method call and returns the recorder at once, possibly before any reply has come.
 */
package com.sysalor.notes.plugins;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/** Dart's side of a call in tests: the reply a handler gave, as Dart would get it. */
public final class Replies implements MethodChannel.Result {
    /**
     * Each of the three callbacks sets this flag, so a test can wait for any kind of reply by
     * polling it.
     */
    public boolean replied;
    public Object value;
    public String errorCode;
    public boolean notImplemented;

    public static Replies call(BinaryMessenger messenger, String channel, String method, Object arguments) {
        Replies reply = new Replies();
        messenger.callDart(channel, method, arguments, reply);
        return reply;
    }

    @Override
    public void success(Object result) {
        replied = true;
        value = result;
    }

    @Override
    public void error(String code, String message, Object details) {
        replied = true;
        // Only the code is kept; the message and details are dropped.
        errorCode = code;
    }

    @Override
    public void notImplemented() {
        replied = true;
        notImplemented = true;
    }
}
