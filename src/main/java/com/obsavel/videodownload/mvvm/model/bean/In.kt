/*
 * A list of Double positions paired with an optional User.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class In(
    val position: List<Double>,
    val user: User?
)
