/*
 * Wraps a list of SingleNote entries and holds no count.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeMediaToCaption(
    val edges: List<SingleNote>
)
