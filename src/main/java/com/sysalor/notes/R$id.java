/*
 * Holds 878 named integer identifiers, one public static int field per name, with nothing else in
 * the class but a private constructor. The values run without a gap from 2131296256 to 2131297133,
 * each one above the field before it, in the order the names sort by character code: digits first,
 * then capitals, then underscore, then small letters. No method reads or writes the fields here.
 * The class only publishes them, so callers fetch a value by name at run time. Because the fields
 * are not final, every read sees the field's current value instead of a copy fixed into the caller
 * at compile time.
 */
package com.sysalor.notes;

/**
 * Declared final so it can have no subclass. With the private constructor below, it serves only as
 * a namespace: every member is static and is reached through the class name, never through an
 * instance.
 */
public final class R$id {
  /**
   * Private and empty, so code outside the class cannot create an instance. Nothing inside calls
   * it either, so no instance ever exists and the static fields are all the class offers.
   */
  private R$id() {
  }

  /**
   * Lowest value and the base of the run. A field's position in the sorted order equals its value
   * minus 2131296256. ALT is therefore position 0, and zero_corner_chip, at 2131297133, is
   * position 877.
   */
  public static int ALT = 2131296256;

  /**
   * Not final, so this field and every other one here is not a compile-time constant. None can be
   * used as a case label in a switch, and an assignment to one from anywhere changes what every
   * later reader gets.
   */
  public static int BOTTOM_END = 2131296257;

  /**
   * All values are distinct, positive and nonzero. A value found at run time therefore names at
   * most one field, and 0 or any negative int never equals any of them.
   */
  public static int BOTTOM_START = 2131296258;

  /**
   * The four BaseQuickAdapter names sort after BOTTOM_START and before CTRL because the order
   * compares character codes. The capital O in BOTTOM is lower than the small a in Base, and B is
   * lower than the C of CTRL. That gives these four the values 2131296259 to 2131296262.
   */
  public static int BaseQuickAdapter_databinding_support = 2131296259;

  public static int BaseQuickAdapter_dragging_support = 2131296260;

  public static int BaseQuickAdapter_swiping_support = 2131296261;

  public static int BaseQuickAdapter_viewholder_support = 2131296262;

  /**
   * Worked position check: CTRL is the eighth name, position 7, so its value is 2131296256 + 7 =
   * 2131296263.
   */
  public static int CTRL = 2131296263;

  public static int FUNCTION = 2131296264;

  public static int META = 2131296265;

  public static int NO_DEBUG = 2131296266;

  public static int SHIFT = 2131296267;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS sort by the first character where they differ: A before
   * P, then PA before PR. That order gives 2131296268, 2131296269 and 2131296270.
   */
  public static int SHOW_ALL = 2131296268;

  public static int SHOW_PATH = 2131296269;

  public static int SHOW_PROGRESS = 2131296270;

  public static int SYM = 2131296271;

  public static int TOP_END = 2131296272;

  public static int TOP_START = 2131296273;

  /**
   * First name that starts with a small letter, at position 18. Every one of the 18 names above it
   * starts with a capital, since capitals sort ahead of all small letters.
   */
  public static int accelerate = 2131296274;

  public static int accessibility_action_clickable_span = 2131296275;

  /**
   * The 32 accessibility_custom_action fields sort as text, not as numbers, so the suffix is not
   * an offset. _0 is 2131296276, _1 is 2131296277 and _10 is 2131296278. To reach the field for a
   * given suffix, go by name rather than adding the suffix to the value of _0.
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

  /**
   * Worked example of the text order: _0 and _1 take offsets 0 and 1, and _10 through _19 take
   * offsets 2 to 11. So _2 lands at offset 12, which is 2131296276 + 12 = 2131296288.
   */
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

  public static int accessibility_custom_action_30 = 2131296300;

  /**
   * _31 is the last name beginning with 3, at 2131296301. Suffixes 4 through 9 then fill the final
   * six slots, ending with _9 at 2131296307, the highest of the 32.
   */
  public static int accessibility_custom_action_31 = 2131296301;

  public static int accessibility_custom_action_4 = 2131296302;

  public static int accessibility_custom_action_5 = 2131296303;

  public static int accessibility_custom_action_6 = 2131296304;

  public static int accessibility_custom_action_7 = 2131296305;

  public static int accessibility_custom_action_8 = 2131296306;

  public static int accessibility_custom_action_9 = 2131296307;

  /**
   * action0, actionDown and action_bar show the ordering rule: digit 0 first, then capital D, then
   * underscore. They get 2131296308, 2131296309 and 2131296312, with actionDownUp and actionUp
   * filling the gap.
   */
  public static int action0 = 2131296308;

  public static int actionDown = 2131296309;

  public static int actionDownUp = 2131296310;

  public static int actionUp = 2131296311;

  public static int action_bar = 2131296312;

  public static int action_bar_activity_content = 2131296313;

  public static int action_bar_container = 2131296314;

  public static int action_bar_root = 2131296315;

  public static int action_bar_spinner = 2131296316;

  public static int action_bar_subtitle = 2131296317;

  public static int action_bar_title = 2131296318;

  public static int action_close = 2131296319;

  public static int action_container = 2131296320;

  public static int action_context_bar = 2131296321;

  public static int action_divider = 2131296322;

  public static int action_go_back = 2131296323;

  public static int action_go_forward = 2131296324;

  public static int action_image = 2131296325;

  public static int action_menu_divider = 2131296326;

  public static int action_menu_presenter = 2131296327;

  public static int action_mode_bar = 2131296328;

  public static int action_mode_bar_stub = 2131296329;

  public static int action_mode_close_button = 2131296330;

  public static int action_reload = 2131296331;

  public static int action_share = 2131296332;

  public static int action_text = 2131296333;

  /**
   * actions comes after action_text because underscore sorts ahead of every small letter. That
   * places them at 2131296333 and 2131296334, away from action0 and actionDown.
   */
  public static int actions = 2131296334;

  public static int activity_chooser_view_content = 2131296335;

  public static int adaptive_video_view = 2131296336;

  public static int add = 2131296337;

  public static int adjacent = 2131296338;

  public static int adjust_height = 2131296339;

  public static int adjust_width = 2131296340;

  public static int alertTitle = 2131296341;

  public static int aligned = 2131296342;

  public static int all = 2131296343;

  public static int allStates = 2131296344;

  /**
   * always is 2131296345 and alwaysAllow is 2131296346. A name that is a prefix of another always
   * sorts first, so the shorter name takes the lower value.
   */
  public static int always = 2131296345;

  public static int alwaysAllow = 2131296346;

  public static int alwaysDisallow = 2131296347;

  public static int androidx_window_activity_scope = 2131296348;

  public static int animateToEnd = 2131296349;

  public static int animateToStart = 2131296350;

  public static int antiClockwise = 2131296351;

  public static int anticipate = 2131296352;

  public static int arc = 2131296353;

  public static int asConfigured = 2131296354;

  public static int async = 2131296355;

  public static int auto = 2131296356;

  public static int autoComplete = 2131296357;

  public static int autoCompleteToEnd = 2131296358;

  public static int autoCompleteToStart = 2131296359;

  public static int automatic = 2131296360;

  /**
   * banner_data_key and banner_pos_key are plain ints numbered like their neighbours, 2131296361
   * and 2131296362. Nothing in this class treats a _key suffix differently.
   */
  public static int banner_data_key = 2131296361;

  public static int banner_pos_key = 2131296362;

  public static int barrier = 2131296363;

  public static int baseline = 2131296364;

  public static int beginOnFirstDraw = 2131296365;

  public static int beginning = 2131296366;

  public static int bestChoice = 2131296367;

  public static int bg_middel = 2131296368;

  public static int blocking = 2131296369;

  public static int bottom = 2131296370;

  public static int bottomToTop = 2131296371;

  public static int bounce = 2131296372;

  public static int bounceBoth = 2131296373;

  public static int bounceEnd = 2131296374;

  public static int bounceStart = 2131296375;

  public static int browser_actions_header_text = 2131296376;

  public static int browser_actions_menu_item_icon = 2131296377;

  public static int browser_actions_menu_item_text = 2131296378;

  public static int browser_actions_menu_items = 2131296379;

  public static int browser_actions_menu_view = 2131296380;

  public static int btn_call_action = 2131296381;

  public static int btn_result_copy = 2131296382;

  public static int btn_result_create = 2131296383;

  public static int button = 2131296384;

  public static int buttonPanel = 2131296385;

  public static int bvp_layout_indicator = 2131296386;

  public static int cache_measures = 2131296387;

  public static int callMeasure = 2131296388;

  public static int cancel_action = 2131296389;

  public static int cancel_button = 2131296390;

  public static int carryVelocity = 2131296391;

  public static int center = 2131296392;

  public static int centerCrop = 2131296393;

  public static int centerInside = 2131296394;

  public static int center_horizontal = 2131296395;

  public static int center_vertical = 2131296396;

  /**
   * chain, chain2 and chains take 2131296397, 2131296398 and 2131296399, because the digit 2 sorts
   * before the small s.
   */
  public static int chain = 2131296397;

  public static int chain2 = 2131296398;

  public static int chains = 2131296399;

  public static int checkbox = 2131296400;

  public static int checked = 2131296401;

  /**
   * chip, chip1, chip2, chip3 and chip_group run from 2131296402 to 2131296406. The bare name
   * comes first, then the digits, then the underscore form.
   */
  public static int chip = 2131296402;

  public static int chip1 = 2131296403;

  public static int chip2 = 2131296404;

  public static int chip3 = 2131296405;

  public static int chip_group = 2131296406;

  public static int chronometer = 2131296407;

  public static int circle = 2131296408;

  public static int circle_center = 2131296409;

  /**
   * clMainPay, clPrice and clStart, at 2131296410 to 2131296412, come ahead of all 27 cl_ names,
   * which start with cl_bottom at 2131296413. Capitals sort before underscore, so scanning only
   * for the cl_ prefix misses these three.
   */
  public static int clMainPay = 2131296410;

  public static int clPrice = 2131296411;

  public static int clStart = 2131296412;

  public static int cl_bottom = 2131296413;

  public static int cl_bottom_barrier = 2131296414;

  public static int cl_bottom_top = 2131296415;

  public static int cl_content = 2131296416;

  public static int cl_edit = 2131296417;

  public static int cl_free_plan = 2131296418;

  public static int cl_item_type = 2131296419;

  public static int cl_no_network = 2131296420;

  public static int cl_parent = 2131296421;

  /**
   * cl_pay_2 follows cl_parent (2131296421) directly at 2131296422, because there is no cl_pay_1
   * field. Values close up around absent names instead of holding a slot for them.
   */
  public static int cl_pay_2 = 2131296422;

  public static int cl_pay_3 = 2131296423;

  public static int cl_pay_4 = 2131296424;

  public static int cl_pay_multi = 2131296425;

  public static int cl_pop_type = 2131296426;

  public static int cl_result = 2131296427;

  public static int cl_root = 2131296428;

  public static int cl_send = 2131296429;

  public static int cl_sending_bottom = 2131296430;

  public static int cl_start = 2131296431;

  public static int cl_tool_detail_start = 2131296432;

  public static int cl_tool_response = 2131296433;

  public static int cl_tools_content = 2131296434;

  public static int cl_top_bar = 2131296435;

  public static int cl_top_detail = 2131296436;

  public static int cl_top_type = 2131296437;

  public static int cl_type = 2131296438;

  public static int cl_view_ad = 2131296439;

  public static int clear_text = 2131296440;

  public static int clip_horizontal = 2131296441;

  public static int clip_vertical = 2131296442;

  public static int clockwise = 2131296443;

  public static int closest = 2131296444;

  public static int collapseActionView = 2131296445;

  public static int color = 2131296446;

  public static int column = 2131296447;

  public static int column_reverse = 2131296448;

  public static int compress = 2131296449;

  public static int confirm_button = 2131296450;

  public static int constraint = 2131296451;

  public static int container = 2131296452;

  public static int container_video = 2131296453;

  public static int content = 2131296454;

  public static int contentPanel = 2131296455;

  public static int contiguous = 2131296456;

  public static int continuousVelocity = 2131296457;

  public static int controls_shadow = 2131296458;

  public static int controls_wrapper = 2131296459;

  public static int coordinator = 2131296460;

  public static int cos = 2131296461;

  public static int counterclockwise = 2131296462;

  public static int creditsRules = 2131296463;

  public static int currentState = 2131296464;

  public static int custom = 2131296465;

  public static int customPanel = 2131296466;

  public static int cut = 2131296467;

  public static int cv_img = 2131296468;

  public static int cv_root = 2131296469;

  public static int dark = 2131296470;

  public static int dash = 2131296471;

  public static int dataBinding = 2131296472;

  public static int date_picker_actions = 2131296473;

  public static int decelerate = 2131296474;

  public static int decelerateAndComplete = 2131296475;

  public static int decor_content_parent = 2131296476;

  public static int default_activity_button = 2131296477;

  public static int deltaRelative = 2131296478;

  public static int dependency_ordering = 2131296479;

  public static int design_bottom_sheet = 2131296480;

  public static int design_menu_item_action_area = 2131296481;

  public static int design_menu_item_action_area_stub = 2131296482;

  public static int design_menu_item_text = 2131296483;

  public static int design_navigation_view = 2131296484;

  public static int dialog_button = 2131296485;

  public static int dimensions = 2131296486;

  public static int direct = 2131296487;

  public static int disableHome = 2131296488;

  public static int disableIntraAutoTransition = 2131296489;

  public static int disablePostScroll = 2131296490;

  public static int disableScroll = 2131296491;

  public static int disjoint = 2131296492;

  /**
   * The eight drag names, dragAnticlockwise through dragUp, hold 2131296493 to 2131296500. Their
   * order follows the letter after drag (A, C, D, E, L, R, S, U), not any order of direction.
   */
  public static int dragAnticlockwise = 2131296493;

  public static int dragClockwise = 2131296494;

  public static int dragDown = 2131296495;

  public static int dragEnd = 2131296496;

  public static int dragLeft = 2131296497;

  public static int dragRight = 2131296498;

  public static int dragStart = 2131296499;

  public static int dragUp = 2131296500;

  public static int dropdown_editable = 2131296501;

  public static int dropdown_menu = 2131296502;

  public static int dropdown_noneditable = 2131296503;

  public static int easeIn = 2131296504;

  public static int easeInOut = 2131296505;

  public static int easeOut = 2131296506;

  /**
   * east, north, south and west are far apart (2131296507, 2131296803, 2131296918, 2131297117),
   * each at its own alphabetical place. Nothing here groups names that belong together.
   */
  public static int east = 2131296507;

  public static int edit_query = 2131296508;

  public static int edit_text_id = 2131296509;

  public static int edittext_dropdown_editable = 2131296510;

  public static int edittext_dropdown_noneditable = 2131296511;

  /**
   * elastic sits exactly 256 above ALT, at 2131296512, purely from its position; no other property
   * of the value follows from the class.
   */
  public static int elastic = 2131296512;

  public static int end = 2131296513;

  public static int endToStart = 2131296514;

  public static int end_padder = 2131296515;

  public static int enterAlways = 2131296516;

  public static int enterAlwaysCollapsed = 2131296517;

  public static int et_content = 2131296518;

  public static int et_tool_request = 2131296519;

  public static int exitUntilCollapsed = 2131296520;

  public static int expand_activities_button = 2131296521;

  public static int expanded_menu = 2131296522;

  public static int fade = 2131296523;

  public static int fast = 2131296524;

  public static int fill = 2131296525;

  public static int fill_horizontal = 2131296526;

  public static int fill_vertical = 2131296527;

  public static int filled = 2131296528;

  /**
   * firstProduct, firstProductFreeTrial and firstProductPrice (2131296529 to 2131296531) come
   * before first_product_tip and first_product_title. Camel-case and underscore forms of the same
   * words are separate fields with separate values.
   */
  public static int firstProduct = 2131296529;

  public static int firstProductFreeTrial = 2131296530;

  public static int firstProductPrice = 2131296531;

  public static int first_product_tip = 2131296532;

  public static int first_product_title = 2131296533;

  public static int fitCenter = 2131296534;

  public static int fitEnd = 2131296535;

  public static int fitStart = 2131296536;

  public static int fitToContents = 2131296537;

  public static int fitXY = 2131296538;

  public static int fixed = 2131296539;

  public static int flUserInfoContainer = 2131296540;

  public static int fl_container = 2131296541;

  public static int fl_vip = 2131296542;

  public static int flex_end = 2131296543;

  public static int flex_start = 2131296544;

  public static int flip = 2131296545;

  public static int floating = 2131296546;

  public static int forever = 2131296547;

  public static int fragment_container_view_tag = 2131296548;

  public static int frost = 2131296549;

  public static int fullscreen_header = 2131296550;

  public static int ghost_view = 2131296551;

  public static int ghost_view_holder = 2131296552;

  public static int glide_custom_view_target_tag = 2131296553;

  /**
   * The 31 gmts_ fields run from 2131296554 to 2131296584 without interruption, because no other
   * name sorts between gmts_action_button and gmts_toolbar.
   */
  public static int gmts_action_button = 2131296554;

  public static int gmts_ad_view_frame = 2131296555;

  public static int gmts_caption_image = 2131296556;

  public static int gmts_caption_label = 2131296557;

  public static int gmts_captions_container = 2131296558;

  public static int gmts_check_image = 2131296559;

  public static int gmts_checkbox = 2131296560;

  public static int gmts_confirmation_text = 2131296561;

  public static int gmts_container = 2131296562;

  public static int gmts_content = 2131296563;

  public static int gmts_content_view = 2131296564;

  public static int gmts_detail_text = 2131296565;

  public static int gmts_details_layout = 2131296566;

  public static int gmts_disclaimer_body = 2131296567;

  public static int gmts_dismiss_button = 2131296568;

  public static int gmts_header_title = 2131296569;

  public static int gmts_image_view = 2131296570;

  public static int gmts_load_ads = 2131296571;

  public static int gmts_main_content = 2131296572;

  public static int gmts_main_toolbar = 2131296573;

  public static int gmts_native_assets = 2131296574;

  public static int gmts_pager = 2131296575;

  public static int gmts_recycler = 2131296576;

  public static int gmts_register_button = 2131296577;

  public static int gmts_register_image = 2131296578;

  public static int gmts_search = 2131296579;

  public static int gmts_search_view = 2131296580;

  public static int gmts_secondary_toolbar = 2131296581;

  public static int gmts_tab = 2131296582;

  public static int gmts_title_text = 2131296583;

  public static int gmts_toolbar = 2131296584;

  public static int gone = 2131296585;

  public static int graph = 2131296586;

  public static int graph_wrap = 2131296587;

  public static int group_divider = 2131296588;

  public static int grouping = 2131296589;

  public static int groups = 2131296590;

  /**
   * guideLeft (2131296591) and guide_left (2131296594) are different fields, three apart, and
   * guideRight and guide_right differ the same way. Using one where the other was meant yields a
   * different int, and nothing in the class links them.
   */
  public static int guideLeft = 2131296591;

  public static int guideRight = 2131296592;

  public static int guide_end = 2131296593;

  public static int guide_left = 2131296594;

  public static int guide_right = 2131296595;

  public static int guide_start = 2131296596;

  public static int guideline = 2131296597;

  public static int hardware = 2131296598;

  public static int header_title = 2131296599;

  public static int hide_ime_id = 2131296600;

  public static int hideable = 2131296601;

  public static int home = 2131296602;

  public static int homeAsUp = 2131296603;

  public static int honorRequest = 2131296604;

  public static int horizontal = 2131296605;

  public static int horizontal_only = 2131296606;

  /**
   * The six ib_ names run from ib_clear at 2131296607 to ib_sending_close at 2131296612. ib_send
   * comes before ib_sending_close by the prefix rule.
   */
  public static int ib_clear = 2131296607;

  public static int ib_close = 2131296608;

  public static int ib_result_close = 2131296609;

  public static int ib_result_more = 2131296610;

  public static int ib_send = 2131296611;

  public static int ib_sending_close = 2131296612;

  /**
   * icPoint, at 2131296613, comes before icon, at 2131296614, because capital P sorts before small
   * o.
   */
  public static int icPoint = 2131296613;

  public static int icon = 2131296614;

  public static int icon_frame = 2131296615;

  public static int icon_group = 2131296616;

  public static int icon_only = 2131296617;

  public static int ifRoom = 2131296618;

  public static int ignore = 2131296619;

  public static int ignoreRequest = 2131296620;

  public static int image = 2131296621;

  public static int image_view_crop = 2131296622;

  public static int image_view_logo = 2131296623;

  public static int image_view_state_aspect_ratio = 2131296624;

  public static int image_view_state_rotate = 2131296625;

  public static int image_view_state_scale = 2131296626;

  public static int immediateStop = 2131296627;

  public static int include_loading = 2131296628;

  public static int included = 2131296629;

  public static int info = 2131296630;

  public static int invisible = 2131296631;

  public static int inward = 2131296632;

  public static int italic = 2131296633;

  public static int item_touch_helper_previous_elevation = 2131296634;

  /**
   * ivClose and ivUpper (2131296635, 2131296636) come before the 28 iv_ names, which run from
   * iv_ad at 2131296637 to iv_vip_logo at 2131296664.
   */
  public static int ivClose = 2131296635;

  public static int ivUpper = 2131296636;

  public static int iv_ad = 2131296637;

  public static int iv_arrow = 2131296638;

  public static int iv_back = 2131296639;

  public static int iv_close = 2131296640;

  public static int iv_content = 2131296641;

  public static int iv_continue = 2131296642;

  public static int iv_copy = 2131296643;

  public static int iv_countdown = 2131296644;

  public static int iv_exit = 2131296645;

  public static int iv_floating = 2131296646;

  public static int iv_gift = 2131296647;

  public static int iv_head = 2131296648;

  public static int iv_icon = 2131296649;

  public static int iv_image = 2131296650;

  public static int iv_logo = 2131296651;

  public static int iv_media = 2131296652;

  public static int iv_no_network = 2131296653;

  public static int iv_pay_btn_flash = 2131296654;

  public static int iv_right_icon = 2131296655;

  public static int iv_star = 2131296656;

  public static int iv_sub_hot_2 = 2131296657;

  public static int iv_sub_hot_3 = 2131296658;

  public static int iv_sub_hot_4 = 2131296659;

  public static int iv_tag1 = 2131296660;

  public static int iv_tools_item = 2131296661;

  public static int iv_tools_vip = 2131296662;

  public static int iv_type = 2131296663;

  public static int iv_vip_logo = 2131296664;

  public static int jumpToEnd = 2131296665;

  public static int jumpToStart = 2131296666;

  public static int labeled = 2131296667;

  public static int layout = 2131296668;

  public static int layout_aspect_ratio = 2131296669;

  public static int layout_rotate_wheel = 2131296670;

  public static int layout_scale_wheel = 2131296671;

  public static int left = 2131296672;

  public static int leftToRight = 2131296673;

  public static int legacy = 2131296674;

  public static int light = 2131296675;

  /**
   * line1 and line3 are consecutive at 2131296676 and 2131296677. With no line2 field, nothing is
   * reserved between them.
   */
  public static int line1 = 2131296676;

  public static int line3 = 2131296677;

  public static int linear = 2131296678;

  public static int listMode = 2131296679;

  public static int list_item = 2131296680;

  /**
   * The twelve ll names in camel case, llFirstProductTitle through llThirdProductTitle (2131296681
   * to 2131296692), all come before ll_ad at 2131296693.
   */
  public static int llFirstProductTitle = 2131296681;

  public static int llLink = 2131296682;

  public static int llPopEnhance = 2131296683;

  public static int llPopExportPhoto = 2131296684;

  public static int llPopMakeLonger = 2131296685;

  public static int llPopMakeShorter = 2131296686;

  public static int llPopRegenerate = 2131296687;

  public static int llPopSendEmail = 2131296688;

  public static int llPopShareMore = 2131296689;

  public static int llRoot = 2131296690;

  public static int llSecondProductTitle = 2131296691;

  public static int llThirdProductTitle = 2131296692;

  public static int ll_ad = 2131296693;

  public static int ll_opt_exit = 2131296694;

  public static int ll_opt_gpt = 2131296695;

  public static int ll_opt_ocr = 2131296696;

  public static int ll_opt_stt = 2131296697;

  public static int ll_tip = 2131296698;

  public static int ll_vip = 2131296699;

  public static int load_more_load_complete_view = 2131296700;

  public static int load_more_load_end_view = 2131296701;

  public static int load_more_load_fail_view = 2131296702;

  public static int load_more_loading_view = 2131296703;

  public static int loading_progress = 2131296704;

  public static int loading_text = 2131296705;

  public static int locale = 2131296706;

  /**
   * lottieFireworksDisplay (2131296707) comes before lottie_arrow (2131296708) under the same rule
   * that capitals precede underscore.
   */
  public static int lottieFireworksDisplay = 2131296707;

  public static int lottie_arrow = 2131296708;

  public static int lottie_continue = 2131296709;

  public static int lottie_head = 2131296710;

  public static int lottie_iv_logo = 2131296711;

  /**
   * lottie_iv_sub_hot_2 to _4 (2131296712 to 2131296714) are 55 above iv_sub_hot_2 to _4
   * (2131296657 to 2131296659). A shared suffix does not keep names near each other in value.
   */
  public static int lottie_iv_sub_hot_2 = 2131296712;

  public static int lottie_iv_sub_hot_3 = 2131296713;

  public static int lottie_iv_sub_hot_4 = 2131296714;

  public static int lottie_layer_name = 2131296715;

  public static int lottie_sending = 2131296716;

  public static int ltr = 2131296717;

  public static int lv_loading_anima = 2131296718;

  public static int masked = 2131296719;

  public static int match_constraint = 2131296720;

  public static int match_parent = 2131296721;

  /**
   * The 19 material_ fields run from 2131296722 to 2131296740. They are separate from the mtrl_
   * run, which starts 19 values later after 18 unrelated names.
   */
  public static int material_clock_display = 2131296722;

  public static int material_clock_face = 2131296723;

  public static int material_clock_hand = 2131296724;

  public static int material_clock_period_am_button = 2131296725;

  public static int material_clock_period_pm_button = 2131296726;

  public static int material_clock_period_toggle = 2131296727;

  public static int material_hour_text_input = 2131296728;

  public static int material_hour_tv = 2131296729;

  public static int material_label = 2131296730;

  public static int material_minute_text_input = 2131296731;

  public static int material_minute_tv = 2131296732;

  public static int material_textinput_timepicker = 2131296733;

  public static int material_timepicker_cancel_button = 2131296734;

  public static int material_timepicker_container = 2131296735;

  public static int material_timepicker_edit_text = 2131296736;

  public static int material_timepicker_mode_button = 2131296737;

  public static int material_timepicker_ok_button = 2131296738;

  public static int material_timepicker_view = 2131296739;

  public static int material_value_index = 2131296740;

  public static int matrix = 2131296741;

  public static int media_actions = 2131296742;

  public static int media_controller_compat_view_tag = 2131296743;

  public static int media_view = 2131296744;

  public static int menu_crop = 2131296745;

  public static int menu_loader = 2131296746;

  public static int menu_search = 2131296747;

  public static int message = 2131296748;

  public static int messageText = 2131296749;

  public static int middle = 2131296750;

  public static int mini = 2131296751;

  public static int month_grid = 2131296752;

  public static int month_navigation_bar = 2131296753;

  public static int month_navigation_fragment_toggle = 2131296754;

  public static int month_navigation_next = 2131296755;

  public static int month_navigation_previous = 2131296756;

  public static int month_title = 2131296757;

  public static int motion_base = 2131296758;

  /**
   * The 23 mtrl_ fields hold 2131296759 through 2131296781 with no other name among them.
   */
  public static int mtrl_anchor_parent = 2131296759;

  public static int mtrl_calendar_day_selector_frame = 2131296760;

  public static int mtrl_calendar_days_of_week = 2131296761;

  public static int mtrl_calendar_frame = 2131296762;

  public static int mtrl_calendar_main_pane = 2131296763;

  public static int mtrl_calendar_months = 2131296764;

  public static int mtrl_calendar_selection_frame = 2131296765;

  public static int mtrl_calendar_text_input_frame = 2131296766;

  public static int mtrl_calendar_year_selector_frame = 2131296767;

  public static int mtrl_card_checked_layer_id = 2131296768;

  public static int mtrl_child_content_container = 2131296769;

  public static int mtrl_internal_children_alpha_tag = 2131296770;

  public static int mtrl_motion_snapshot_view = 2131296771;

  public static int mtrl_picker_fullscreen = 2131296772;

  public static int mtrl_picker_header = 2131296773;

  public static int mtrl_picker_header_selection_text = 2131296774;

  public static int mtrl_picker_header_title_and_selection = 2131296775;

  public static int mtrl_picker_header_toggle = 2131296776;

  public static int mtrl_picker_text_input_date = 2131296777;

  public static int mtrl_picker_text_input_range_end = 2131296778;

  public static int mtrl_picker_text_input_range_start = 2131296779;

  public static int mtrl_picker_title_text = 2131296780;

  public static int mtrl_view_tag_bottom_padding = 2131296781;

  public static int multi_page = 2131296782;

  public static int multi_page_overlap = 2131296783;

  public static int multi_page_scale = 2131296784;

  public static int multiply = 2131296785;

  /**
   * The six navigation_bar_item_ fields hold 2131296786 to 2131296791. navigation_header_container
   * follows at 2131296792 because bar sorts before header.
   */
  public static int navigation_bar_item_active_indicator_view = 2131296786;

  public static int navigation_bar_item_icon_container = 2131296787;

  public static int navigation_bar_item_icon_view = 2131296788;

  public static int navigation_bar_item_labels_group = 2131296789;

  public static int navigation_bar_item_large_label_view = 2131296790;

  public static int navigation_bar_item_small_label_view = 2131296791;

  public static int navigation_header_container = 2131296792;

  public static int negativeBtn = 2131296793;

  public static int negativeLayout = 2131296794;

  public static int nestedScrollView = 2131296795;

  public static int never = 2131296796;

  public static int neverCompleteToEnd = 2131296797;

  public static int neverCompleteToStart = 2131296798;

  public static int noScroll = 2131296799;

  public static int noState = 2131296800;

  public static int none = 2131296801;

  public static int normal = 2131296802;

  public static int north = 2131296803;

  public static int notification_background = 2131296804;

  public static int notification_main_column = 2131296805;

  public static int notification_main_column_container = 2131296806;

  public static int nowrap = 2131296807;

  /**
   * off is 2131296808 and on is 2131296809, because "of" sorts before "on".
   */
  public static int off = 2131296808;

  public static int on = 2131296809;

  public static int onInterceptTouchReturnSwipe = 2131296810;

  public static int outline = 2131296811;

  public static int outward = 2131296812;

  public static int overshoot = 2131296813;

  public static int packed = 2131296814;

  public static int parallax = 2131296815;

  public static int parent = 2131296816;

  public static int parentPanel = 2131296817;

  public static int parentRelative = 2131296818;

  public static int parent_matrix = 2131296819;

  public static int password_toggle = 2131296820;

  public static int path = 2131296821;

  public static int pathRelative = 2131296822;

  public static int peekHeight = 2131296823;

  public static int percent = 2131296824;

  public static int permissionIcon = 2131296825;

  public static int permissionText = 2131296826;

  public static int permissionsLayout = 2131296827;

  public static int pin = 2131296828;

  public static int position = 2131296829;

  public static int positiveBtn = 2131296830;

  public static int positiveLayout = 2131296831;

  public static int postLayout = 2131296832;

  public static int preferences_detail = 2131296833;

  public static int preferences_header = 2131296834;

  public static int preferences_sliding_pane_layout = 2131296835;

  public static int privacyPolicy = 2131296836;

  /**
   * progress, progressBar and progress_bar are three fields with three ints, 2131296837 to
   * 2131296839. The spelling must match exactly to get the intended value.
   */
  public static int progress = 2131296837;

  public static int progressBar = 2131296838;

  public static int progress_bar = 2131296839;

  public static int progress_circular = 2131296840;

  public static int progress_horizontal = 2131296841;

  public static int pullToRefresh = 2131296842;

  public static int radio = 2131296843;

  public static int ratio = 2131296844;

  public static int rectangles = 2131296845;

  /**
   * recyclerView (2131296846) and recycler_view (2131296847) differ by one and are never equal.
   * Swapping the two names gives a neighbouring, wrong value.
   */
  public static int recyclerView = 2131296846;

  public static int recycler_view = 2131296847;

  public static int report_drawn = 2131296848;

  public static int restart = 2131296849;

  public static int reverse = 2131296850;

  public static int reverseSawtooth = 2131296851;

  public static int right = 2131296852;

  public static int rightToLeft = 2131296853;

  public static int right_icon = 2131296854;

  public static int right_side = 2131296855;

  public static int rl_title_bar = 2131296856;

  public static int rotate_scroll_wheel = 2131296857;

  public static int round_rect = 2131296858;

  public static int rounded = 2131296859;

  public static int row = 2131296860;

  /**
   * row, row_index_key and row_reverse take 2131296860, 2131296861 and 2131296862; i sorts before
   * r after the shared underscore.
   */
  public static int row_index_key = 2131296861;

  public static int row_reverse = 2131296862;

  public static int rtl = 2131296863;

  public static int rv_bottom = 2131296864;

  public static int rv_home_tools = 2131296865;

  public static int rv_tools_type = 2131296866;

  public static int save_non_transition_alpha = 2131296867;

  public static int save_overlay_view = 2131296868;

  public static int sawtooth = 2131296869;

  public static int scale = 2131296870;

  public static int scale_scroll_wheel = 2131296871;

  public static int screen = 2131296872;

  public static int scroll = 2131296873;

  public static int scrollIndicatorDown = 2131296874;

  public static int scrollIndicatorUp = 2131296875;

  public static int scrollView = 2131296876;

  public static int scrollable = 2131296877;

  public static int search_badge = 2131296878;

  public static int search_bar = 2131296879;

  public static int search_button = 2131296880;

  public static int search_close_btn = 2131296881;

  public static int search_edit_frame = 2131296882;

  public static int search_go_btn = 2131296883;

  public static int search_mag_icon = 2131296884;

  public static int search_plate = 2131296885;

  public static int search_src_text = 2131296886;

  public static int search_voice_btn = 2131296887;

  /**
   * The four secondProduct names (2131296888 to 2131296891) include secondProductTitle, while the
   * first product's title field is first_product_title at 2131296533. Swapping first for second in
   * a name does not always give an existing field.
   */
  public static int secondProduct = 2131296888;

  public static int secondProductFreeTrial = 2131296889;

  public static int secondProductPrice = 2131296890;

  public static int secondProductTitle = 2131296891;

  public static int seekbar = 2131296892;

  public static int seekbar_value = 2131296893;

  public static int select_dialog_listview = 2131296894;

  public static int selected = 2131296895;

  public static int selection_type = 2131296896;

  public static int separatorLine1 = 2131296897;

  public static int separatorLine2 = 2131296898;

  /**
   * sharedValueSet and sharedValueUnset are 2131296899 and 2131296900, because capital S sorts
   * before capital U.
   */
  public static int sharedValueSet = 2131296899;

  public static int sharedValueUnset = 2131296900;

  public static int shortcut = 2131296901;

  public static int showCustom = 2131296902;

  public static int showHome = 2131296903;

  public static int showPoints = 2131296904;

  public static int showTitle = 2131296905;

  public static int sin = 2131296906;

  public static int skipCollapsed = 2131296907;

  public static int skipped = 2131296908;

  public static int sl_result = 2131296909;

  public static int slide = 2131296910;

  public static int slow = 2131296911;

  public static int smooth = 2131296912;

  public static int snackbar_action = 2131296913;

  public static int snackbar_text = 2131296914;

  public static int snap = 2131296915;

  public static int snapMargins = 2131296916;

  public static int software = 2131296917;

  public static int south = 2131296918;

  public static int space_around = 2131296919;

  public static int space_between = 2131296920;

  public static int space_evenly = 2131296921;

  public static int spacer = 2131296922;

  public static int special_effects_controller_view_tag = 2131296923;

  public static int spinner = 2131296924;

  public static int spline = 2131296925;

  public static int split_action_bar = 2131296926;

  public static int spread = 2131296927;

  public static int spread_inside = 2131296928;

  public static int spring = 2131296929;

  public static int square = 2131296930;

  public static int src_atop = 2131296931;

  public static int src_in = 2131296932;

  public static int src_over = 2131296933;

  public static int standard = 2131296934;

  public static int start = 2131296935;

  public static int startHorizontal = 2131296936;

  public static int startToEnd = 2131296937;

  public static int startVertical = 2131296938;

  public static int state_aspect_ratio = 2131296939;

  public static int state_rotate = 2131296940;

  public static int state_scale = 2131296941;

  public static int staticLayout = 2131296942;

  public static int staticPostLayout = 2131296943;

  public static int status_bar_latest_event_content = 2131296944;

  public static int statusbarutil_fake_status_bar_view = 2131296945;

  public static int statusbarutil_translucent_view = 2131296946;

  public static int stop = 2131296947;

  public static int stretch = 2131296948;

  public static int submenuarrow = 2131296949;

  public static int submit_area = 2131296950;

  public static int supportScrollUp = 2131296951;

  public static int sv_edit = 2131296952;

  public static int sv_tool_response = 2131296953;

  public static int switchWidget = 2131296954;

  public static int tabMode = 2131296955;

  /**
   * The 13 tag_ fields run from 2131296956 to 2131296968. Like every other field, they are
   * ordinary ints with no further structure in this class.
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

  public static int termsOfUse = 2131296969;

  public static int test_checkbox_android_button_tint = 2131296970;

  public static int test_checkbox_app_button_tint = 2131296971;

  public static int test_radiobutton_android_button_tint = 2131296972;

  public static int test_radiobutton_app_button_tint = 2131296973;

  /**
   * text, text2 and textEnd take 2131296974, 2131296975 and 2131296976. The bare name comes first,
   * then the digit, then the capital.
   */
  public static int text = 2131296974;

  public static int text2 = 2131296975;

  public static int textEnd = 2131296976;

  public static int textSpacerNoButtons = 2131296977;

  public static int textSpacerNoTitle = 2131296978;

  public static int textStart = 2131296979;

  public static int textTop = 2131296980;

  public static int text_input_end_icon = 2131296981;

  public static int text_input_error_icon = 2131296982;

  public static int text_input_start_icon = 2131296983;

  public static int text_view_crop = 2131296984;

  public static int text_view_rotate = 2131296985;

  public static int text_view_scale = 2131296986;

  public static int textinput_counter = 2131296987;

  public static int textinput_error = 2131296988;

  public static int textinput_helper_text = 2131296989;

  public static int textinput_placeholder = 2131296990;

  public static int textinput_prefix_text = 2131296991;

  public static int textinput_suffix_text = 2131296992;

  /**
   * The six thinking_analytics_tag_view_ fields hold 2131296993 to 2131296998 in the order of
   * their last word.
   */
  public static int thinking_analytics_tag_view_fragment_name = 2131296993;

  public static int thinking_analytics_tag_view_id = 2131296994;

  public static int thinking_analytics_tag_view_ignored = 2131296995;

  public static int thinking_analytics_tag_view_onclick_timestamp = 2131296996;

  public static int thinking_analytics_tag_view_properties = 2131296997;

  public static int thinking_analytics_tag_view_value = 2131296998;

  /**
   * thirdProduct is 2131296999 and thirdProductFreeTrial is 2131297000. The run crosses this round
   * number with the same step of one.
   */
  public static int thirdProduct = 2131296999;

  public static int thirdProductFreeTrial = 2131297000;

  public static int thirdProductPrice = 2131297001;

  /**
   * thirdProductRoot (2131297002) has no firstProduct or secondProduct counterpart ending in Root,
   * so the three product groups do not line up name for name.
   */
  public static int thirdProductRoot = 2131297002;

  public static int thirdProductTitle = 2131297003;

  public static int time = 2131297004;

  public static int title = 2131297005;

  public static int titleDividerNoCustom = 2131297006;

  public static int title_template = 2131297007;

  public static int toggle = 2131297008;

  public static int toolbar = 2131297009;

  public static int toolbar_title = 2131297010;

  /**
   * top, topPanel and topToBottom take 2131297011 to 2131297013, because capital P sorts before
   * capital T.
   */
  public static int top = 2131297011;

  public static int topPanel = 2131297012;

  public static int topToBottom = 2131297013;

  public static int touch_outside = 2131297014;

  public static int transitionToEnd = 2131297015;

  public static int transitionToStart = 2131297016;

  public static int transition_current_scene = 2131297017;

  public static int transition_layout_save = 2131297018;

  public static int transition_position = 2131297019;

  public static int transition_scene_layoutid_cache = 2131297020;

  public static int transition_transform = 2131297021;

  public static int triangle = 2131297022;

  /**
   * The twelve tv names in camel case (tvBestOff 2131297023 to tvStartDesc 2131297034) come before
   * the 49 tv_ names, which run from tv_ad_desc at 2131297035 to tv_vip_title at 2131297083.
   */
  public static int tvBestOff = 2131297023;

  public static int tvDes = 2131297024;

  public static int tvFileOverlayTips = 2131297025;

  public static int tvFreeTrialInfo = 2131297026;

  public static int tvLogo = 2131297027;

  /**
   * tvPointFirst, tvPointThread and tvPointsDes take 2131297028 to 2131297030, because capital T
   * sorts before small s. tv_point_second is far off at 2131297052.
   */
  public static int tvPointFirst = 2131297028;

  public static int tvPointThread = 2131297029;

  public static int tvPointsDes = 2131297030;

  public static int tvPrice = 2131297031;

  public static int tvProductDesc = 2131297032;

  public static int tvShowPoints = 2131297033;

  public static int tvStartDesc = 2131297034;

  public static int tv_ad_desc = 2131297035;

  public static int tv_ad_title = 2131297036;

  public static int tv_cancel_subscription = 2131297037;

  public static int tv_check_all = 2131297038;

  public static int tv_content = 2131297039;

  public static int tv_desc = 2131297040;

  public static int tv_footer = 2131297041;

  public static int tv_free_plan = 2131297042;

  public static int tv_free_trial_info = 2131297043;

  public static int tv_item_type = 2131297044;

  public static int tv_logo_tips = 2131297045;

  public static int tv_no_network = 2131297046;

  /**
   * tv_pay at 2131297047 precedes tv_pay_1 to tv_pay_4 at 2131297048 to 2131297051. tv_price_1 to
   * tv_price_4 (2131297053 to 2131297056) have no bare tv_price.
   */
  public static int tv_pay = 2131297047;

  public static int tv_pay_1 = 2131297048;

  public static int tv_pay_2 = 2131297049;

  public static int tv_pay_3 = 2131297050;

  public static int tv_pay_4 = 2131297051;

  public static int tv_point_second = 2131297052;

  public static int tv_price_1 = 2131297053;

  public static int tv_price_2 = 2131297054;

  public static int tv_price_3 = 2131297055;

  public static int tv_price_4 = 2131297056;

  public static int tv_prompt = 2131297057;

  public static int tv_restore = 2131297058;

  public static int tv_result = 2131297059;

  public static int tv_sending = 2131297060;

  public static int tv_start = 2131297061;

  public static int tv_start_desc = 2131297062;

  public static int tv_time = 2131297063;

  public static int tv_times = 2131297064;

  public static int tv_tip = 2131297065;

  public static int tv_tips = 2131297066;

  public static int tv_title = 2131297067;

  public static int tv_title_1 = 2131297068;

  public static int tv_tool_request = 2131297069;

  public static int tv_tool_response = 2131297070;

  public static int tv_tool_response_title = 2131297071;

  public static int tv_tools = 2131297072;

  public static int tv_tools_des = 2131297073;

  public static int tv_tools_detail_all = 2131297074;

  public static int tv_tools_detail_des = 2131297075;

  public static int tv_tools_retry = 2131297076;

  public static int tv_tools_start = 2131297077;

  public static int tv_tools_title = 2131297078;

  public static int tv_type = 2131297079;

  public static int tv_type_des = 2131297080;

  public static int tv_upgrade = 2131297081;

  public static int tv_vip = 2131297082;

  public static int tv_vip_title = 2131297083;

  /**
   * ucrop, ucrop_frame and ucrop_photobox hold 2131297084 to 2131297086, the bare name first by
   * the prefix rule.
   */
  public static int ucrop = 2131297084;

  public static int ucrop_frame = 2131297085;

  public static int ucrop_photobox = 2131297086;

  public static int unchecked = 2131297087;

  public static int uniform = 2131297088;

  public static int unlabeled = 2131297089;

  public static int up = 2131297090;

  public static int useLogo = 2131297091;

  public static int v_line = 2131297092;

  public static int v_shadow = 2131297093;

  public static int v_shadow2 = 2131297094;

  public static int vertical = 2131297095;

  public static int vertical_only = 2131297096;

  public static int video_head = 2131297097;

  public static int viewTop = 2131297098;

  public static int view_bottom = 2131297099;

  public static int view_divider = 2131297100;

  public static int view_line = 2131297101;

  public static int view_offset_helper = 2131297102;

  public static int view_overlay = 2131297103;

  public static int view_pop = 2131297104;

  public static int view_pop_type = 2131297105;

  public static int view_sending_bottom = 2131297106;

  public static int view_transition = 2131297107;

  /**
   * The four view_tree_ fields take 2131297108 to 2131297111, sorted by the word after view_tree_.
   */
  public static int view_tree_lifecycle_owner = 2131297108;

  public static int view_tree_on_back_pressed_dispatcher_owner = 2131297109;

  public static int view_tree_saved_state_registry_owner = 2131297110;

  public static int view_tree_view_model_store_owner = 2131297111;

  public static int vip_sub_bottom = 2131297112;

  public static int visible = 2131297113;

  public static int visible_removing_fragment_view_tag = 2131297114;

  public static int vp_main = 2131297115;

  public static int webView = 2131297116;

  public static int west = 2131297117;

  public static int wide = 2131297118;

  public static int withText = 2131297119;

  public static int withinBounds = 2131297120;

  public static int worm = 2131297121;

  /**
   * wrap, wrap_content, wrap_content_constrained and wrap_reverse take 2131297122 to 2131297125.
   * The prefix rule puts wrap_content ahead of its longer form, and c sorts before r.
   */
  public static int wrap = 2131297122;

  public static int wrap_content = 2131297123;

  public static int wrap_content_constrained = 2131297124;

  public static int wrap_reverse = 2131297125;

  public static int wrapper_controls = 2131297126;

  public static int wrapper_reset_rotate = 2131297127;

  public static int wrapper_rotate_by_angle = 2131297128;

  public static int wrapper_states = 2131297129;

  public static int wv = 2131297130;

  /**
   * x_left and x_right are 2131297131 and 2131297132, following wrapper_states and wv by character
   * order.
   */
  public static int x_left = 2131297131;

  public static int x_right = 2131297132;

  /**
   * Highest value, at position 877. It is 16,186,514 below Integer.MAX_VALUE (2147483647). The sum
   * of any two values here exceeds that limit, so int arithmetic that adds two of them wraps to a
   * negative number.
   */
  public static int zero_corner_chip = 2131297133;
}
