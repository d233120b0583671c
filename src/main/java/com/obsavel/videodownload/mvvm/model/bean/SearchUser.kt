/*
 * Pairs a User with its integer position in search results.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class SearchUser(
    val position: Int,
    val user: User
)
