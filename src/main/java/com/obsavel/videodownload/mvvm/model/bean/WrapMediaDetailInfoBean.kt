package com.obsavel.videodownload.mvvm.model.bean

/** A fetched media detail with the flag that tells a download request from a display request. */
class WrapMediaDetailInfoBean {
    /**
     * Java sees isDownload() instead of getDownload(), because of the JvmName.
     */
    @get:JvmName("isDownload")
    var download: Boolean = false
    var mediaBean: MediaDetailInfoBean? = null
}
