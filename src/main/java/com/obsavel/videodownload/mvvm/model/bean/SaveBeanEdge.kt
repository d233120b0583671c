/*
 * Wraps one NodeXXXX; InsStorySaveAdapter reads its shortcode, display_url and is_video.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class SaveBeanEdge(
    val node: NodeXXXX
)
