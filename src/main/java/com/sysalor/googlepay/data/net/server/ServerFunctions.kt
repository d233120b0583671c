/*
 * Posts the locally stored purchases to the pay zone server and reads back their status list. A
 * single lazily made instance holds one OkHttpClient, which every call reuses. The blocking
 * execute runs on the IO dispatcher.
 */
package com.sysalor.googlepay.data.net.server

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sysalor.googlepay.GoogleBilling
import com.sysalor.googlepay.data.SubscriptionStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Calls of the pay zone server ([ServerConfig.zone]): each posts the common params of
 * [BaseParamsProvider] as a form. Any failure gives an empty answer.
 */
class ServerFunctions private constructor() : BaseParamsProvider() {

    private val client = OkHttpClient()

    /**
     * Sends the stored purchases; the server answers their current status.
     */
    suspend fun fetchSubscriptionStatus(localSubscriptionStatus: List<SubscriptionStatus>): List<SubscriptionStatus> =
        withContext(Dispatchers.IO) {
            try {
                val form = FormBody.Builder()
                buildParams(GoogleBilling.context).forEach { (k, v) -> form.add(k, v) }
                form.add("purchases", Gson().toJson(localSubscriptionStatus))
                // The path is appended to the zone's baseUrl as it is, so that baseUrl needs its
                // trailing slash.
                val request = Request.Builder().url(ServerConfig.zone.baseUrl + "googlePay/subscriptionStatus.html")
                    .post(form.build()).build()
                // use closes the response on every path, a failed parse included.
                client.newCall(request).execute().use { response ->
                    val body = response.body?.string()
                    // An HTTP error status or an empty body gives an empty list, not an error.
                    if (!response.isSuccessful || body.isNullOrEmpty()) {
                        emptyList()
                    } else {
                        // TypeToken keeps the element type, so Gson builds SubscriptionStatus
                        // items; a JSON null body parses to null and so gives an empty list.
                        Gson().fromJson<List<SubscriptionStatus>>(body,
                            object : TypeToken<List<SubscriptionStatus>>() {}.type) ?: emptyList()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        }

    companion object {
        @Volatile
        private var instance: ServerFunctions? = null

        /**
         * Double-checked locking: the volatile field lets the unlocked first read see a fully
         * built instance, and the second check inside the lock stops two threads from each making
         * one.
         */
        fun getInstance(): ServerFunctions =
            instance ?: synchronized(this) { instance ?: ServerFunctions().also { instance = it } }
    }
}
