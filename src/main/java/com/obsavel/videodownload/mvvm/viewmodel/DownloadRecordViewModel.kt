package com.obsavel.videodownload.mvvm.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.video.core.data.repository.queryVideoFiles
import com.obsavel.maincomponent.player.bean.VideoFileData
import com.obsavel.videodownload.base.BaseViewModel

/** The download history: the downloaded files that still exist, newest first. */
class DownloadRecordViewModel : BaseViewModel() {
    val records = MutableLiveData<List<VideoFileData>>()

    fun loadData(context: Context?) {
        // This is setValue, so call it on the main thread only; the query runs there too.
        records.value = queryVideoFiles(context)
    }
}
