/*
 * Pairs an integer count with a list of MediaEdge entries; nothing in the code ties count to the
 * list's size.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeMediaPreviewComment(
    val count: Int,
    val edges: List<MediaEdge>
)
