/*
 * Runs a search for a keyword and splits the result into the whole bean, its users and its
 * hashtags, each in its own LiveData.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.video.core.data.repository.searchInfo
import app.video.core.ext.ViewModelExt
import com.obsavel.videodownload.mvvm.model.bean.Hashtag
import com.obsavel.videodownload.mvvm.model.bean.SearchBean
import com.obsavel.videodownload.mvvm.model.bean.SearchUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchViewModel : ViewModel() {
    val searchBean = MutableLiveData<SearchBean>()
    val users = MutableLiveData<List<SearchUser>>()
    val hashtags = MutableLiveData<List<Hashtag>>()


    fun loadSearchInfo(key: String?) {
        // Null or blank keys return before any coroutine starts.
        if (key.isNullOrBlank()) return
        with(ViewModelExt) {
            safeLaunch({
                val bean = withContext(Dispatchers.IO) {
                    searchInfo(key)
                }
                searchBean.value = bean
                // If the search yields null, users and hashtags are set to null as well.
                users.value = bean?.users
                hashtags.value = bean?.hashtags
            })
        }

    }

}
