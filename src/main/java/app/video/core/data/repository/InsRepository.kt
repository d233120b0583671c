/*
 * Sends GET requests to Instagram web and API paths under a configurable base address, with the
 * signed-in session's cookie, and parses each JSON answer with Gson into a bean class. Each public
 * function builds a relative path, either a graphql query with URL-encoded variables or a REST
 * path, and hands it with its bean type to get. get yields null on a failed status or an empty
 * body. FollowerRepository adds the calls scoped to a user id, reading the current id from shared
 * preferences.
 */
package app.video.core.data.repository

import android.content.Context
import app.data.local.db.DatabaseHelper
import com.google.gson.Gson
import com.obsavel.videodownload.mvvm.model.bean.FollowingBean
import com.obsavel.videodownload.mvvm.model.bean.HighLightReelsDetailBean
import com.obsavel.videodownload.mvvm.model.bean.HomeStoryBean
import com.obsavel.videodownload.mvvm.model.bean.MediaBean
import com.obsavel.videodownload.mvvm.model.bean.MediaDetailInfoBean
import com.obsavel.videodownload.mvvm.model.bean.ReelsMediaItem
import com.obsavel.videodownload.mvvm.model.bean.SaveBean
import com.obsavel.videodownload.mvvm.model.bean.SearchBean
import com.obsavel.videodownload.mvvm.model.bean.TagDetailBean
import com.obsavel.videodownload.mvvm.model.bean.User
import com.obsavel.videodownload.mvvm.model.bean.UserDetailReelsBean
import com.obsavel.videodownload.mvvm.model.bean.UserFeedBean
import com.obsavel.videodownload.mvvm.model.bean.UserIGTVBean
import com.obsavel.videodownload.mvvm.model.bean.UserInfoBean
import com.obsavel.videodownload.mvvm.model.bean.UserStoryBean
import java.net.URLEncoder
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Instagram web requests of the downloader, sent with the signed-in session's cookie. The base
 * address is the setting "obsavel.ins.base" (a system property), by default Instagram's site.
 */
private val client = OkHttpClient()
private val gson = Gson()

/**
 * Paths are appended with no separator, so the base must end in "/", as the default does.
 */
private fun baseUrl(): String = System.getProperty("obsavel.ins.base", "https://www.instagram.com/")!!

/**
 * Without an app context the Cookie header is sent empty, so the request goes out signed out.
 */
private fun cookie(): String = DatabaseHelper.appContext?.let { DatabaseHelper.getCookie(it) } ?: ""

private fun <T> get(path: String, type: Class<T>): T? {
    val request = Request.Builder().url(baseUrl() + path)
        .header("Cookie", cookie())
        .build()
    // execute blocks the calling thread, so callers must run off the main thread. I/O errors and
    // Gson parse errors are thrown to the caller rather than turned into null; use closes the
    // response either way.
    client.newCall(request).execute().use { response ->
        val body = response.body?.string()
        if (!response.isSuccessful || body.isNullOrBlank()) return null
        return gson.fromJson(body, type)
    }
}

/**
 * For example, the variables {"id":"1"} become graphql/query/?variables=%7B%22id%22%3A%221%22%7D.
 */
private fun graphql(variables: String) = "graphql/query/?variables=" + URLEncoder.encode(variables, "UTF-8")

fun getTagDetail(variables: String): TagDetailBean? = get(graphql(variables), TagDetailBean::class.java)

fun getMediaDetail(variables: String): MediaDetailInfoBean? = get(graphql(variables), MediaDetailInfoBean::class.java)

/**
 * URLEncoder turns a space into "+", so the key "a b" is sent as query=a+b.
 */
fun searchInfo(key: String): SearchBean? =
    get("web/search/topsearch/?query=" + URLEncoder.encode(key, "UTF-8"), SearchBean::class.java)

fun fetchHomeStoryInfo(): HomeStoryBean? = get("api/v1/feed/reels_tray/", HomeStoryBean::class.java)

fun fetchSaveInfo(userName: String): SaveBean? = get("$userName/saved/?__a=1", SaveBean::class.java)

fun fetchMediaInfo(shortCode: String): MediaBean? = get("p/$shortCode/?__a=1", MediaBean::class.java)

/** The items of the highlight reels that the variables name. */
fun fetchReels(variables: String): List<ReelsMediaItem>? =
    get(graphql(variables), HighLightReelsDetailBean::class.java)?.data?.reels_media?.flatMap { it.items }

fun getUserIGTV(variables: String): UserIGTVBean? = get(graphql(variables), UserIGTVBean::class.java)

fun getUserStory(variables: String): UserStoryBean? = get(graphql(variables), UserStoryBean::class.java)

/**
 * A null maxId is sent as an empty max_id, the same as the first page.
 */
fun getUserReels(variables: String): UserDetailReelsBean? = get(graphql(variables), UserDetailReelsBean::class.java)

/** A page of the user's posts; an empty maxId asks for the first page. */
fun getUserFeed(userId: Long, maxId: String?): UserFeedBean? =
    get("api/v1/feed/user/$userId/?max_id=" + URLEncoder.encode(maxId ?: "", "UTF-8"), UserFeedBean::class.java)

object FollowerRepository {
    /** The accounts the signed-in user follows. */
    fun fetch(context: Context): List<User>? {
        val userId = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).getLong("current_user_id", 0)
        // A stored 0, which is also the default when nothing is saved, means no signed-in user, so
        // no request is sent.
        if (userId == 0L) return null
        return get("api/v1/friendships/$userId/following/", FollowingBean::class.java)?.users
    }

    // A zero id returns null without a request.
    fun loadUserInfo(context: Context, userId: Long): UserInfoBean? =
        if (userId == 0L) null else get("api/v1/users/$userId/info/", UserInfoBean::class.java)
}
