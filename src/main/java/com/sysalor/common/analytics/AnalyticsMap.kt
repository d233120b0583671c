package com.sysalor.common.analytics

import com.sysalor.common.ResourceIds
import com.sysalor.common.extensions.resToString

object AnalyticsMap {

    private val analyticsNames = HashMap<Int, String>()

    /**
     * Strings are resolved once when the object is first used, so later locale changes are not
     * picked up.
     */
    init {
        // Later entries overwrite earlier ones that share the same id
        analyticsNames.apply {
            // Ids are listed more than once; put overwrites, so the last put for an id wins, e.g.
            // 101017 ends as anal_record_when_no_time.
            put(101001, resToString(ResourceIds.string.anal_icon))
            put(101002, resToString(ResourceIds.string.anal_setting))
            put(101003, resToString(ResourceIds.string.anal_setting_manager))
            put(101014, resToString(ResourceIds.string.anal_gpt))
            put(101015, resToString(ResourceIds.string.click_gpt_pro))
            put(101016, resToString(ResourceIds.string.anal_social))
            put(101017, resToString(ResourceIds.string.anal_ask_ai))

            put(101008, resToString(ResourceIds.string.anal_ai_continuation))
            put(101010, resToString(ResourceIds.string.anal_ai_summary))
            put(101009, resToString(ResourceIds.string.anal_ai_error_correction))
            put(101011, resToString(ResourceIds.string.anal_full_error_correction))
            put(101017, resToString(ResourceIds.string.anal_ai_tools))
            put(101018, resToString(ResourceIds.string.anal_ai_tools_detail))
            // Overwritten by line 62, so 101019 maps to anal_ai_chat, not anal_icon.
            put(101019, resToString(ResourceIds.string.anal_icon))

            put(101012, resToString(ResourceIds.string.anal_stt_google))
            put(101013, resToString(ResourceIds.string.anal_gpt_result))
            put(101014, resToString(ResourceIds.string.anal_loading))
            put(101015, resToString(ResourceIds.string.anal_home_banner))
            put(101016, resToString(ResourceIds.string.anal_ai_keyboard))
            put(101017, resToString(ResourceIds.string.anal_record_when_no_time))

            put(101006, resToString(ResourceIds.string.anal_note_ai))
            put(101018, resToString(ResourceIds.string.anal_template))
            put(101019, resToString(ResourceIds.string.anal_ai_chat))
            put(101023, resToString(ResourceIds.string.anal_upload_file))
            put(101020, resToString(ResourceIds.string.anal_upload_image))
            put(101022, resToString(ResourceIds.string.anal_upload_video))
            put(101021, resToString(ResourceIds.string.anal_upload_audio))
        }
    }

    @JvmStatic
    fun from(analiticsId: Int): String {
        // Unknown ids give an empty string rather than null.
        return analyticsNames[analiticsId] ?: ""
    }
}
