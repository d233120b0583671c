/*
 * Holds one integer count with no accompanying edges.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeMediaToComment(
    val count: Int
)
