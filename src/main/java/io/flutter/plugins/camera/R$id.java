/*
 * Id names mapped to int values in public static fields that are not final, so any code can
 * reassign them and none can be a switch case label. Values rise as the names go in string order,
 * which compares characters rather than the numeric size of digit suffixes.
 */
package io.flutter.plugins.camera;

public final class R$id {
  public static int accessibility_action_clickable_span = 2131296275;
  
  /**
   * Suffixes sort as strings: _1 holds 2131296277, and the next value, 2131296278, belongs to _10;
   * _2 comes only after _19, at 2131296288.
   */
  public static int accessibility_custom_action_0 = 2131296276;
  
  public static int accessibility_custom_action_1 = 2131296277;
  
  public static int accessibility_custom_action_10 = 2131296278;
  
  public static int accessibility_custom_action_11 = 2131296279;
  
  public static int accessibility_custom_action_12 = 2131296280;
  
  public static int accessibility_custom_action_13 = 2131296281;
  
  public static int accessibility_custom_action_14 = 2131296282;
  
  public static int accessibility_custom_action_15 = 2131296283;
  
  public static int accessibility_custom_action_16 = 2131296284;
  
  public static int accessibility_custom_action_17 = 2131296285;
  
  public static int accessibility_custom_action_18 = 2131296286;
  
  public static int accessibility_custom_action_19 = 2131296287;
  
  public static int accessibility_custom_action_2 = 2131296288;
  
  public static int accessibility_custom_action_20 = 2131296289;
  
  public static int accessibility_custom_action_21 = 2131296290;
  
  public static int accessibility_custom_action_22 = 2131296291;
  
  public static int accessibility_custom_action_23 = 2131296292;
  
  public static int accessibility_custom_action_24 = 2131296293;
  
  public static int accessibility_custom_action_25 = 2131296294;
  
  public static int accessibility_custom_action_26 = 2131296295;
  
  public static int accessibility_custom_action_27 = 2131296296;
  
  public static int accessibility_custom_action_28 = 2131296297;
  
  public static int accessibility_custom_action_29 = 2131296298;
  
  public static int accessibility_custom_action_3 = 2131296299;
  
  /**
   * _3 falls between _29 and _30 for the same reason: 2131296298 for _29, 2131296299 for _3 and
   * 2131296300 for _30. _4 through _9 then follow _31.
   */
  public static int accessibility_custom_action_30 = 2131296300;
  
  public static int accessibility_custom_action_31 = 2131296301;
  
  public static int accessibility_custom_action_4 = 2131296302;
  
  public static int accessibility_custom_action_5 = 2131296303;
  
  public static int accessibility_custom_action_6 = 2131296304;
  
  public static int accessibility_custom_action_7 = 2131296305;
  
  public static int accessibility_custom_action_8 = 2131296306;
  
  public static int accessibility_custom_action_9 = 2131296307;
  
  public static int action_container = 2131296320;
  
  public static int action_divider = 2131296322;
  
  public static int action_image = 2131296325;
  
  /**
   * action_text precedes actions because the underscore sorts before the letter s, giving
   * 2131296333 and then 2131296334.
   */
  public static int action_text = 2131296333;
  
  public static int actions = 2131296334;
  
  public static int adjacent = 2131296338;
  
  /**
   * Here a name sorts before the longer names it prefixes: always, alwaysAllow and alwaysDisallow
   * hold 2131296345, 2131296346 and 2131296347.
   */
  public static int always = 2131296345;
  
  public static int alwaysAllow = 2131296346;
  
  public static int alwaysDisallow = 2131296347;
  
  public static int androidx_window_activity_scope = 2131296348;
  
  public static int async = 2131296355;
  
  public static int blocking = 2131296369;
  
  public static int bottomToTop = 2131296371;
  
  public static int chronometer = 2131296407;
  
  public static int dialog_button = 2131296485;
  
  public static int edit_text_id = 2131296509;
  
  public static int forever = 2131296547;
  
  public static int fragment_container_view_tag = 2131296548;
  
  public static int hide_ime_id = 2131296600;
  
  public static int icon = 2131296614;
  
  public static int icon_group = 2131296616;
  
  public static int info = 2131296630;
  
  public static int italic = 2131296633;
  
  public static int line1 = 2131296676;
  
  public static int line3 = 2131296677;
  
  public static int locale = 2131296706;
  
  public static int ltr = 2131296717;
  
  public static int never = 2131296796;
  
  public static int normal = 2131296802;
  
  /**
   * These three notification_ ids hold consecutive values, 2131296804 to 2131296806, with
   * notification_main_column before notification_main_column_container.
   */
  public static int notification_background = 2131296804;
  
  public static int notification_main_column = 2131296805;
  
  public static int notification_main_column_container = 2131296806;
  
  public static int report_drawn = 2131296848;
  
  public static int right_icon = 2131296854;
  
  public static int right_side = 2131296855;
  
  public static int rtl = 2131296863;
  
  public static int special_effects_controller_view_tag = 2131296923;
  
  /**
   * tag_accessibility_actions and the twelve tag_ fields after it hold the consecutive values
   * 2131296956 through 2131296968.
   */
  public static int tag_accessibility_actions = 2131296956;
  
  public static int tag_accessibility_clickable_spans = 2131296957;
  
  public static int tag_accessibility_heading = 2131296958;
  
  public static int tag_accessibility_pane_title = 2131296959;
  
  public static int tag_on_apply_window_listener = 2131296960;
  
  public static int tag_on_receive_content_listener = 2131296961;
  
  public static int tag_on_receive_content_mime_types = 2131296962;
  
  public static int tag_screen_reader_focusable = 2131296963;
  
  public static int tag_state_description = 2131296964;
  
  public static int tag_transition_group = 2131296965;
  
  public static int tag_unhandled_key_event_manager = 2131296966;
  
  public static int tag_unhandled_key_listeners = 2131296967;
  
  public static int tag_window_insets_animation_callback = 2131296968;
  
  public static int text = 2131296974;
  
  /**
   * text2 follows text directly, at 2131296975 after 2131296974, because a prefix sorts before its
   * extensions.
   */
  public static int text2 = 2131296975;
  
  /**
   * time sorts before title because m precedes t, and topToBottom follows at 2131297013.
   */
  public static int time = 2131297004;
  
  public static int title = 2131297005;
  
  public static int topToBottom = 2131297013;
  
  /**
   * The four view_tree_ ids are consecutive, 2131297108 to 2131297111.
   */
  public static int view_tree_lifecycle_owner = 2131297108;
  
  public static int view_tree_on_back_pressed_dispatcher_owner = 2131297109;
  
  public static int view_tree_saved_state_registry_owner = 2131297110;
  
  public static int view_tree_view_model_store_owner = 2131297111;
  
  public static int visible_removing_fragment_view_tag = 2131297114;
  
  /**
   * Private, so no code outside the class can create an instance; the fields are read statically.
   */
  private R$id() {}
}
