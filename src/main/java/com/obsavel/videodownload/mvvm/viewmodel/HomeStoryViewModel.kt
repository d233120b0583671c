/*
 * Loads the home story through fetchHomeStoryInfo inside safeLaunch and puts the result in story.
 * Error and completion states go to the load-state LiveData from getLiveData().
 */
package com.obsavel.videodownload.mvvm.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.obsavel.videodownload.base.BaseViewModel
import com.obsavel.videodownload.mvvm.model.bean.HomeStoryBean
import app.video.core.data.repository.fetchHomeStoryInfo
import app.video.core.ext.ViewModelExt.safeLaunch
import com.obsavel.videodownload.state.LoadStateUpdater

class HomeStoryViewModel : BaseViewModel() {

    val story: MutableLiveData<HomeStoryBean?> = MutableLiveData()

    fun getHomeStoryInfo(context: Context?) {
        // A null context ends the call before anything is launched, so neither story nor the load
        // state changes.
        context ?: return
        safeLaunch({
            val bean = fetchHomeStoryInfo()
            story.value = bean
        }, {
            LoadStateUpdater.postError(getLiveData())
        }, {
            LoadStateUpdater.postComplete(getLiveData())
        })
    }
}
