/*
 * Carries a name and JSON properties up to DataEvent and reports itself as ff.TRACK.
 */
package event;

import app.analytics2.DataEvent;

import cn.thinkingdata.analytics.utils.ff;

import org.json.JSONObject;

/**
 * A plain tracked event, with no event id.
 */
public class AnalyticsEvent extends DataEvent {

  public AnalyticsEvent(String eventName, JSONObject properties) {
    super(eventName, properties);
  }

  @Override
  public ff getType() {
    return ff.TRACK;
  }

  /**
   * Both id getters return null, so no id key or value is attached.
   */
  @Override
  public String getEventIdKey() {
    return null;
  }

  @Override
  public String getEventId() {
    return null;
  }
}
