/*
 * Wraps one list of untyped edges and holds no count.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeMediaToHoistedComment(
    val edges: List<Any>
)
