/*
 * Pairs a status string with the non-null UserDetail it carries.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class UserInfoBean(
    val status: String,
    val user: UserDetail
)
