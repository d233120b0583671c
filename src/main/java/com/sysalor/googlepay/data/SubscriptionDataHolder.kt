/*
 * Abstract holder for a local data source, a subscription cache and an I_2 value, all set late.
 */
package com.sysalor.googlepay.data

import androidx.lifecycle.I_2
import cache.SubscriptionCache
import com.sysalor.googlepay.data.disk.LocalDataSource

abstract class SubscriptionDataHolder {

    private lateinit var localDataSource: LocalDataSource

    private lateinit var subscriptionCache: SubscriptionCache

    private lateinit var lifecycleOwner: I_2

    companion object
}
