package app.tracking;

/**
 * Keys and types of the analytics events that AnalyticsClient builds.
 */
public final class AnalyticsKeys {
    public static final String EVENT_NAME = "event_name";
    public static final String VALUE = "value";
    public static final String TRACK = "track";
    public static final String TIME_EVENT = "time_event";
    /**
     * The leading # is part of the key string and must be sent exactly as written.
     */
    public static final String ACCOUNT_ID = "#account_id";
    public static final String DISTINCT_ID = "#distinct_id";

    private AnalyticsKeys() {
    }
}
