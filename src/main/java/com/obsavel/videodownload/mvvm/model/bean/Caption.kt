/*
 * A caption's pk, its text and an optional User, which may be null.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class Caption(
    val pk: Long,
    val text: String,
    val user: User?
)
