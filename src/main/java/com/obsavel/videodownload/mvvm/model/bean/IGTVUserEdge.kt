/*
 * Pairs a node with a mutable isSelected flag that defaults to false; changing the flag alters
 * equals and hashCode.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class IGTVUserEdge(
    var isSelected: Boolean = false,
    val node: IGTVUserEdgeNode
)
