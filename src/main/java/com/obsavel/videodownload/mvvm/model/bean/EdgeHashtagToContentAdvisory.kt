/*
 * Pairs an integer count with an untyped list whose elements are declared only as Any.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeHashtagToContentAdvisory(
    val count: Int,
    val edges: List<Any>
)
