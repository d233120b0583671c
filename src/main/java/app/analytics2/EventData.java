/*
 * Base for events that AnalyticsClient hands whole to the SDK. It keeps a final name and
 * properties set at construction, plus a time and time zone that stay null until setTime stores
 * them together. Subclasses supply the ff value from getType, the event id key and the id itself.
 */
package app.analytics2;

import cn.thinkingdata.analytics.utils.ff;

import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;

public abstract class EventData {

    /**
     * 事件名称
     */
    private final String eventName;

    /**
     * 事件属性
     */
    private final JSONObject properties;

    /**
     * 事件时间
     */
    private Date eventTime;

    /**
     * 时区
     */
    private TimeZone timeZone;

    public EventData(String eventName, JSONObject properties) {
        this.eventName = eventName;
        this.properties = properties;
    }

    public abstract ff getType();

    public abstract String getEventIdKey();

    public abstract String getEventId();

    /**
     * Time and zone are replaced as a pair, so both always come from the same call.
     */
    public void setTime(Date eventTime, TimeZone timeZone) {
        this.eventTime = eventTime;
        this.timeZone = timeZone;
    }

    public String getEventName() {
        return eventName;
    }

    public JSONObject getProperties() {
        return properties;
    }

    public Date getEventTime() {
        return eventTime;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }
}
