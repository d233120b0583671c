/*
 * Immutable holder joining a TrayEdgeHighLightReelsUser with a Viewer, compared field by field.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class UserTrayEdgeHighLightReelsData(
    val user: TrayEdgeHighLightReelsUser,
    val viewer: Viewer
)
