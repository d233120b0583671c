/*
 * Holds a list of TagDetailEdgeX edges, each wrapping one TagDetailNodeX.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class TagDetailEdgeMediaToCaption(
    val edges: List<TagDetailEdgeX>
)
