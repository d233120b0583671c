/*
 * Collects constant string keys along with a stateless INSTANCE and a private constructor. The
 * values mix upper and lower case, and some differ from their constant names. SP_FIVE_STARS maps
 * to "five_stars" and SP_REFERRER_UID to "sp_referrer_id", so data kept under a key is found by
 * its value, not its name. Changing a value orphans whatever was saved under the old string. No
 * two constants share a value.
 */
package com.sysalor.common.constants;

import org.jetbrains.annotations.NotNull;

public final class SPKeys {

    @NotNull
    public static final SPKeys INSTANCE = new SPKeys();

    @NotNull
    public static final String AD_SHOW_TIMES = "AD_SHOW_TIMES";

    @NotNull
    public static final String APP_DOWNLOAD_FINISH = "app_download_finish";

    @NotNull
    public static final String APP_LAUNCH_DATE = "APP_LAUNCH_DATE";

    @NotNull
    public static final String APP_VERSION_NEW = "app_version_new";

    @NotNull
    public static final String APP_VERSION_TODAY_CHECK = "app_version_today_check";

    @NotNull
    public static final String CHAT_GALLERY_TIPS_COUNT = "chat_gallery_tips_count";

    @NotNull
    public static final String CHAT_SUCCESS_COUNT = "chat_success_count";

    @NotNull
    public static final String CLICK_INAPP = "click_inapp";

    @NotNull
    public static final String CLICK_INAPP_FAIL = "click_inapp_fail";

    @NotNull
    public static final String CLICK_INAPP_SUCCESS = "click_inapp_success";

    @NotNull
    public static final String CLICK_SUBS = "click_subs";

    @NotNull
    public static final String CLICK_SUBS_FAIL = "click_subs_fail";

    @NotNull
    public static final String CLICK_SUBS_SUCCESS = "click_subs_success";

    @NotNull
    public static final String DISCORD_INVITED = "discord_invited";

    @NotNull
    public static final String EXPERT_LIST = "expert_list";

    /**
     * X and Y are separate keys, so each is read or written on its own and one may exist without
     * the other.
     */
    @NotNull
    public static final String FLOAT_BALL_X = "float_ball_x";

    @NotNull
    public static final String FLOAT_BALL_Y = "float_ball_y";

    @NotNull
    public static final String FLOAT_GPT_GENERATE_DATA = "float_gpt_generate_data";

    @NotNull
    public static final String FLOAT_GPT_GENERATE_TITLE_DATA = "float_gpt_generate_title_data";

    @NotNull
    public static final String HOME_EXPERT = "home_expert";

    @NotNull
    public static final String SHOW_UMP_DIALOG = "show_ump_dialog";

    @NotNull
    public static final String SHOW_VIP_PROMOTION = "show_vip_promotion";

    @NotNull
    public static final String SP_FIRST_PAYMENT = "sp_first_payment";

    @NotNull
    public static final String SP_FIVE_STARS = "five_stars";

    @NotNull
    public static final String SP_HOME_ROLE_INDEX = "home_role_index";

    @NotNull
    public static final String SP_REFERRER_UID = "sp_referrer_id";

    @NotNull
    public static final String SP_SHOW_RATING = "show_rating";

    @NotNull
    public static final String STT_TOKEN = "stt_token";

    /**
     * This is a key distinct from STT_TOKEN, so the two values are stored and removed
     * independently.
     */
    @NotNull
    public static final String STT_TOKEN_TIME = "stt_token_time";

    @NotNull
    public static final String SWITCH_SOUND = "switch_sound";

    @NotNull
    public static final String SYSTEM_INFO = "SYSTEM_INFO";

    @NotNull
    public static final String TEXT_BUBBLE_SELECT = "text_bubble_select";

    @NotNull
    public static final String TOOLS_HOME_DATA = "tools_home_data";

    /**
     * The private constructor leaves INSTANCE as the only object of this class.
     */
    private SPKeys() {
    }

}
