/*
 * Wraps a list of InX entries under the backticked keyword name in.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class UsertagsX(
    val `in`: List<InX>
)
