/*
 * Holds one user's id, username, picture URL and two viewer flags.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class ReelsMediaUser(
    val followed_by_viewer: Boolean,
    val id: String,
    val profile_pic_url: String,
    val requested_by_viewer: Boolean,
    val username: String
)
