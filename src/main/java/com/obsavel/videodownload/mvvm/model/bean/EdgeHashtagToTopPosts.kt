/*
 * Wraps a list of TagDetailNodeEdge, the same element type that EdgeHashtagToMedia uses.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeHashtagToTopPosts(
    val edges: List<TagDetailNodeEdge>
)
