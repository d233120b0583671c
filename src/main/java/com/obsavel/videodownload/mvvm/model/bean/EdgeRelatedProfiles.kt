/*
 * Holds edges typed as List<Any>, so its elements carry no compile-time type.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeRelatedProfiles(
    val edges: List<Any>
)
