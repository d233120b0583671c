/*
 * Wraps a single EdgeSuggestedUsers value in an immutable data class compared by value.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class Viewer(
    val edge_suggested_users: EdgeSuggestedUsers
)
