/*
 * Loads the follower list and the current user's profile in two parallel coroutines, then rebuilds
 * one shared list with the current user first and publishes it through LiveData. While it loads,
 * the profile taken from the web is also written back into the account JSON stored under
 * "all_account" in the "video_download_info" preferences. The base class LiveData carries the load
 * state. Each load clears the followers list and fills it again in place, so getFollowerList hands
 * out that same list.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson

import com.obsavel.videodownload.base.BaseViewModel
import com.obsavel.videodownload.mvvm.model.bean.AllAccountBean
import com.obsavel.videodownload.mvvm.model.bean.User

import com.obsavel.libgeneral.log.EnToolLog
import app.video.core.data.repository.FollowerRepository
import com.obsavel.videodownload.state.LoadState
import app.video.core.ext.ViewModelExt
import app.video.core.util.ProfileUtil

import kotlinx.coroutines.async

import java.util.ArrayList

class FollowingViewModel : BaseViewModel() {

    private var followersLiveData = MutableLiveData<List<User>>()
    private var userLiveData = MutableLiveData<User>()
    private val followers: MutableList<User> = ArrayList()

    /**
     * A null context does nothing. showLoading only decides whether Loading is emitted; the
     * onError handler sets Fail with the exception message, and onComplete sets Success.
     */
    fun getFollowers(activity: Context?, showLoading: Boolean) {
        activity ?: return
        with(ViewModelExt) {
            safeLaunch(
                block = {
                    if (showLoading) getLiveData().value = LoadState.Loading()
                    val result = async {
                        // The follower fetch runs at the same time as the profile load below, and
                        // both are awaited before the list is rebuilt.
                        FollowerRepository.fetch(activity)
                    }
                    val resultUserInfo = async {
                        // If the id is missing, the default 0 is used, and any exception also
                        // falls back to 0; loadUserInfo is then called with that id unchanged.
                        val currentUserId: Long = try {
                            val sharedPreferences = activity.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                            sharedPreferences!!.getLong("current_user_id", 0)
                        } catch (e: Exception) {
                            EnToolLog.e(e.toString())
                            0
                        }
                        val userInfo = FollowerRepository.loadUserInfo(activity, currentUserId)
                        // A User is always returned; when there is no info or no info.user its
                        // fields keep their defaults, and the name checks further down filter such
                        // a user out.
                        User().apply {
                            userInfo?.let { info ->
                                info.user?.let { infoUser ->
                                    this.pk = infoUser.pk
                                    this.full_name = infoUser.full_name
                                    this.username = infoUser.username
                                    this.profile_pic_url = ProfileUtil.getProfilePic(info, false)
                                    //将从网页获取的信息，更新到本地磁盘存储中
                                    var oldAllAccountBeanJson: String = ""
                                    try {
                                        val sp = activity.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                                        sp?.let { prefs ->
                                            prefs.getString("all_account", "")?.let { json ->
                                                oldAllAccountBeanJson = json
                                            }
                                        }
                                    } catch (e: Exception) {
                                        EnToolLog.e(e.toString())
                                    }
                                    if (!oldAllAccountBeanJson.isNullOrBlank()) {
                                        val oldAllAccountBean: AllAccountBean? = Gson().fromJson(
                                            oldAllAccountBeanJson,
                                            AllAccountBean::class.java
                                        )
                                        // Only the first stored account whose userId equals pk is
                                        // updated: its user is replaced by this new profile, the
                                        // whole AllAccountBean is serialized again and saved, and
                                        // the loop stops. If no account matches, nothing is
                                        // written.
                                        oldAllAccountBean?.accountBeanSet?.let { accountBeanSet ->
                                            for (accountBean in accountBeanSet) {
                                                if (accountBean.userId == this.pk) {
                                                    accountBean.user = this
                                                    val newAllAccountBeanJson = Gson().toJson(oldAllAccountBean)
                                                    try {
                                                        val prefs = activity.getSharedPreferences(
                                                            "video_download_info",
                                                            Context.MODE_PRIVATE
                                                        )
                                                        // apply() commits to memory at once and writes to
                                                        // disk in the background.
                                                        prefs!!.edit()!!
                                                            .putString("all_account", newAllAccountBeanJson).apply()
                                                    } catch (e: Exception) {
                                                        EnToolLog.e(e.toString())
                                                    }
                                                    break
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    val currentUser: User? = resultUserInfo.await()
                    val resultUserFollowers = result.await()

                    followers.clear()
                    if (currentUser != null) {
                        // The current user goes first in the list, and into userLiveData, only if
                        // it has a full name or, lacking one, a username. For example, a blank
                        // full_name with username "abc" is added, while both blank, as for a
                        // default User, is skipped and userLiveData keeps its old value.
                        if (currentUser.full_name.isNullOrBlank()) {
                            if (!currentUser.username.isNullOrBlank()) {
                                followers.add(currentUser)
                                userLiveData.value = currentUser
                            }
                        } else {
                            followers.add(currentUser)
                            userLiveData.value = currentUser
                        }
                    }
                    resultUserFollowers?.let {
                        // When the follower result is null, the list holds at most the current
                        // user.
                        followers.addAll(it)
                    }
                    followersLiveData.value = followers
                },
                onError = {
                    getLiveData().value = LoadState.Fail(it.message)
                },
                onComplete = {
                    getLiveData().value = LoadState.Success()
                }
            )
        }
    }

    fun getFollowersLiveData(): MutableLiveData<List<User>> {
        return followersLiveData
    }

    /**
     * This returns the backing mutable list itself, so callers see the next load clear it and fill
     * it again.
     */
    fun getFollowerList(): List<User>{
        return followers
    }

    fun getUserLiveData(): MutableLiveData<User> {
        return userLiveData
    }
}
