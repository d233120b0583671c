/*
 * Immutable data value grouping a tray's items with its reply, reshare, seen and ranking fields.
 */
package com.obsavel.videodownload.mvvm.model.bean

/**
 * Only user is nullable, so code reading it must handle null; the generated equality compares
 * every field, items included.
 */
data class Tray(
    val can_gif_quick_reply: Boolean,
    val can_reply: Boolean,
    val can_reshare: Boolean,
    val expiring_at: Int,
    val has_besties_media: Boolean,
    val has_pride_media: Boolean,
    val id: String,
    val is_sensitive_vertical_ad: Boolean,
    val items: List<Item>,
    val latest_besties_reel_media: Double,
    val latest_reel_media: Long,
    val media_count: Int,
    val muted: Boolean,
    val prefetch_count: Int,
    val ranked_position: Int,
    val reel_type: String,
    val seen: Int,
    val seen_ranked_position: Int,
    val user: User?
)
