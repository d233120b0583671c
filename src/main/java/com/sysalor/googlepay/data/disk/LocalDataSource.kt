/*
 * Stores subscription status rows through one shared SubscriptionDao. Each write replaces the
 * whole table instead of merging with existing rows.
 */
package com.sysalor.googlepay.data.disk

import com.sysalor.googlepay.data.SubscriptionStatus
import app.subscription.SubscriptionDao

internal class LocalDataSource private constructor(
        private val subscriptionStatusDao: SubscriptionDao
) {

    fun getAllSubscriptions(): List<SubscriptionStatus> {
        return subscriptionStatusDao.getAll()
    }

    /**
     * Clearing first means exactly this one status is stored afterwards.
     */
    suspend fun insertSubscription(status: SubscriptionStatus) {
        subscriptionStatusDao.deleteAll()
        subscriptionStatusDao.insert(status)
    }

    /**
     * An empty list leaves the table empty.
     */
    suspend fun updateSubscriptions(statusList: List<SubscriptionStatus>) {
        subscriptionStatusDao.deleteAll()
        subscriptionStatusDao.insertAll(statusList)
    }

    companion object {
        @Volatile
        private var INSTANCE: LocalDataSource? = null

        /**
         * Uses double-checked locking, so the first caller's DAO is kept and DAOs passed in later
         * calls are ignored.
         */
        fun getInstance(
                subscriptionStatusDao: SubscriptionDao
        ) =
                INSTANCE ?: synchronized(this) {
                    INSTANCE
                            ?: LocalDataSource(
                                    subscriptionStatusDao
                            )
                                    .also {
                                        INSTANCE = it
                                    }
                }
    }
}
