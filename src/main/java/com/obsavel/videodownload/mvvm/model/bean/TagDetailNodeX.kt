/*
 * Immutable data class that wraps one text string.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class TagDetailNodeX(
    val text: String
)
