/*
 * Holds a non-null list of EdgeX wrappers, each carrying one EdgeNode.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeMediaToTaggedUser(
    val edges: List<EdgeX>
)
