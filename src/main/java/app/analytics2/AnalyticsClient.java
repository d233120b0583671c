/*
 * Static helpers over the ThinkingData SDK that initialize TDAnalytics and ReportManager, switch
 * logging, track events, set properties and look up the distinct id. String setters wrap their
 * argument in a small JSONObject under AnalyticsKeys names. They then pass it to the static
 * TDAnalytics.b(JSONObject) or to dispatchEvent, which routes by a type string. Every read of the
 * field TDAnalytics.b is null-checked, so the matching calls do nothing while it is null.
 */
package app.analytics2;

import cn.thinkingdata.analytics.TDAnalytics;
import cn.thinkingdata.analytics.TDConfig;
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK;
import cn.thinkingdata.core.utils.TDLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import app.analytics.ReportManager;
import app.tracking.AnalyticsHolder;
import app.tracking.AnalyticsKeys;

public abstract class AnalyticsClient {

  /**
   * Sends one flag to both TDLog and ReportManager's debug mode; the result of
   * AnalyticsHolder.getInstance() is not kept.
   */
  public static void setLogEnabled(boolean isLog) {
    HashMap instances = TDAnalytics.a;
    TDLog.setEnableLog(isLog);
    AnalyticsHolder.getInstance();
    ReportManager.getInstance().setDebug(isLog);
  }


  public static void timeEvent(String eventName) {
    ThinkingAnalyticsSDK thinkingAnalyticsSDK = TDAnalytics.b;
    if (thinkingAnalyticsSDK != null) {
      thinkingAnalyticsSDK.Q(eventName);
    }
  }

  public static void identify(String distinctId) {
    ThinkingAnalyticsSDK thinkingAnalyticsSDK = TDAnalytics.b;
    if (thinkingAnalyticsSDK != null) {
      thinkingAnalyticsSDK.z(distinctId);
    }
  }


  public static void track(String eventName) {
    // The cast picks the String overload, since a bare null would be ambiguous with track(String,
    // JSONObject).
    track(eventName, (String) null);
  }



  /**
   * Builds an object with the event-name and value keys and routes it by the AnalyticsKeys.TRACK
   * type; with a null value, JSONObject.put removes the value key instead of storing null.
   */
  public static void track(String eventName, String value) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put(AnalyticsKeys.EVENT_NAME, eventName);
      jsonObject.put(AnalyticsKeys.VALUE, value);
    } catch (Exception e) {
      e.printStackTrace();
    }
    dispatchEvent(AnalyticsKeys.TRACK, jsonObject);
  }

  /**
   * Builds the same one-key object as setUserProperty and sends it through the static
   * TDAnalytics.b; the only difference is that it then starts timing AnalyticsKeys.TIME_EVENT.
   */
  public static void setCommonProperty(String property) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put(AnalyticsKeys.VALUE, property);
    } catch (Exception e) {
      e.printStackTrace();
    }
    TDAnalytics.b(jsonObject);
    timeEvent(AnalyticsKeys.TIME_EVENT);
  }





  /**
   * Account and distinct-id setters use the same static TDAnalytics.b call; setDistinctId does not
   * go through identify.
   */
  public static void setAccountId(String accountId) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put(AnalyticsKeys.ACCOUNT_ID, accountId);
    } catch (Exception e) {
      e.printStackTrace();
    }
    TDAnalytics.b(jsonObject);
  }

  public static void setDistinctId(String distinctId) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put(AnalyticsKeys.DISTINCT_ID, distinctId);
    } catch (Exception e) {
      e.printStackTrace();
    }
    TDAnalytics.b(jsonObject);

  }

  public static void setUserProperty(String property) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put(AnalyticsKeys.VALUE, property);
    } catch (Exception e) {
      e.printStackTrace();
    }
    TDAnalytics.b(jsonObject);
  }

  /**
   * Asks with generateIfMissing false first; only a null or empty result leads to a second query
   * with generateIfMissing true. That second result is returned as is, even if empty.
   */
  public static String getDistinctId() {
    String distinctId = queryDistinctId(false);
    if (distinctId == null || distinctId.isEmpty()) {
      distinctId = queryDistinctId(true);
    }
    return distinctId;
  }

  /**
   * Passes the flag straight to ReportManager.getUuid; getDistinctId uses this to retry with true.
   */
  public static String queryDistinctId(boolean generateIfMissing) {
    return ReportManager.getInstance().getUuid(generateIfMissing);
  }

  /**
   * Maps bit flags to auto-track types: 1 start, 2 end, 4 click, 8 view screen, 0x10 crash, 0x20
   * install. For example, 5 (1|4) enables APP_START and APP_CLICK. Higher bits are ignored, and 0
   * passes an empty list to o.
   */
  public static void enableAutoTrack(int eventType) {
    ThinkingAnalyticsSDK thinkingAnalyticsSDK = TDAnalytics.b;
    if (thinkingAnalyticsSDK != null) {

      List<ThinkingAnalyticsSDK.AutoTrackEventType> eventTypeList = new ArrayList<>();
      if ((eventType & 1) > 0) {
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_START);
      }
      if ((eventType & 2) > 0) {
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_END);
      }
      if ((eventType & 4) > 0) {
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CLICK);
      }
      if ((eventType & 8) > 0) {
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_VIEW_SCREEN);
      }
      if ((eventType & 0x10) > 0) {
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CRASH);
      }
      if ((eventType & 0x20) > 0) {
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL);
      }

      thinkingAnalyticsSDK.o(eventTypeList);
    }
  }

  /**
   * TDAnalytics.a(config) runs first, then ReportManager.init receives the config's o field and
   * the server type.
   */
  public static void initialize(TDConfig config, int serverType) {
    TDAnalytics.a(config);
    AnalyticsHolder.getInstance();
    ReportManager.getInstance().init(config.o, serverType);
  }


  public static void logEvent(String eventName) {
    logEventWithProperties(eventName, null);
  }

  public static void logEvent(DataEvent eventData) {
    trackEvent(eventData);
  }

  /**
   * Tracks the event under its own name with these properties (none when null).
   */
  public static void logEventWithProperties(String eventName, JSONObject properties) {
    ThinkingAnalyticsSDK thinkingAnalyticsSDK = TDAnalytics.b;
    if (thinkingAnalyticsSDK != null) {
      thinkingAnalyticsSDK.R(eventName, properties);
    }
  }

  /**
   * Both trackEvent(String, JSONObject) and track(String, JSONObject) are plain aliases of
   * logEventWithProperties.
   */
  public static void trackEvent(String eventName, JSONObject properties) {
    logEventWithProperties(eventName, properties);
  }

  public static void track(String eventName, JSONObject properties) {
    logEventWithProperties(eventName, properties);
  }

  public static void trackEvent(DataEvent eventData) {
    ThinkingAnalyticsSDK thinkingAnalyticsSDK = TDAnalytics.b;
    if (thinkingAnalyticsSDK != null) {
      thinkingAnalyticsSDK.P(eventData);
    }
  }

  /**
   * event_set_common goes to the static TDAnalytics.b and each user_* name goes to its own SDK
   * method. Any other type is tracked as an event named by that type, with the object as its
   * properties.
   */
  public static void dispatchEvent(String type, JSONObject jsonObject) {
    if ("event_set_common".equals(type)) {
      TDAnalytics.b(jsonObject);
    } else if ("user_add".equals(type)) {
      ThinkingAnalyticsSDK thinkingAnalyticsSDK = TDAnalytics.b;
      if (thinkingAnalyticsSDK != null) {
        thinkingAnalyticsSDK.a0(jsonObject);
      }
    } else if ("user_set".equals(type)) {
      ThinkingAnalyticsSDK thinkingAnalyticsSDK = TDAnalytics.b;
      // user_set is applied only when the instance exists and m() returns true; either way, an
      // error-level log records which path was taken.
      if (thinkingAnalyticsSDK == null || !thinkingAnalyticsSDK.m()) {
        TDLog.e("EnjoyAnalytics", "noNeedCallUserSet");
      } else {
        TDLog.e("EnjoyAnalytics", "canCallUserSet");
        ThinkingAnalyticsSDK userSetInstance = TDAnalytics.b;
        if (userSetInstance != null) {
          userSetInstance.d0(jsonObject);
        }
        ThinkingAnalyticsSDK followUpInstance = TDAnalytics.b;
        if (followUpInstance != null) {
          followUpInstance.J();
        }
      }
    } else if ("user_setOnce".equals(type)) {
      ThinkingAnalyticsSDK thinkingAnalyticsSDK = TDAnalytics.b;
      if (thinkingAnalyticsSDK != null) {
        thinkingAnalyticsSDK.e0(jsonObject);
      }
    } else if ("user_unset".equals(type)) {
      // Only the keys are used and the values are ignored, so {"a":1,"b":2} unsets a and b in the
      // JSONObject's iteration order.
      List<String> keys = new ArrayList<>();
      Iterator<String> iterator = jsonObject.keys();
      while (iterator.hasNext()) {
        keys.add(iterator.next());
      }
      String[] keysToUnset = keys.toArray(new String[0]);
      ThinkingAnalyticsSDK thinkingAnalyticsSDK = TDAnalytics.b;
      if (thinkingAnalyticsSDK != null) {
        thinkingAnalyticsSDK.f0(keysToUnset);
      }
    } else if ("user_append".equals(type)) {
      ThinkingAnalyticsSDK thinkingAnalyticsSDK = TDAnalytics.b;
      if (thinkingAnalyticsSDK != null) {
        thinkingAnalyticsSDK.b0(jsonObject);
      }
    } else {
      ThinkingAnalyticsSDK thinkingAnalyticsSDK = TDAnalytics.b;
      if (thinkingAnalyticsSDK != null) {
        thinkingAnalyticsSDK.R(type, jsonObject);
      }
    }
  }
}
