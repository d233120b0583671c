/*
 * Wraps one TagDetailNodeX as node; caption edge lists hold these.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class TagDetailEdgeX(
    val node: TagDetailNodeX
)
