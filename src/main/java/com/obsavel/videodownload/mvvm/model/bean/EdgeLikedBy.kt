/*
 * Holds one integer count, with the same shape as EdgeFollowedBy but as a distinct type.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeLikedBy(
    val count: Int
)
