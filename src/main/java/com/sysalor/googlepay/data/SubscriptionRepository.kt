/*
 * Reads the stored subscription records from the local database, sends them to the server, and
 * publishes the server's reply through one shared LiveData. fetchSubscriptionStatus does this on a
 * background coroutine, and observers of subscriptionStatusLiveData receive the result. The data
 * sources are looked up again on each fetch rather than held in fields.
 */
package com.sysalor.googlepay.data

import androidx.lifecycle.MutableLiveData

import com.sysalor.googlepay.GoogleBilling
import com.sysalor.googlepay.data.disk.LocalDataSource
import com.sysalor.googlepay.data.disk.db.SubscriptionDatabase
import com.sysalor.googlepay.data.net.RemoteDataSource
import com.sysalor.googlepay.data.net.server.ServerFunctions

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SubscriptionRepository {
    private val subscriptionStatusLiveData = MutableLiveData<List<SubscriptionStatus>>()

    private fun getLocalDataSource(): LocalDataSource {
        return LocalDataSource.getInstance(getDatabase().subscriptionStatusDao())
    }

    private fun getDatabase(): SubscriptionDatabase {
        return SubscriptionDatabase.getInstance(GoogleBilling.context.applicationContext)
    }

    private fun getRemoteDataSource(): RemoteDataSource {
        return RemoteDataSource.getInstance(ServerFunctions.getInstance())
    }

    fun fetchSubscriptionStatus() {
        GlobalScope.launch {
            val localStatus = getLocalDataSource().getAllSubscriptions()
            val remoteStatus = getRemoteDataSource().fetchSubscriptionStatus(localStatus)
            // An empty server reply leaves the last published list in place, so observers never
            // receive an empty list from this method.
            if (remoteStatus.isNotEmpty()) {
                // postValue is used because this coroutine runs off the main thread.
                subscriptionStatusLiveData.postValue(remoteStatus)
            }
        }
    }

    fun subscriptionStatusLiveData(): MutableLiveData<List<SubscriptionStatus>> = subscriptionStatusLiveData

    companion object {
        @Volatile
        private var instance: SubscriptionRepository? = null

        fun getInstance(): SubscriptionRepository {
            // Double-checked locking: the volatile read skips the lock once an instance exists,
            // and the second check inside the lock stops two threads from each creating one.
            return instance
                ?: synchronized(this) {
                instance
                    ?: SubscriptionRepository().also { instance = it }
            }
        }
    }
}
