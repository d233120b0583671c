/*
 * Builds a fixed table from numeric analytics ids to display strings once, when the object is
 * first used, and from looks names up in it; each string is resolved at that moment and never
 * refreshed afterwards.
 */
package com.sysalor.common.analytics

import com.sysalor.common.R
import com.sysalor.common.extensions.resToString

object AnalyticsMap {

    private val analyticsNames = HashMap<Int, String>()

    init {
        // Later entries overwrite earlier ones that share the same id
        analyticsNames.apply {
            // Ids 101014 to 101018 are put again further down, so only their last puts survive;
            // for example 101017 is written three times and ends as anal_record_when_no_time.
            put(101001, R.string.anal_icon.resToString())
            put(101002, R.string.anal_setting.resToString())
            put(101003, R.string.anal_setting_manager.resToString())
            put(101014, R.string.anal_gpt.resToString())
            put(101015, R.string.click_gpt_pro.resToString())
            put(101016, R.string.anal_social.resToString())
            put(101017, R.string.anal_ask_ai.resToString())

            put(101008, R.string.anal_ai_continuation.resToString())
            put(101010, R.string.anal_ai_summary.resToString())
            put(101009, R.string.anal_ai_error_correction.resToString())
            put(101011, R.string.anal_full_error_correction.resToString())
            put(101017, R.string.anal_ai_tools.resToString())
            put(101018, R.string.anal_ai_tools_detail.resToString())
            // Overwritten below, so 101019 maps to anal_ai_chat, not anal_icon.
            put(101019, R.string.anal_icon.resToString())

            // These later puts win for 101014, 101015 and 101016, replacing anal_gpt,
            // click_gpt_pro and anal_social.
            put(101012, R.string.anal_stt_google.resToString())
            put(101013, R.string.anal_gpt_result.resToString())
            put(101014, R.string.anal_loading.resToString())
            put(101015, R.string.anal_home_banner.resToString())
            put(101016, R.string.anal_ai_keyboard.resToString())
            put(101017, R.string.anal_record_when_no_time.resToString())

            put(101006, R.string.anal_note_ai.resToString())
            put(101018, R.string.anal_template.resToString())
            put(101019, R.string.anal_ai_chat.resToString())
            put(101023, R.string.anal_upload_file.resToString())
            put(101020, R.string.anal_upload_image.resToString())
            put(101022, R.string.anal_upload_video.resToString())
            put(101021, R.string.anal_upload_audio.resToString())
        }
    }

    @JvmStatic
    fun from(analiticsId: Int): String {
        // Ids that were never put, such as 101004, yield the empty default rather than null.
        return analyticsNames[analiticsId] ?: ""
    }
}
