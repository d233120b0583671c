/*
 * Wraps exactly one NodeXXXX, which is typed as non-null.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeXXXX(
    val node: NodeXXXX
)
