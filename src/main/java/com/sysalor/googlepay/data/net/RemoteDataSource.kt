/*
 * Holds one shared wrapper around ServerFunctions and passes subscription-status requests to it
 * unchanged.
 */
package com.sysalor.googlepay.data.net

import com.sysalor.googlepay.data.SubscriptionStatus
import com.sysalor.googlepay.data.net.server.ServerFunctions

class RemoteDataSource private constructor(
    private val serverFunctions: ServerFunctions
) {

    /**
     * This is a suspend function, so callers must invoke it from a coroutine.
     */
    suspend fun fetchSubscriptionStatus(localSubscriptionStatus: List<SubscriptionStatus>): List<SubscriptionStatus> {
        return serverFunctions.fetchSubscriptionStatus(localSubscriptionStatus)
    }

    companion object {
        @Volatile
        private var instance: RemoteDataSource? = null

        /**
         * Only the first call's argument is kept; later calls return that instance and ignore what
         * they pass.
         */
        fun getInstance(subscriptionStatusDao: ServerFunctions): RemoteDataSource {
            return instance
                ?: synchronized(this) {
                instance
                    ?: RemoteDataSource(subscriptionStatusDao).also { instance = it }
            }
        }
    }
}
