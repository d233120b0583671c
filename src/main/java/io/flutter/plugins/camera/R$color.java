/*
 * Color names mapped to int values in static fields that are neither final nor compile-time
 * constants, so switch labels cannot use them; the values increase in the string order of the
 * names.
 */
package io.flutter.plugins.camera;

public final class R$color {
  public static int androidx_core_ripple_material_light = 2131034139;
  
  public static int androidx_core_secondary_text_default_material_light = 2131034140;
  
  public static int call_notification_answer_color = 2131034159;
  
  public static int call_notification_decline_color = 2131034160;
  
  public static int notification_action_color_filter = 2131034789;
  
  public static int notification_icon_bg_color = 2131034790;
  
  public static int ripple_material_light = 2131034807;
  
  public static int secondary_text_default_material_light = 2131034809;
  
  private R$color() {}
}
