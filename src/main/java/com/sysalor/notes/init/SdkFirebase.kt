/*
 * Starts Firebase on a GlobalScope coroutine, so init returns before the setup is done. The
 * coroutine initializes FirebaseApp first, then remote config, then the analytics user id, and
 * finally starts an async fetch of the app instance id.
 */
package com.sysalor.notes.init

import android.content.Context
import com.sysalor.common.utils.SPUtil
import com.sysalor.notes.firebase.FirebaseRemoteConfigs
import com.sysalor.notes.utils.AppUtil
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object SdkFirebase {
    @OptIn(DelicateCoroutinesApi::class)
    fun init(context: Context) {
        GlobalScope.launch {
            FirebaseApp.initializeApp(context)
            FirebaseRemoteConfigs.init(5, context)
            val userId = AppUtil.getPrefixedSettingsId()
            FirebaseAnalytics.getInstance(context).setUserId(
                userId
            )


            FirebaseAnalytics.getInstance(context).appInstanceId.addOnCompleteListener { task ->
                try {
                    // Only a successful, non-null id is saved as firebase_id, so any earlier value
                    // stays otherwise, and anything thrown here is printed, not rethrown.
                    if (task.isSuccessful) {
                        val id = task.result
                        if (id != null) {
                            SPUtil.setSP("firebase_id", id)
                        }
                    }

                } catch (e: Throwable) {
                    e.printStackTrace()
                }

            }
        }
    }
}
