/*
 * Wraps a single non-null Node, one link in a list of edges.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class Edge(
    val node: Node
)
