/*
 * Wraps a single IGTVUser; the data class derives equals, hashCode and copy from it.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class IGTVData(
    val user: IGTVUser
)
