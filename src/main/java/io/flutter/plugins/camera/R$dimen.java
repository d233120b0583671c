/*
 * Dimension names mapped to int values in assignable, non-constant static fields. The values climb
 * as the names go in string order, from the compat_ group at 2131099739 up to
 * notification_top_pad_large_text.
 */
package io.flutter.plugins.camera;

public final class R$dimen {
  public static int compat_button_inset_horizontal_material = 2131099739;
  
  public static int compat_button_inset_vertical_material = 2131099740;
  
  public static int compat_button_padding_horizontal_material = 2131099741;
  
  public static int compat_button_padding_vertical_material = 2131099742;
  
  public static int compat_control_corner_material = 2131099743;
  
  /**
   * Sorts after compat_control_corner_material because n follows c, so it holds 2131099744.
   */
  public static int compat_notification_large_icon_max_height = 2131099744;
  
  public static int compat_notification_large_icon_max_width = 2131099745;
  
  /**
   * The notification_ names start a separate run of consecutive values, 2131100630 through
   * 2131100644, ending with notification_top_pad_large_text just after notification_top_pad.
   */
  public static int notification_action_icon_size = 2131100630;
  
  public static int notification_action_text_size = 2131100631;
  
  public static int notification_big_circle_margin = 2131100632;
  
  public static int notification_content_margin_start = 2131100633;
  
  public static int notification_large_icon_height = 2131100634;
  
  public static int notification_large_icon_width = 2131100635;
  
  public static int notification_main_column_padding_top = 2131100636;
  
  public static int notification_media_narrow_margin = 2131100637;
  
  public static int notification_right_icon_size = 2131100638;
  
  public static int notification_right_side_padding_top = 2131100639;
  
  public static int notification_small_icon_background_padding = 2131100640;
  
  public static int notification_small_icon_size_as_large = 2131100641;
  
  public static int notification_subtext_size = 2131100642;
  
  public static int notification_top_pad = 2131100643;
  
  public static int notification_top_pad_large_text = 2131100644;
  
  private R$dimen() {}
}
