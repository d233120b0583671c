/*
 * Wraps a read-only list of EdgeX entries and holds nothing else.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeHighlightReels(
    val edges: List<EdgeX>
)
