/*
 * Loads a tag's post page and a single media item's details by serializing parameter objects to
 * JSON with Gson and passing them to repository calls on the IO dispatcher. The results go to
 * tagDetail and mediaDetail. The inherited liveData carries the Loading, Fail and Success states
 * set from the lambdas handed to safeLaunch.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import app.video.core.data.repository.getMediaDetail
import app.video.core.data.repository.getTagDetail
import com.obsavel.videodownload.state.LoadState
import app.video.core.ext.ViewModelExt
import com.google.gson.Gson
import com.obsavel.videodownload.base.BaseViewModel
import com.obsavel.videodownload.mvvm.model.bean.MediaDetailInfoBean
import com.obsavel.videodownload.mvvm.model.bean.MediaDetailInfoVariablesParams
import com.obsavel.videodownload.mvvm.model.bean.TagDetailBean
import com.obsavel.videodownload.mvvm.model.bean.TagDetailVariablesParams
import com.obsavel.videodownload.mvvm.model.bean.WrapMediaDetailInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TagDetailViewModel : BaseViewModel() {

    val tagDetail = MutableLiveData<TagDetailBean>()
    val mediaDetail = MutableLiveData<WrapMediaDetailInfoBean>()

    fun loadTagDetail(tag: String?, cursor: String?, showLoading: Boolean) {
        // Only null is rejected for cursor, so an empty string still passes; tag must be
        // non-blank.
        if (tag.isNullOrBlank() || cursor == null) return
        // With showLoading false no Loading state is posted, yet Fail or Success may still be set
        // by the callbacks.
        if (showLoading) {
            liveData.value = LoadState.Loading()
        }
        with(ViewModelExt) {
            safeLaunch({
                val variable = TagDetailVariablesParams().apply {
                    this.setTag_name(tag)
                    this.setAfter(cursor)
                }.run {
                    Gson().toJson(this)
                }
                val bean = withContext(Dispatchers.IO) {
                    getTagDetail(variable)
                }
                tagDetail.value = bean
            }, {
                liveData.value = LoadState.Fail()
            }, {
                liveData.value = LoadState.Success()
            })
        }

    }

    fun loadMediaDetail(shortCode: String?, download: Boolean) {
        // Loading is posted only for a plain view request, not when download is true.
        if (!download) {
            liveData.value = LoadState.Loading()
        }

        with(ViewModelExt) {
            safeLaunch({
                // The wrapper carries the download flag, so observers of mediaDetail can tell a
                // download request from a view.
                val wrap = WrapMediaDetailInfoBean().apply {
                    this.download = download
                }
                // A null or blank shortCode skips the request and publishes a wrapper whose
                // mediaBean is null.
                val detail: MediaDetailInfoBean? = if (!shortCode.isNullOrBlank()) {
                    val variable = MediaDetailInfoVariablesParams().apply {
                        setShortcode(shortCode)
                    }.run {
                        Gson().toJson(this)
                    }
                    withContext(Dispatchers.IO) {
                        getMediaDetail(variable)
                    }
                } else {
                    null
                }
                wrap.mediaBean = detail
                mediaDetail.value = wrap
            }, {
                liveData.value = LoadState.Fail()
            }, {
                liveData.value = LoadState.Success()
            })
        }
    }

}
