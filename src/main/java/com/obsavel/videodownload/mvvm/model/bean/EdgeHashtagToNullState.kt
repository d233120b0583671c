/*
 * Wraps one list of untyped edges whose elements carry no declared type beyond Any.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeHashtagToNullState(
    val edges: List<Any>
)
