package com.sysalor.notes.utils

import android.content.Context
import app.analytics.ReportManager
import app.analytics2.AnalyticsClient
import app.net.AppInfo
import cn.thinkingdata.analytics.TDConfig
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The app's event reporting: ThinkingData through AnalyticsClient, and device registration,
 * referrer and event sync through the stats client ReportManager.
 */
object EnjoyEventUtil {

    /**
     * Starts the ThinkingData SDK and, through AnalyticsClient, the stats client on its default
     * server.
     */
    fun initThinkingData(context: Context) {
        // The application context is used so that no activity is held. The package name is passed
        // as the ThinkingData app id.
        val config = TDConfig.getInstance(context.applicationContext, context.packageName, "")
        AnalyticsClient.initialize(config, ReportManager.getInstance().getServerType())
    }

    /**
     * Registers the device with the stats server (or, when it is registered already, reports it
     * active); then hands the device id to [onRegistered]. Runs off the main thread.
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun registerDevice(onRegistered: (deviceId: String) -> Unit) {
        // GlobalScope is tied to no screen, so the work outlives it. onRegistered runs on an IO
        // thread, and UI work in it must switch to the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            registerDevice()
            onRegistered(getUuid2())
        }
    }

    /**
     * Runs on the caller's thread. The callback form moves it to IO.
     */
    fun registerDevice() {
        val manager = ReportManager.getInstance()
        manager.registerDevice(AppInfo.getInstance().getUserId(), manager.userPseudoId)
        manager.reportActive()
    }

    /**
     * Sends the stats client's pending events; blocks until the server answers.
     */
    fun reportPayment() {
        val manager = ReportManager.getInstance()
        // The pending events are copied into a new list, so the sync works on a snapshot while the
        // manager's list may change.
        manager.syncEvents(AppInfo.getInstance().getUserId(), ArrayList(manager.pendingEvents))
    }

    /**
     * The stats client's device id, generated when there is none yet.
     */
    fun getUuid2(): String = ReportManager.getInstance().getUuid(true) ?: ""

    /**
     * The Firebase app-instance id: kept for later reports and sent with the install referrer.
     */
    fun setUserPseudoId(userPseudoId: String) {
        // The id is stored before the referrer report that carries it.
        ReportManager.getInstance().setUserPseudoId(userPseudoId)
        ReportManager.getInstance().reportReferrer(userPseudoId)
    }

    /**
     * The user's points balance (-1 when it could not be read) as a ThinkingData user property.
     */
    fun setPointNumber(pointNumber: Int) {
        // The value is sent as given, including -1.
        AnalyticsClient.dispatchEvent("user_set", JSONObject().put("point_number", pointNumber))
    }
}
