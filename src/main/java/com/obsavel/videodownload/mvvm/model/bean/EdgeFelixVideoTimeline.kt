/*
 * Bundles a count, an IGTVUserEdge list and paging info, which may be null.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeFelixVideoTimeline(
    val count: Int,
    val edges: List<IGTVUserEdge>,
    val page_info: PageInfo?,
    )
