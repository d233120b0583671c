/*
 * Carries a single Int count, with data-class equality, hashCode and copy.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeOwnerToTimelineMedia(
    val count: Int
)
