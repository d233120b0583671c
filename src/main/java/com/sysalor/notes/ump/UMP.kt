/*
 * Decides whether the app may request ads by using Google's User Messaging Platform consent SDK,
 * and reports the answer through a Boolean callback. If stored consent already allows ads, it
 * answers at once. Otherwise a coroutine waits two seconds, then reads the remote config switch:
 * when the switch is off, ads are allowed without any form. When the switch is on, it refreshes
 * the consent info and shows the form if the SDK requires one. Each path ends in one callBack call
 * and sets the shared consentGranted and dialogStatus fields, which stay readable on the singleton
 * afterwards.
 */
package com.sysalor.notes.ump

import android.app.Activity
import androidx.lifecycle.LifecycleCoroutineScope
import com.sysalor.common.utils.SPUtil
import com.sysalor.notes.analytics.logEvents
import com.sysalor.notes.applacation.App
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object UMP {
    /**
     * Mirrors the last value passed to callBack, so other code can read it without the callback.
     */
    var consentGranted = false

    /**
     * Stays -1 until a form result arrives. Then 0 means no form and none seen before, 1 means a
     * form was judged shown on this run, and 2 means none this run but one was shown on an earlier
     * launch.
     */
    var dialogStatus = -1

    fun check(
        lifecycleScope: LifecycleCoroutineScope,
        activity: Activity,
        callBack: (Boolean) -> Unit
    ) {
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        if (consentInformation.canRequestAds()) {
            App.getInstance().applicationContext.logEvents("欧盟合规_启动_同意")
            consentGranted = true
            callBack(true)
            return
        } else {
            App.getInstance().applicationContext.logEvents("欧盟合规_启动_未授权")
        }

        val params = ConsentRequestParameters.Builder().build()

        lifecycleScope.launch {

            withContext(Dispatchers.Main) {

                // Wait before reading the remote config switch
                delay(2000)
            }
            // Firebase Remote Config returns false for a missing key, so an unset switch also
            // skips the form and allows ads.
            val canLoad = FirebaseRemoteConfig.getInstance().getBoolean("ump_switch")
            if (!canLoad) {
                consentGranted = true
                callBack(true)
                return@launch
            }

            consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                {
                    val startTime = System.currentTimeMillis()
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        activity
                    ) { loadAndShowError ->
                        if (loadAndShowError != null) {
                            App.getInstance().applicationContext.logEvents("欧盟合规_弹窗_打开失败")
                            consentGranted = false
                            callBack(false)
                            return@loadAndShowConsentFormIfRequired
                        }
                        App.getInstance().applicationContext.logEvents("欧盟合规_弹窗_页面打开")
                        val endTime = System.currentTimeMillis()
                        // Elapsed time is taken as the sign that a form was shown. For example,
                        // 800 ms gives status 1 and saves the flag, while 120 ms with the flag
                        // saved earlier gives status 2, for which no region-specific close event
                        // is logged below.
                        if (endTime - startTime > 500) {
                            SPUtil.setSP("show_ump_dialog", true)
                            App.getInstance().applicationContext.logEvents("欧盟合规_弹窗_欧盟_页面打开")
                            dialogStatus = 1
                        } else if (SPUtil.getSP("show_ump_dialog", false)) {
                            dialogStatus = 2 // dialog was shown on an earlier launch
                        } else {
                            dialogStatus = 0
                            App.getInstance().applicationContext.logEvents("欧盟合规_弹窗_非欧盟_页面打开")
                        }

                        // Consent is checked again after the form closes, because closing it alone
                        // does not mean ads are allowed.
                        if (consentInformation.canRequestAds()) {
                            App.getInstance().applicationContext.logEvents("欧盟合规_弹窗_页面关闭_同意")
                            when (dialogStatus) {
                                0 -> App.getInstance().applicationContext.logEvents("欧盟合规_弹窗_非欧盟_页面关闭_同意")
                                1 -> App.getInstance().applicationContext.logEvents("欧盟合规_弹窗_欧盟_页面关闭_同意")
                            }
                            consentGranted = true
                            callBack(true)
                        } else {
                            App.getInstance().applicationContext.logEvents("欧盟合规_弹窗_页面关闭_拒绝")
                            when (dialogStatus) {
                                0 -> App.getInstance().applicationContext.logEvents("欧盟合规_弹窗_非欧盟_页面关闭_拒绝")
                                1 -> App.getInstance().applicationContext.logEvents("欧盟合规_弹窗_欧盟_页面关闭_拒绝")
                            }
                            consentGranted = false
                            callBack(false)
                        }
                    }
                },
                {
                    // A failed consent-info refresh is treated as refusal, so ads stay off for
                    // this launch.
                    App.getInstance().applicationContext.logEvents("欧盟合规_弹窗_打开失败")
                    consentGranted = false
                    callBack(false)
                }
            )
        }
    }
}
