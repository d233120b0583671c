/*
 * Single-property wrapper whose only content is one ShortcodeMedia value.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class MediaDetailInfoData(
    val shortcode_media: ShortcodeMedia
)
