/*
 * Holds one reel with its media items, owner and user, reply and reshare flags, and untyped seen
 * and besties-media values.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class ReelsMedia(
    val __typename: String,
    val can_reply: Boolean,
    val can_reshare: Boolean,
    val expiring_at: Int,
    val has_besties_media: Any,
    val has_pride_media: Boolean,
    val id: String,
    val items: List<ReelsMediaItem>,
    val latest_reel_media: Int,
    val owner: Owner,
    val seen: Any,
    val user: ReelsMediaUser
)
