/*
 * Immutable pair of a Data payload and a status string, compared by value.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class UserStoryBean(
    val data: Data,
    val status: String
)
