/*
 * Groups a count, a list of TagDetailNodeEdge entries and an optional PageInfo, so callers must
 * handle a null page_info.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeHashtagToMedia(
    val count: Int,
    val edges: List<TagDetailNodeEdge>,
    val page_info: PageInfo?
)
