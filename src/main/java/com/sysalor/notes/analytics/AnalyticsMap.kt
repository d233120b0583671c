/*
 * Translates integer click-position codes from ClickPos into string labels from app resources, for
 * analytics events. The object's init fills a private map once, on first use of AnalyticsMap, by
 * resolving each resource through resToString. After that, from only reads the map, and unknown
 * codes come back as an empty string.
 */
package com.sysalor.notes.analytics

import com.sysalor.notes.R
import com.sysalor.notes.analytics.ClickPos.CLICK_AI_CONTINUATION
import com.sysalor.notes.analytics.ClickPos.CLICK_AI_ERROR_CORRECTION
import com.sysalor.notes.analytics.ClickPos.CLICK_AI_SUMMARY
import com.sysalor.notes.analytics.ClickPos.CLICK_AI_TOOLS
import com.sysalor.notes.analytics.ClickPos.CLICK_AI_TOOLS_DETAIL
import com.sysalor.notes.analytics.ClickPos.CLICK_ASK_AI
import com.sysalor.notes.analytics.ClickPos.CLICK_FULL_ERROR_CORRECTION
import com.sysalor.notes.analytics.ClickPos.CLICK_GPT
import com.sysalor.notes.analytics.ClickPos.CLICK_GPT_PRO
import com.sysalor.notes.analytics.ClickPos.CLICK_GPT_RESULT
import com.sysalor.notes.analytics.ClickPos.CLICK_HOME_BANER
import com.sysalor.notes.analytics.ClickPos.CLICK_HOME_PAGE
import com.sysalor.notes.analytics.ClickPos.CLICK_LOADING
import com.sysalor.notes.analytics.ClickPos.CLICK_SETTING
import com.sysalor.notes.analytics.ClickPos.CLICK_SETTING_MANAGER
import com.sysalor.notes.analytics.ClickPos.CLICK_SOCIAL
import com.sysalor.notes.analytics.ClickPos.CLICK_STT_GOOGLE

import java.util.HashMap

object AnalyticsMap {
    /**
     * Keyed by the ClickPos int value, so constants with equal values share one entry; only init
     * writes to it.
     */
    private val clickPosMap: HashMap<Int, String> = HashMap()

    @JvmStatic
    fun from(clickPos: Int): String {
        // The elvis fallback returns "" for any code without an entry, for example FLAG_FREE_TRIAL
        // (-1), so the result is never null.
        return clickPosMap[clickPos] ?: ""
    }

    /**
     * Puts run in order, and a later put with an equal key replaces the earlier value.
     * CLICK_STT_GOOGLE is 101012 like CLICK_AI_TOOLS, so from(101012) yields the anal_stt_google
     * label; likewise 101013 yields anal_gpt_result.
     */
    init {
        // 点击主页按钮
        clickPosMap[CLICK_HOME_PAGE] = R.string.anal_icon.resToString()

        // 点击 Setting 按钮
        clickPosMap[CLICK_SETTING] = R.string.anal_setting.resToString()

        // 点击 setting 中“管理订阅" 的统计
        clickPosMap[CLICK_SETTING_MANAGER] = R.string.anal_setting_manager.resToString()

        // 点击 AI 按钮
        clickPosMap[CLICK_GPT] = R.string.anal_gpt.resToString()

        //点击做完美的自己按钮
        clickPosMap[CLICK_GPT_PRO] = R.string.click_gpt_pro.resToString()

        // 点击分享按钮
        clickPosMap[CLICK_SOCIAL] = R.string.anal_social.resToString()

        // 点击 选中文本后 Ask AI 按钮
        clickPosMap[CLICK_ASK_AI] = R.string.anal_ask_ai.resToString()

        // 选中文本后 AI 续写 按钮
        clickPosMap[CLICK_AI_CONTINUATION] = R.string.anal_ai_continuation.resToString()

        // 选中文本后 AI 总结 按钮
        clickPosMap[CLICK_AI_SUMMARY] = R.string.anal_ai_summary.resToString()

        // 选中文本后 AI error correction 按钮
        clickPosMap[CLICK_AI_ERROR_CORRECTION] = R.string.anal_ai_error_correction.resToString()

        // 全局 error correction 按钮
        clickPosMap[CLICK_FULL_ERROR_CORRECTION] = R.string.anal_full_error_correction.resToString()

        //ai 工具
        clickPosMap[CLICK_AI_TOOLS] = R.string.anal_ai_tools.resToString()

        //ai 工具标签点击
        clickPosMap[CLICK_AI_TOOLS_DETAIL] = R.string.anal_ai_tools_detail.resToString()

        //语音识别
        clickPosMap[CLICK_STT_GOOGLE] = R.string.anal_stt_google.resToString()

        //ai结果
        clickPosMap[CLICK_GPT_RESULT] = R.string.anal_gpt_result.resToString()

        clickPosMap[CLICK_LOADING] = R.string.anal_loading.resToString()

        clickPosMap[CLICK_HOME_BANER] = R.string.anal_home_banner.resToString()
    }

}
