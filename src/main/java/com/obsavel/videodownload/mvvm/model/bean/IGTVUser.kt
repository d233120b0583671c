/*
 * Holds a timeline that may be null, so readers must check it before use.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class IGTVUser(
    val edge_felix_video_timeline: EdgeFelixVideoTimeline?
)
