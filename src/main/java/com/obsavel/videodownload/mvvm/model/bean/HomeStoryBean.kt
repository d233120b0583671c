/*
 * Immutable holder for a story feed response: the tray list carries the entries, and the other
 * fields carry status, timing and version values.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class HomeStoryBean(
    val broadcasts: List<Any>,
    val emoji_reactions_config: EmojiReactionsConfig,
    val face_filter_nux_version: Int,
    val has_new_nux_story: Boolean,
    val refresh_window_ms: Int,
    val response_timestamp: Int,
    val status: String,
    val sticker_version: Int,
    val stories_viewer_gestures_nux_eligible: Boolean,
    val story_ranking_token: String,
    val tray: List<Tray>
)
