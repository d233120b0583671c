/*
 * Same shape as OverwriteEvent, but it reports ff.TRACK_UPDATE. The event id given at construction
 * is returned under the "#event_id" key.
 */
package app.analytics2;

import cn.thinkingdata.analytics.utils.ff;

import org.json.JSONObject;

public class UpdateEvent extends DataEvent {

  private final String eventId;

  public UpdateEvent(String eventName, JSONObject properties, String eventId) {
    super(eventName, properties);
    this.eventId = eventId;
  }

  @Override
  public ff getType() {
    return ff.TRACK_UPDATE;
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
