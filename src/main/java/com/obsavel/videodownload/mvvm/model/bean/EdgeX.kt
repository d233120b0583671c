/*
 * Wraps exactly one non-null EdgeNode under the property name node.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeX(
    val node: EdgeNode
)
