/*
 * Wraps a single non-null NodeXXX under the property name node.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeXXX(
    val node: NodeXXX
)
