/*
 * Wraps one list of untyped edges with no count or paging data.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeMediaToSponsorUser(
    val edges: List<Any>
)
