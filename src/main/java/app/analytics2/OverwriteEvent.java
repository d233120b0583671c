/*
 * DataEvent that reports ff.TRACK_OVERWRITE and returns the caller-given event id under the
 * "#event_id" key. The name and properties pass to EventData unchanged.
 */
package app.analytics2;

import cn.thinkingdata.analytics.utils.ff;

import org.json.JSONObject;

public class OverwriteEvent extends DataEvent {


  private final String eventId;

  public OverwriteEvent(String eventName, JSONObject properties, String eventId) {
    super(eventName, properties);
    this.eventId = eventId;
  }

  @Override
  public ff getType() {
    return ff.TRACK_OVERWRITE;
  }

  @Override
  public String getEventIdKey() {
    return "#event_id";
  }

  @Override
  public String getEventId() {
    return eventId;
  }
}
