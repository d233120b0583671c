/*
 * Groups a count, EdgeXX entries and a PageInfo that, unlike the one in EdgeHashtagToMedia, cannot
 * be null.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeMediaToParentComment(
    val count: Int,
    val edges: List<EdgeXX>,
    val page_info: PageInfo
)
