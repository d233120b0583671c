/*
 * Carries only an Int count, with data-class equality, hashCode and copy.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeSuggestedUsers(
    val count: Int
)
