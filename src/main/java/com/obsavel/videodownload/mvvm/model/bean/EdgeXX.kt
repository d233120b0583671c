/*
 * Wraps a single non-null NodeXX under the property name node.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeXX(
    val node: NodeXX
)
