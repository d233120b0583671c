/*
 * Holds integer codes for analytics click positions and three negative flag values in a class
 * whose only instance is INSTANCE.
 */
package com.sysalor.common.analytics;

import org.jetbrains.annotations.NotNull;

public final class ClickPos {

    public static final int CLICK_HOME_PAGE = 101001;

    public static final int CLICK_SETTING = 101002;

    public static final int CLICK_SETTING_MANAGER = 101003;

    public static final int CLICK_NOTE_AI = 101006;

    //page click
    public static final int CLICK_AI_CONTINUATION = 101008;

    public static final int CLICK_AI_ERROR_CORRECTION = 101009;

    public static final int CLICK_AI_SUMMARY = 101010;

    public static final int CLICK_FULL_ERROR_CORRECTION = 101011;

    public static final int CLICK_STT_GOOGLE = 101012;

    public static final int CLICK_GPT_RESULT = 101013;

    /**
     * Several names share one value, for example 101014 here and 101017 three times below. A
     * received code alone therefore cannot tell which constant produced it, and such pairs cannot
     * both be case labels in one switch.
     */
    public static final int CLICK_GPT = 101014;

    public static final int CLICK_LOADING = 101014;

    public static final int CLICK_GPT_PRO = 101015;

    public static final int CLICK_HOME_BANER = 101015;

    public static final int CLICK_RECORD_WHEN_NO_TIME = 101017;

    public static final int CLICK_ASK_AI = 101017;

    public static final int CLICK_TEMPLATE = 101018;

    public static final int CLICK_AI_CHAT = 101019;

    public static final int CLICK_AI_TOOLS = 101017;

    public static final int CLICK_AI_TOOLS_DETAIL = 101018;

    public static final int CLICK_AI_TOOLS_ICON = 101019;

    public static final int CLICK_UPLOAD_IMAGE = 101020;

    public static final int CLICK_UPLOAD_AUDIO = 101021;

    public static final int CLICK_UPLOAD_YOUTUBE = 101022;

    public static final int CLICK_UPLOAD_FILE = 101023;

    public static final int CLICK_AI_KEYBOARD = 101016;
    public static final int CLICK_SOCIAL = 101016;


    /**
     * Being negative, these flags never coincide with the positive 101xxx position codes.
     */
    public static final int FLAG_FREE_TRIAL = -0x01;
    public static final int FLAG_REDEEM = -0x02;
    public static final int FLAG_PROMOTION = -0x03;

    /**
     * Every member is static, so this instance carries no state.
     */
    @NotNull
    public static final ClickPos INSTANCE = new ClickPos();

    private ClickPos() {
    }

}
