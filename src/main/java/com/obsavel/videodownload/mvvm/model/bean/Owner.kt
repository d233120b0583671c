/*
 * An account's id, username and profile picture url, all typed non-null.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class Owner(
    val id: String,
    val username: String,
    val profile_pic_url: String
)
