/*
 * Holds one non-null text string; SingleNote wraps it as node.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class SingleText(
    val text: String
)
