/*
 * Bundles an Int count, a list of EdgeXXX items and a PageInfo.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeThreadedComments(
    val count: Int,
    val edges: List<EdgeXXX>,
    val page_info: PageInfo
)
