/*
 * Fetches save info for a user name and media info for a shortcode. Each fetch runs in a
 * safeLaunch block on Dispatchers.IO, and the result is then set on the matching LiveData. Both
 * methods share the load-state LiveData from getLiveData(): they may set Loading first, and they
 * pass error and completion states through LoadStateUpdater.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.obsavel.videodownload.base.BaseViewModel
import com.obsavel.videodownload.mvvm.model.bean.MediaBean
import com.obsavel.videodownload.mvvm.model.bean.SaveBean
import com.obsavel.videodownload.mvvm.model.bean.WrapMediaBean
import app.video.core.data.repository.fetchMediaInfo
import app.video.core.data.repository.fetchSaveInfo
import com.obsavel.videodownload.state.LoadState
import app.video.core.ext.ViewModelExt.safeLaunch
import com.obsavel.videodownload.state.LoadStateUpdater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InsStorySaveViewModel : BaseViewModel() {

    val saveInfo: MutableLiveData<SaveBean?> = MutableLiveData()
    val mediaInfo: MutableLiveData<WrapMediaBean?> = MutableLiveData()

    fun getSaveInfo(userName: String) {
        safeLaunch({
            // Loading is set before the switch to the IO dispatcher, so observers see it before
            // the fetch starts.
            getLiveData().value = LoadState.Loading()
            val bean = withContext(Dispatchers.IO) { fetchSaveInfo(userName) }
            saveInfo.value = bean
        }, {
            LoadStateUpdater.postError(getLiveData())
        }, {
            LoadStateUpdater.postComplete(getLiveData())
        })
    }

    //是否下载
    fun getMediaInfo(shortCode: String?, download: Boolean) {
        // Loading is shown only when download is false. When download is true, the load state
        // stays as it was until the error or completion update.
        if (!download) {
            getLiveData().value = LoadState.Loading()
        }
        safeLaunch({
            val wrap = WrapMediaBean()
            wrap.download = download
            // A null or blank shortcode never reaches fetchMediaInfo; observers still get a
            // wrapper, with a null mediaBean and the download flag set.
            val result: MediaBean? = if (shortCode.isNullOrBlank()) null else withContext(Dispatchers.IO) { fetchMediaInfo(shortCode) }
            wrap.mediaBean = result
            // The whole wrapper is posted, so observers can use its download flag to tell a
            // download request from a display request.
            mediaInfo.value = wrap
        }, {
            LoadStateUpdater.postError(getLiveData())
        }, {
            LoadStateUpdater.postComplete(getLiveData())
        })
    }
}
