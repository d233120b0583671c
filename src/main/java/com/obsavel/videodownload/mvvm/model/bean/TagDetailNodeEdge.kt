/*
 * Pairs a TagDetailNode with a mutable selection flag that starts false, and that flag counts
 * toward equality.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class TagDetailNodeEdge(
    var isSelected: Boolean = false,
    val node: TagDetailNode
)
