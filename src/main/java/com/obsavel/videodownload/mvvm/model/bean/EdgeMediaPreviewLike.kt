/*
 * Holds a count plus an untyped Any list, with the same shape as EdgeHashtagToContentAdvisory.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeMediaPreviewLike(
    val count: Int,
    val edges: List<Any>
)
