// Stand-in for the ThinkingData SDK instance (ThinkingAnalyticsSDK, not served on Maven Central), under the
// shrunk member names app/analytics2 calls. It keeps what is tracked: each event with its name, type,
// event id and properties (super properties merged under the event's own), the user properties that
// user_set/setOnce/add/append/unset leave, the timed events and the auto-track types. Nothing is sent.
package cn.thinkingdata.analytics;

import android.os.SystemClock;

import app.analytics2.EventData;
import cn.thinkingdata.analytics.utils.ff;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThinkingAnalyticsSDK {

    public enum AutoTrackEventType { APP_START, APP_END, APP_CLICK, APP_VIEW_SCREEN, APP_CRASH, APP_INSTALL }

    /** One tracked event as the SDK would queue it. */
    public static final class TrackedEvent {
        public final String name;
        public final ff type;
        public final String eventId;
        public final JSONObject properties;

        TrackedEvent(String name, ff type, String eventId, JSONObject properties) {
            this.name = name;
            this.type = type;
            this.eventId = eventId;
            this.properties = properties;
        }
    }

    public final TDConfig config;
    private final List<TrackedEvent> events = new CopyOnWriteArrayList<>();
    private final Map<String, Long> timedEvents = new HashMap<>();
    private final JSONObject superProperties = new JSONObject();
    private final JSONObject userProperties = new JSONObject();
    private final List<AutoTrackEventType> autoTrack = new ArrayList<>();
    private volatile String distinctId;

    ThinkingAnalyticsSDK(TDConfig config) {
        this.config = config;
    }

    synchronized void setSuperProperties(JSONObject json) {
        merge(superProperties, json);
    }

    /** timeEvent: the next track of this name carries #duration in seconds. */
    public synchronized void Q(String eventName) {
        timedEvents.put(eventName, SystemClock.elapsedRealtime());
    }

    /** identify: the distinct id that later events carry. */
    public void z(String id) {
        distinctId = id;
    }

    /** enableAutoTrack. */
    public synchronized void o(List<AutoTrackEventType> types) {
        autoTrack.clear();
        autoTrack.addAll(types);
    }

    /** track of an event object (first, updatable or overwritable event). */
    public void P(EventData event) {
        add(event.getEventName(), event.getType(), event.getEventId(), event.getProperties());
    }

    /** track(eventName, properties). */
    public void R(String eventName, JSONObject properties) {
        add(eventName, ff.TRACK, null, properties);
    }

    /** user_add: adds numbers to the user properties. */
    public synchronized void a0(JSONObject json) {
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String k = it.next();
            put(userProperties, k, userProperties.optDouble(k, 0) + json.optDouble(k, 0));
        }
    }

    /** Whether user_set may be called: once the SDK has an instance. */
    public boolean m() {
        return true;
    }

    /** user_set. */
    public synchronized void d0(JSONObject json) {
        merge(userProperties, json);
    }

    /** flush: events are kept here at once, so there is nothing pending. */
    public void J() {
    }

    /** user_setOnce: keeps a value already set. */
    public synchronized void e0(JSONObject json) {
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String k = it.next();
            if (!userProperties.has(k)) put(userProperties, k, json.opt(k));
        }
    }

    /** user_unset. */
    public synchronized void f0(String[] keys) {
        for (String k : keys) userProperties.remove(k);
    }

    /** user_append: appends to list properties. */
    public synchronized void b0(JSONObject json) {
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String k = it.next();
            JSONArray list = userProperties.optJSONArray(k);
            if (list == null) list = new JSONArray();
            Object v = json.opt(k);
            if (v instanceof JSONArray) {
                for (int i = 0; i < ((JSONArray) v).length(); i++) list.put(((JSONArray) v).opt(i));
            } else {
                list.put(v);
            }
            put(userProperties, k, list);
        }
    }

    private synchronized void add(String name, ff type, String eventId, JSONObject properties) {
        JSONObject all = new JSONObject();
        merge(all, superProperties);
        if (properties != null) merge(all, properties);
        Long start = timedEvents.remove(name);
        if (start != null) put(all, "#duration", (SystemClock.elapsedRealtime() - start) / 1000.0);
        if (distinctId != null) put(all, "#distinct_id", distinctId);
        events.add(new TrackedEvent(name, type, eventId, all));
    }

    private static void merge(JSONObject into, JSONObject from) {
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String k = it.next();
            put(into, k, from.opt(k));
        }
    }

    private static void put(JSONObject json, String k, Object v) {
        try {
            json.put(k, v);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public List<TrackedEvent> getTrackedEvents() {
        return new ArrayList<>(events);
    }

    public synchronized JSONObject getUserProperties() {
        JSONObject copy = new JSONObject();
        merge(copy, userProperties);
        return copy;
    }

    public synchronized List<AutoTrackEventType> getAutoTrackTypes() {
        return new ArrayList<>(autoTrack);
    }
}
