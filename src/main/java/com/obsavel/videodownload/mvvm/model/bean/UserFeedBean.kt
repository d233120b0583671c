/*
 * Holds a batch of feed items with its status, num_results count, more_available flag and
 * next_max_id.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class UserFeedBean(
    val auto_load_more_enabled: Boolean,
    val items: List<Item>,
    val more_available: Boolean,
    val next_max_id: String,
    val num_results: Int,
    val status: String
)
