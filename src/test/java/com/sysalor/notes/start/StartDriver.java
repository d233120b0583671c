/*
 * Runs as a console program. main runs this class's one test through JUnit, so Robolectric
 * supplies the Android host, and it exits with 0 on success or 1 otherwise. The test boots App,
 * SplashActivity and MainActivity in the order the app does. It installs a listener that prints
 * every native call to Dart. It then reads method calls from standard input until the input ends.
 * Each line is split into channel, method and JSON arguments, converted to Java maps and lists,
 * and sent through the messenger. The main looper is then advanced until a Reply prints the answer
 * or 5 seconds pass.
 */
package com.sysalor.notes.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.sysalor.notes.applacation.App;
import com.sysalor.notes.mvvm.ui.activity.MainActivity;
import com.sysalor.notes.mvvm.ui.activity.SplashActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the Dart side's part and no more. Under Robolectric (the Android host) it creates the
 * real App, starts SplashActivity, follows it to MainActivity and its engine, then reads lines
 * "<channel> <method> <JSON arguments>" from standard input, hands each to the engine's messenger as
 * the Flutter UI would, runs the main looper, and prints each reply and each native-to-Dart call.
 * The README gives the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartDriver {

    public static void main(String[] args) {
        // Set before JUnit starts Robolectric, so the plain Android jars are loaded.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(StartDriver.class);
        // runClasses prints no report, so each failure's trace is printed here before the exit.
        for (Failure failure : result.getFailures()) {
            System.out.println("failed: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    @Test
    public void start() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // The host gives the device the Android id a real device has.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
        System.out.println("start: " + app.getClass().getName());
        // setup() runs create, start and resume, so SplashActivity does its start work and
        // requests the next activity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("start: " + SplashActivity.class.getName());
        // MainActivity is built from the intent SplashActivity started, so it receives what Splash
        // passed.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Prints whether the engine exists; the next line fails if it is null.
        System.out.println("start: " + MainActivity.class.getName() + " (engine configured: "
                + (main.getFlutterEngine() != null) + ")");
        BinaryMessenger messenger = main.getFlutterEngine().getDartExecutor().getBinaryMessenger();
        // Echoes every call native code sends to Dart, with its arguments as JSON.
        messenger.setDartListener((channel, call) ->
                System.out.println("dart <- " + channel + " " + call.method + " " + toJson(call.arguments)));
        // Gives the app 1.5 s of looper time to finish its start-up work before input is read.
        idle(1500);
        System.out.println("ready: <channel> <method> <JSON arguments>, one call a line");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped, so an input file can carry
            // comments.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // A limit of 3 splits only on the first two runs of whitespace, so the JSON may
            // contain spaces: "app_plugin isNewUser" gives 2 parts and null arguments, while a
            // line ending in {"k": 1} keeps that object whole as the third part.
            String[] parts = line.split("\\s+", 3);
            if (parts.length < 2) {
                System.out.println("? expected: <channel> <method> <JSON arguments>");
                continue;
            }
            // nextValue reads any JSON value: an object, array, string, number or literal.
            Object arguments = parts.length == 3 ? fromJson(new JSONTokener(parts[2]).nextValue()) : null;
            Reply reply = new Reply(parts[0] + " " + parts[1]);
            messenger.callDart(parts[0], parts[1], arguments, reply);
            // Waits up to 5 s of real time; a reply that comes later is still printed by Reply
            // when it arrives.
            long deadline = System.currentTimeMillis() + 5_000;
            while (!reply.done && System.currentTimeMillis() < deadline) {
                idle(50);
            }
            if (!reply.done) {
                System.out.println("reply " + reply.name + ": (none yet)");
            }
        }
    }

    /**
     * Advances the main looper in 10 ms steps while sleeping 10 ms of real time until the wall
     * clock passes the end; the do/while makes at least one step even for 0 ms.
     */
    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            // The main looper's clock moves with real time, so delayed work (the route after 1 s) runs.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Turns org.json values into plain Java maps, lists and scalars, and JSONObject.NULL into
     * null; for example, {"a": [1, null]} becomes a map from a to a list of 1 and null.
     */
    private static Object fromJson(Object value) throws Exception {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    private static String toJson(Object value) {
        Object wrapped = JSONObject.wrap(value);
        // wrap turns maps, collections and arrays into JSON types, and null into JSONObject.NULL,
        // which prints as null; a string is quoted so it prints as JSON text.
        return wrapped instanceof String ? JSONObject.quote((String) wrapped) : String.valueOf(wrapped);
    }

    /**
     * Prints a reply as soon as the handler gives it, labelled with the channel and method.
     */
    private static final class Reply implements MethodChannel.Result {
        final String name;
        /**
         * volatile makes a write from any thread visible to the read loop that polls it.
         */
        volatile boolean done;

        Reply(String name) {
            this.name = name;
        }

        @Override
        public void success(Object result) {
            done = true;
            System.out.println("reply " + name + ": " + toJson(result));
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            done = true;
            System.out.println("reply " + name + ": error " + errorCode + " " + errorMessage);
        }

        @Override
        public void notImplemented() {
            done = true;
            System.out.println("reply " + name + ": not implemented");
        }
    }
}
