/*
 * Same fields as UserXX except pk is a Long, which covers ids past Int's range.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class UserXXXX(
    val full_name: String,
    val is_private: Boolean,
    val is_verified: Boolean,
    val pk: Long,
    val profile_pic_id: String,
    val profile_pic_url: String,
    val username: String
)
