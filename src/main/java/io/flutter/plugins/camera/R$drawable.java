/*
 * Drawable names mapped to int values in assignable static fields, with a private constructor. The
 * values ascend in the string order of the names; the six ic_call_ entries hold 2131165391 through
 * 2131165396.
 */
package io.flutter.plugins.camera;

public final class R$drawable {
  public static int ic_call_answer = 2131165391;
  
  public static int ic_call_answer_low = 2131165392;
  
  public static int ic_call_answer_video = 2131165393;
  
  public static int ic_call_answer_video_low = 2131165394;
  
  public static int ic_call_decline = 2131165395;
  
  public static int ic_call_decline_low = 2131165396;
  
  public static int notification_action_background = 2131165497;
  
  /**
   * notification_bg precedes notification_bg_low, which is followed by _low_normal and
   * _low_pressed, each one higher: 2131165498 to 2131165501.
   */
  public static int notification_bg = 2131165498;
  
  public static int notification_bg_low = 2131165499;
  
  public static int notification_bg_low_normal = 2131165500;
  
  public static int notification_bg_low_pressed = 2131165501;
  
  public static int notification_bg_normal = 2131165502;
  
  public static int notification_bg_normal_pressed = 2131165503;
  
  public static int notification_icon_background = 2131165504;
  
  public static int notification_oversize_large_icon_bg = 2131165505;
  
  public static int notification_template_icon_bg = 2131165506;
  
  public static int notification_template_icon_low_bg = 2131165507;
  
  public static int notification_tile_bg = 2131165508;
  
  public static int notify_panel_notification_icon_bg = 2131165509;
  
  private R$drawable() {}
}
