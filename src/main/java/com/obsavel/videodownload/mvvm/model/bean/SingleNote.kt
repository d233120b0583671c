/*
 * Wraps one SingleText in a node field, adding no other data.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class SingleNote(
    val node: SingleText
)
