/*
 * Fetches the media for one reel id and publishes it through reels, while reporting loading, error
 * and completion on liveData. The id becomes the only highlight reel id in a params object. That
 * object is serialized to JSON with Gson and passed to fetchReels on the IO dispatcher.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.obsavel.videodownload.state.LoadState
import app.video.core.ext.ViewModelExt.safeLaunch
import app.video.core.data.repository.fetchReels
import com.obsavel.videodownload.state.LoadStateUpdater
import com.google.gson.Gson
import com.obsavel.videodownload.base.BaseViewModel
import com.obsavel.videodownload.mvvm.model.bean.ReelsMediaItem
import com.obsavel.videodownload.mvvm.model.bean.UserStoryVariablesParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserStoryReelsDetailViewModel : BaseViewModel() {

    /**
     * Holds the latest fetch result; it is null when the JSON was blank or fetchReels returned
     * null.
     */
    private val reels = MutableLiveData<List<ReelsMediaItem>?>()

    fun loadReels(reelIds: String?, showLoadingState: Boolean) {
        // A null reelIds does nothing: no state change and no request.
        reelIds?.let {
            if (showLoadingState) {
                // When false, liveData moves straight to the error or complete state.
                liveData.value = LoadState.Loading()
            }
            safeLaunch(block = {
                val highlightReelIds = arrayListOf(it)
                val userStoryVariablesParams = UserStoryVariablesParams()
                userStoryVariablesParams.highlight_reel_ids = highlightReelIds
                userStoryVariablesParams.location_ids = arrayListOf()
                userStoryVariablesParams.precomposed_overlay = false
                userStoryVariablesParams.reel_ids = arrayListOf()
                userStoryVariablesParams.tag_names = arrayListOf()
                val gson = Gson()
                val variablesJson = gson.toJson(userStoryVariablesParams)
                var list : List<ReelsMediaItem>?=null
                if (!variablesJson.isNullOrBlank()){
                    // Only the fetch runs on IO; reels is set after withContext returns, back on
                    // the launching context.
                    withContext(Dispatchers.IO){
                        list = fetchReels(variablesJson)
                    }
                }
                reels.value = list
            }, onError = {
                LoadStateUpdater.postError(liveData)
            }, onComplete = {
                LoadStateUpdater.postComplete(liveData)
            })

        }
    }

    /**
     * Returns the mutable holder itself, so callers can also write to it.
     */
    fun getReels(): MutableLiveData<List<ReelsMediaItem>?> {
        return reels
    }
}
