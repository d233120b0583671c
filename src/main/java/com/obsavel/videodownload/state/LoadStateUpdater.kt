package com.obsavel.videodownload.state

import androidx.lifecycle.MutableLiveData

/** Posts the end of a load to a view model's state: a failure or completion. */
object LoadStateUpdater {
    @JvmStatic
    @JvmOverloads
    fun postError(liveData: MutableLiveData<LoadState>, errMsg: String? = null) {
        // postValue works from any thread; when several posts land before the main thread runs,
        // only the last is kept.
        liveData.postValue(LoadState.Fail(errMsg))
    }

    @JvmStatic
    fun postComplete(liveData: MutableLiveData<LoadState>) {
        liveData.postValue(LoadState.Success())
    }
}
