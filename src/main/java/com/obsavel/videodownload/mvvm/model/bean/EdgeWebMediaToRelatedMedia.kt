/*
 * Holds an untyped List<Any> of edges, so using an element needs a cast or type check.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeWebMediaToRelatedMedia(
    val edges: List<Any>
)
