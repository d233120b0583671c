/*
 * Abstract EventData subtype that AnalyticsClient.trackEvent and logEvent accept directly.
 */
package app.analytics2;

import org.json.JSONObject;

public abstract class DataEvent extends EventData {

  public DataEvent(String eventName, JSONObject properties) {
    super(eventName, properties);
  }



}
