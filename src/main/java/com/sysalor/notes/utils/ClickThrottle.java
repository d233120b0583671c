/*
 * Rejects a repeated tap on the same id within a time window, using one static last-tap time and
 * id shared by every caller.
 */
package com.sysalor.notes.utils;

public final class ClickThrottle {
  public static final ClickThrottle INSTANCE;
  private static long lastTapTime;
  private static int lastTapId;

  private ClickThrottle() {
  }

  public static final boolean isRapidTap(Integer id) {
    // A null id is passed on as 0, so null taps can be throttled here, unlike a null passed to
    // isRapidTapWithin directly.
    return isRapidTapWithin(id != null ? id.intValue() : 0, 1000L);
  }

  // Returns true when the same id was tapped again within windowMs of the previous tap.
  public static final boolean isRapidTapWithin(Integer id, long windowMs) {
    long now = System.currentTimeMillis();
    long delta = now - lastTapTime;
    int tag = id == null ? 0 : id.intValue();
    // A rejected tap does not move lastTapTime, so with a 1000 ms window, taps at t, t+600 and
    // t+1100 return false, true, false.
    if (id != null && lastTapId == tag && lastTapTime > 0L && delta < windowMs && delta > 0L) {
      return true;
    } else {
      lastTapTime = now;
      lastTapId = tag;
      return false;
    }
  }

  static {
    ClickThrottle instance = new ClickThrottle();
    INSTANCE = instance;
    lastTapId = -1;
  }
}
