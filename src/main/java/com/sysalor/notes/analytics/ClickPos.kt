package com.sysalor.notes.analytics

/**
 * Int codes for click positions, used as keys into AnalyticsMap. Numbers in the same range can be
 * shared by more than one name.
 */
object ClickPos {
    /**
     * Negative flags sit outside the positive 101xxx click codes, so the two sets never overlap.
     */
    const val FLAG_FREE_TRIAL = -1
    const val FLAG_REDEEM = -2
    const val FLAG_PROMOTION = -3

    /**
     * Click codes form one 101xxx series. The numbers are not in declaration order.
     */
    const val CLICK_HOME_PAGE = 101001

    // 点击 Setting 按钮
    const val CLICK_SETTING = 101002
    // 点击 setting 中“管理订阅" 的统计
    const val CLICK_SETTING_MANAGER = 101003
    //点击GPT按钮
    const val CLICK_GPT = 101004
    //1.点击做完美的自己按钮
    const val CLICK_GPT_PRO = 101005
    // 点击分享按钮
    const val CLICK_SOCIAL = 101006
    // 点击 选中文本后 Ask AI 按钮
    const val CLICK_ASK_AI = 101007
    // 选中文本后 AI 续写 按钮
    const val CLICK_AI_CONTINUATION = 101008
    // 选中文本后 AI 总结 按钮
    const val CLICK_AI_SUMMARY = 101010
    // 选中文本后 AI error correction 按钮
    const val CLICK_AI_ERROR_CORRECTION = 101009
    // 全局 error correction 按钮
    const val CLICK_FULL_ERROR_CORRECTION = 101011
    //ai 工具
    const val CLICK_AI_TOOLS = 101012
    //ai 工具标签点击
    const val CLICK_AI_TOOLS_DETAIL = 101013
    //语音识别
    const val CLICK_STT_GOOGLE = 101012
    //ai结果
    const val CLICK_GPT_RESULT = 101013
    //loading
    const val CLICK_LOADING = 101014
    //Home page banner
    const val CLICK_HOME_BANER = 101015
}
