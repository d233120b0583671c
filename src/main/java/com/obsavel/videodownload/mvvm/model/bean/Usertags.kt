/*
 * Wraps a list of In entries; backticks let the Kotlin keyword in serve as the property name.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class Usertags(
    val `in`: List<In>
)
