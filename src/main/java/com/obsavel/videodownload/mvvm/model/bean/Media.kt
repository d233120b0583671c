/*
 * Minimal media reference holding just an id and shortcode, both non-null.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class Media(
    val id: String,
    val shortcode: String
)
