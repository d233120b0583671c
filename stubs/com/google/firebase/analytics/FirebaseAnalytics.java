// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, an analytics service not served on Maven Central):
// keeps every logged event with its parameters, the user id, and hands out one app-instance id through a Task.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseAnalytics {

    public static final class Param {
        public static final String CURRENCY = "currency";
        public static final String VALUE = "value";

        private Param() {
        }
    }

    /** One logged event: its name and a copy of its parameters. */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private static FirebaseAnalytics instance;

    private final List<LoggedEvent> events = new CopyOnWriteArrayList<>();
    private final String appInstanceId = UUID.randomUUID().toString().replace("-", "");
    private volatile String userId;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Events are only kept in memory here; Firebase Analytics uploads them and drops names or
        // parameters over its limits.
        events.add(new LoggedEvent(name, params == null ? new Bundle() : new Bundle(params)));
    }

    public void setUserId(String id) {
        userId = id;
    }

    public Task<String> getAppInstanceId() {
        return Tasks.forResult(appInstanceId);
    }

    /** What has been logged so far, oldest first. */
    public List<LoggedEvent> getLoggedEvents() {
        return new ArrayList<>(events);
    }

    public String getUserId() {
        return userId;
    }
}
