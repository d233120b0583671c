/*
 * Holds a single integer count; as a data class, equality and copy are based on that value.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeFollowedBy(
    val count: Int
)
