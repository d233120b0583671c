/*
 * A thin wrapper whose only field holds a ShortcodeMedia value and adds no logic.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class Graphql(
    val shortcode_media: ShortcodeMedia
)
