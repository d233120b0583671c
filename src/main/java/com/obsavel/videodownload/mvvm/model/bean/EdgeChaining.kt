/*
 * Groups a non-null list of Edge wrappers, each holding one Node.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeChaining(
    val edges: List<Edge>
)
