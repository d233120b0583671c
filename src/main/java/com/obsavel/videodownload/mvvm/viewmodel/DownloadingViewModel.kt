/*
 * Holds the downloading list's rows in LiveData; loadTasks uses setValue, so it must be called on
 * the main thread.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import app.core.data.entity.DownloadEntity
import app.video.core.data.repository.loadDownloadingEntities
import com.obsavel.videodownload.base.BaseViewModel

/** The downloading list's rows. */
class DownloadingViewModel : BaseViewModel() {
    val taskList = MutableLiveData<List<DownloadEntity>>()

    fun loadTasks() {
        taskList.value = loadDownloadingEntities()
    }
}
