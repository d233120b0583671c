/*
 * Same shape as In: a Double position list and an optional User.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class InX(
    val position: List<Double>,
    val user: User?
)
