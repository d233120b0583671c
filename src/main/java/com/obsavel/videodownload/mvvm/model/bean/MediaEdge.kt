/*
 * Wraps exactly one MediaNode as an edge's node, holding nothing else.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class MediaEdge(
    val node: MediaNode
)
