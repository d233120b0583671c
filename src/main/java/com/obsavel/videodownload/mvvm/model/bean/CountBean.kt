/*
 * Wraps a single integer count as an immutable value with data-class equality.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class CountBean(
    val count: Int
)
