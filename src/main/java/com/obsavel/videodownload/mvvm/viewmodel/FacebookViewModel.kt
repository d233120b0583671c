package com.obsavel.videodownload.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.media.shared.bean.VideoInfo
import org.json.JSONObject

/** Reads the video info the Facebook page's injected script hands over (src, dashManifest...). */
class FacebookViewModel : ViewModel() {
    private val videoInfo = MutableLiveData<VideoInfo?>()

    fun videoInfoLiveData(): LiveData<VideoInfo?> = videoInfo

    fun parseVideoInfo(json: JSONObject) {
        // The manifest lists each track's BaseURL; the audio one is in an audio AdaptationSet.
        val manifest = json.optString("store")
        // Non-greedy, so it takes the first BaseURL after the first audio mimeType; no match gives
        // a null audio url. The manifest is XML, so "&amp;" in the url is turned back into "&".
        val audio = Regex("mimeType=\"audio/[^\"]*\"[\\s\\S]*?<BaseURL>([^<]+)</BaseURL>").find(manifest)
        // A missing or blank src becomes null rather than "".
        videoInfo.value = VideoInfo(
            json.optString("src").ifBlank { null },
            audio?.groupValues?.get(1)?.replace("&amp;", "&"),
            json.optString("text"),
            json.optString("headNameText"),
            json.optString("videoThumbText")
        )
    }
}
