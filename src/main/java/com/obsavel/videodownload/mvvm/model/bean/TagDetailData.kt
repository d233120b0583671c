/*
 * Sits between TagDetailBean and the TagDetailHashtag, carrying nothing else.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class TagDetailData(
    val hashtag: TagDetailHashtag
)
