package app.video.core.data.repository

import android.content.Context
import app.data.local.db.DatabaseHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import web.page.model.ConnectResult

/** Fetches the page behind a link to download from, with the Instagram session's cookie when asked. */
object ConnectRepository {
    private val client = OkHttpClient()

    suspend fun connect(context: Context, url: String, withCookies: Boolean): ConnectResult =
        withContext(Dispatchers.IO) {
            // Only the request url is trimmed; ConnectResult keeps the url as it was given.
            val request = Request.Builder().url(url.trim()).apply {
                if (withCookies) header("Cookie", DatabaseHelper.getCookie(context))
            }.build()
            // The body is read whole before use closes the response; a network failure throws
            // IOException to the caller.
            client.newCall(request).execute().use { ConnectResult(url, it.code, it.body?.string()) }
        }
}
