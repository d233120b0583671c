/*
 * Holds one reel's id, owner, expiry and latest-media values, a pride-media flag, an untyped seen
 * value and a linked highlight user.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class Reel(
    val __typename: String,
    val expiring_at: Int,
    val has_pride_media: Boolean,
    val id: String,
    val latest_reel_media: Int,
    val owner: Owner,
    val seen: Any,
    val userTrayEdgeHighLightReelsUser: UserTrayEdgeHighLightReelsUserX
)
