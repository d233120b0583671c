/*
 * Layout names mapped to int values in assignable static fields. The values rise with the names in
 * string order; for example, notification_action at 2131493014 comes before
 * notification_action_tombstone at 2131493015.
 */
package io.flutter.plugins.camera;

public final class R$layout {
  public static int custom_dialog = 2131492910;
  
  public static int ime_base_split_test_activity = 2131492954;
  
  public static int ime_secondary_split_test_activity = 2131492955;
  
  public static int notification_action = 2131493014;
  
  public static int notification_action_tombstone = 2131493015;
  
  public static int notification_template_custom_big = 2131493022;
  
  public static int notification_template_icon_group = 2131493023;
  
  public static int notification_template_part_chronometer = 2131493027;
  
  public static int notification_template_part_time = 2131493028;
  
  private R$layout() {}
}
