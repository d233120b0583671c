/*
 * Application subclass that, on creation, stores itself as the process-wide instance, runs a fixed
 * chain of SDK initializers and works out same-day-launch and first-install flags. The companion
 * accessors all return that stored instance; they read a lateinit field, so any call before
 * onCreate throws UninitializedPropertyAccessException. VIP state is one mutable flag that outside
 * code sets through setVip or the property setter, and isAdFree, isPro and getPoint all answer
 * from it. Foreground and background tracking is inherited from LifecycleApplication, which calls
 * onAppForeground.
 */
package com.sysalor.notes.applacation

import android.app.Activity
import android.content.Context
import android.os.Build
import android.webkit.WebView
import com.sysalor.ad.AdLoad
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.interfaces.AdBroadcast
import com.sysalor.aiservice.extensions.analysis
import com.sysalor.common.utils.SPUtil
import com.sysalor.notes.ad.AdSdk
import com.sysalor.notes.init.AiServiceInit
import com.sysalor.notes.init.CameraNetInit
import com.sysalor.notes.init.SdkFirebase
import com.sysalor.notes.init.StatsInit
import com.sysalor.notes.mvvm.ui.activity.BaseVipActivity
import com.sysalor.notes.pay.SdkGoogleBilling
import com.sysalor.notes.utils.AppUtil
import com.obsavel.libgeneral.log.EnToolLog
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first
import startup.AppStartup

class App : LifecycleApplication() {
    private var initialized: Boolean = false
    /**
     * Written by checkFirstInstall near the end of onCreate and read by isNewUser, which reports
     * false until then.
     */
    private var isFirstInstall: Boolean = false

    /** VIP state of the user, set after each billing check; Kotlin callers read it as a property or a call. */
    @get:JvmName("isVipState")
    @set:JvmName("setVipState")
    var isVip: Boolean = false
    /**
     * Written only through setSubs.
     */
    private var subs: Boolean = false

    companion object {
        /**
         * Assigned as the first step after super.onCreate, so every companion accessor depends on
         * onCreate having run.
         */
        private lateinit var application: App
        /**
         * Static flag written by checkLaunchDate each time the app is created.
         */
        private var sameDayLaunch: Boolean = false

        fun getInstance(): App = application

        fun getApp(): App = application

        @JvmStatic
        fun getContext(): Context = application

        /**
         * These JvmNames turn the getters into app() and instance(), because the default getApp()
         * and getInstance() would clash with the functions of the same names above.
         */
        @get:JvmName("app")
        val app: App
            get() = application

        @get:JvmName("instance")
        val instance: App
            get() = application

        /** The app-wide state holder (the App itself), as the VIP screens read it. */
        val appState: App
            get() = application

        fun isSupported(): Boolean {
            return true
        }
    }

    /**
     * The stored value and today are both yyyy-MM-dd strings in the default time zone. A second
     * launch on the same calendar day sets sameDayLaunch to true. The first launch of a day, or
     * one with no stored value, writes today's date and sets it to false.
     */
    private fun checkLaunchDate() {
        val key = "APP_LAUNCH_DATE"
        val savedDate = SPUtil.getSP(key, "")
        val today =
            SimpleDateFormat("yyyy-MM-dd").format(java.util.Date())
        if (savedDate.isNotEmpty() && savedDate == today) {
            sameDayLaunch = true
        } else {
            SPUtil.setSP(key, today)
            sameDayLaunch = false
        }
    }

    private fun checkFirstInstall() {
        val firstInstallTime = AppUtil.getFirstInstallTime(
            this
        )
        val lastUpdateTime = AppUtil.getLastUpdateTime(this)
        // Install time equals last-update time only while the package has never been updated, so
        // any update after installation counts as not a first install.
        if (firstInstallTime == lastUpdateTime) {
            isFirstInstall = true
            EnToolLog.d("user_sort", "首次安装")
        } else {
            isFirstInstall = false
            EnToolLog.d("user_sort",
                "非首次安装...根据需求关闭某些功能")
        }
    }

    private fun configureWebView() {
        // From API 28 a WebView data directory cannot be shared between processes of one app, so
        // every process except the main one needs its own suffix.
        if (!AppUtil.isMainProcess(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WebView.setDataDirectorySuffix("com.twitter.videodownload.videodownloaderfortwitter")
            }
        }
    }

    /**
     * Works beside the isVip property because that property's getter is renamed to isVipState,
     * which leaves this JVM signature free.
     */
    fun isVip(): Boolean = isVip

    fun setVip(vip: Boolean) {
        isVip = vip
    }

    /** VIP users are ad-free and pro. */
    fun isAdFree(): Boolean = isVip

    fun isPro(): Boolean = isVip

    /** The VIP flag that AI requests carry. */
    fun getPoint(): Boolean = isVip

    fun isNewUser(): Boolean = isFirstInstall

    /**
     * Delegates to the companion isSupported, which returns true.
     */
    fun isGptEnabled(): Boolean = isSupported()

    /** Whether the store supports subscriptions, as billing reports it. */
    fun setSubs(subs: Boolean) {
        this.subs = subs
    }

    fun isAdsEnabled(): Boolean = true

    fun canShowSplash(): Boolean = true

    private fun showSplashAd(activity: Activity) {
        GlobalScope.launch(Dispatchers.Main) {
            val show = withContext(Dispatchers.IO) {
                val canShowOpenAd = SPUtil.getSP("can_show_open_ad", false)
                val hasAdConfig = AdLoad.hasAdConfig("app_open")
                val configured = AdLoad.isConfigured("app_open")
                canShowOpenAd && hasAdConfig && configured && !canShowSplash()
            }
            if (!show) {
                return@launch
            }
            val broadcast = AdBroadcast("splash")
            // Give the open ad at most 500 ms to load
            val ad = withTimeoutOrNull(500L) {
                AdLoad.loadAd(applicationContext, "app_open").first()
            }
            if (ad is AdResult.SuccessAdResult && !canShowSplash()) {
                analysis("热启动开屏_展示")
                AdLoad.showSplashAd(activity, null, ad, broadcast)
            }
        }
    }

    override fun onAppForeground(activity: Activity) {
        if (activity !is BaseVipActivity) {
            return
        }
    }

    fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }

    override fun onCreate() {
        super.onCreate()
        // The instance is stored before any initializer runs, so an initializer that calls
        // getContext or the other accessors finds it.
        application = this
        com.sysalor.common.BaseContext.init(this)
        checkLaunchDate()
        CameraNetInit.init(this)
        SdkFirebase.init(this)
        SdkGoogleBilling.init(this)
        AiServiceInit.init(this)
        StatsInit.init(this)
        AdSdk.init(this)
        AppStartup.init(this)
        // Runs after all the SDK initializers, so isNewUser reads false while they run.
        checkFirstInstall()
        configureWebView()
    }

}
