/*
 * Holds only an id string, so two owners are equal when their ids match.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class IGTVOwner(
    val id: String
)
