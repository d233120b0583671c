/*
 * Immutable record of a user's id, username and profile picture URL, all strings.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class UserTrayEdgeHighLightReelsUserX(
    val id: String,
    val profile_pic_url: String,
    val username: String
)
