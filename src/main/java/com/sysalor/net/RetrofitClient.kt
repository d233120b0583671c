package com.sysalor.net

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit on NetManager's base URL and HttpClientFactory's client with its default timeouts and
 * retries; built again when the base URL changes.
 */
object RetrofitClient {
    private var retrofit: Retrofit? = null
    private var builtFor: String? = null

    val instance: Retrofit
        /**
         * Synchronized, so two threads can't build two instances when the base URL changes.
         */
        @Synchronized get() {
            val baseUrl = NetManager.BASE_URL
            // A new instance is built whenever NetManager.BASE_URL differs from the URL the
            // current one was built on.
            if (retrofit == null || builtFor != baseUrl) {
                retrofit = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(HttpClientFactory.createClientDefaults(0L, 0L, 0, 7, null))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                builtFor = baseUrl
            }
            return retrofit!!
        }
}
