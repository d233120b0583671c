/*
 * Immutable user record whose pk is an Int, so it cannot hold values beyond Int range.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class UserXX(
    val full_name: String,
    val is_private: Boolean,
    val is_verified: Boolean,
    val pk: Int,
    val profile_pic_id: String,
    val profile_pic_url: String,
    val username: String
)
