/*
 * One page of followed users; the users list is nullable, and several fields are untyped Any
 * values.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class FollowingBean(
    val big_list: Boolean,
    val global_blacklist_sample: Any,
    val next_max_id: Any,
    val page_size: Int,
    val sections: Any,
    val status: String,
    val users: MutableList<User>?
)
