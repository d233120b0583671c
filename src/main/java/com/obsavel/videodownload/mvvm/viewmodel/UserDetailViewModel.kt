/*
 * Loads a profile's data for its screens. Each public request goes through load, which may post
 * Loading and then runs its block in safeLaunch with handlers that post Fail, carrying the error's
 * message, or Success on the shared loadState. Each result goes to its own LiveData. withContext
 * moves only the fetch to Dispatchers.IO; the assignment runs after the switch back.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.video.core.data.repository.FollowerRepository
import app.video.core.data.repository.fetchMediaInfo
import app.video.core.data.repository.getUserFeed
import app.video.core.data.repository.getUserIGTV
import app.video.core.data.repository.getUserReels
import app.video.core.data.repository.getUserStory
import app.video.core.ext.ViewModelExt.safeLaunch
import com.google.gson.Gson
import com.obsavel.videodownload.base.BaseViewModel
import com.obsavel.videodownload.mvvm.model.bean.UserDetailReelsBean
import com.obsavel.videodownload.mvvm.model.bean.UserDetailReelsVariablesParams
import com.obsavel.videodownload.mvvm.model.bean.UserFeedBean
import com.obsavel.videodownload.mvvm.model.bean.UserIGTVBean
import com.obsavel.videodownload.mvvm.model.bean.UserIGTVVariablesParams
import com.obsavel.videodownload.mvvm.model.bean.UserStoryBean
import com.obsavel.videodownload.mvvm.model.bean.UserStoryVariablesParams
import com.obsavel.videodownload.mvvm.model.bean.WrapMediaBean
import com.obsavel.videodownload.state.LoadState
import com.obsavel.videodownload.state.LoadStateUpdater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A profile's pages (feed, stories with highlights, IGTV), its avatar and the posts asked for. */
class UserDetailViewModel : BaseViewModel() {
    /**
     * Because it is static, every UserDetailViewModel and every screen observing it share one
     * value, and that value outlives any single view model.
     */
    companion object {
        /** The choose button's "all selected" state, shared by the profile screen and its pages. */
        val selectionMode = MutableLiveData<Boolean>()
    }

    val avatarPath = MutableLiveData<String>()
    /**
     * Exposes the base class's liveData under the name the screens observe; load and
     * LoadStateUpdater write to it.
     */
    val loadState: MutableLiveData<LoadState> get() = liveData
    val userFeedData = MutableLiveData<UserFeedBean>()
    val userStoryData = MutableLiveData<UserStoryBean>()
    val highlightReelsData = MutableLiveData<UserDetailReelsBean>()
    val userIGTVData = MutableLiveData<UserIGTVBean>()
    val mediaData = MutableLiveData<WrapMediaBean>()

    /**
     * showLoading false lets paging or background calls skip the Loading state; the handlers
     * passed to safeLaunch post Fail or Success whatever showLoading was.
     */
    private fun load(showLoading: Boolean, block: suspend () -> Unit) {
        if (showLoading) liveData.value = LoadState.Loading()
        safeLaunch({ block() }, { LoadStateUpdater.postError(liveData, it.message) }, { LoadStateUpdater.postComplete(liveData) })
    }

    /** The full-size avatar of the user, as a path for the viewer. */
    fun loadAvatar(context: Context, userId: Long) = load(true) {
        // A null user info, or a missing hd picture, leaves avatarPath null, so observers must
        // handle null.
        avatarPath.value = withContext(Dispatchers.IO) { FollowerRepository.loadUserInfo(context, userId) }?.user?.hd_profile_pic_url_info?.url
    }

    fun requestUserFeed(userId: Long, maxId: String?, showLoading: Boolean) = load(showLoading) {
        userFeedData.value = withContext(Dispatchers.IO) { getUserFeed(userId, maxId) }
    }

    /** The user's current stories and the highlight reels of the profile. */
    fun loadUserData(context: Context?, userId: Long, showLoading: Boolean) = load(showLoading) {
        // Stories are requested with a one-element reel_ids list that holds the id as text; for
        // example, 42 becomes ["42"].
        val story = Gson().toJson(UserStoryVariablesParams().apply { reel_ids = listOf(userId.toString()) })
        val reels = Gson().toJson(UserDetailReelsVariablesParams().apply { user_id = userId.toString() })
        // The two fetches run in sequence: highlights are requested only after the story call
        // returns, and an exception in the first skips the second.
        userStoryData.value = withContext(Dispatchers.IO) { getUserStory(story) }
        highlightReelsData.value = withContext(Dispatchers.IO) { getUserReels(reels) }
    }

    fun requestUserIGTV(userId: Long, cursor: String?, showLoading: Boolean) = load(showLoading) {
        // A null cursor is sent as an empty string in after.
        val variables = Gson().toJson(UserIGTVVariablesParams().apply { id = userId.toString(); after = cursor ?: "" })
        userIGTVData.value = withContext(Dispatchers.IO) { getUserIGTV(variables) }
    }

    /** The post of shortCode, to watch or (download = true) to download. */
    fun requestMediaInfo(shortCode: String?, download: Boolean) = load(!download) {
        // Downloads call load with showLoading false (!download), so only watch requests show
        // Loading.
        mediaData.value = WrapMediaBean().apply {
            // Carries the flag so the single mediaData observer can tell a watch request from a
            // download request.
            this.download = download
            // A null or blank shortCode skips fetchMediaInfo and posts the wrapper with a null
            // mediaBean.
            mediaBean = if (shortCode.isNullOrBlank()) null else withContext(Dispatchers.IO) { fetchMediaInfo(shortCode) }
        }
    }
}
