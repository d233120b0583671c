/*
 * String names mapped to int values in static fields that are not final. The seven
 * call_notification_ entries hold the consecutive values 2131820631 to 2131820637, in the string
 * order of their suffixes.
 */
package io.flutter.plugins.camera;

public final class R$string {
  public static int androidx_startup = 2131820621;
  
  public static int call_notification_answer_action = 2131820631;
  
  public static int call_notification_answer_video_action = 2131820632;
  
  public static int call_notification_decline_action = 2131820633;
  
  public static int call_notification_hang_up_action = 2131820634;
  
  public static int call_notification_incoming_text = 2131820635;
  
  public static int call_notification_ongoing_text = 2131820636;
  
  public static int call_notification_screening_text = 2131820637;
  
  public static int status_bar_notification_info_overflow = 2131820915;
  
  private R$string() {}
}
