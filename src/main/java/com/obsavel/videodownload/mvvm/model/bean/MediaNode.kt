/*
 * Immutable record of one text entry, with its id, owner, text, creation time, like count holder
 * and viewer and moderation flags.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class MediaNode(
    val created_at: Int,
    val did_report_as_spam: Boolean,
    val edge_liked_by: EdgeLikedBy,
    val id: String,
    val is_restricted_pending: Boolean,
    val owner: Owner,
    val text: String,
    val viewer_has_liked: Boolean
)
