/*
 * Hosts the Flutter UI and connects it to native features such as billing, ads, analytics, points
 * and notifications. configureFlutterEngine registers the native plugins and a "vip_plugin" method
 * channel whose handlers look up in-app product prices, open the VIP pages and start consumable
 * purchases. Answers to VIP-page and purchase calls are sent through the shared companion
 * channelResult. That reply comes from the purchase listener built in pay, from onActivityResult
 * when a VIP page returns RESULT_OK, or from the activity's own onPurchases. onCreate and
 * configureFlutterEngine each add one readiness signal, and points setup starts only once both
 * have done so.
 */
package com.sysalor.notes.mvvm.ui.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.sysalor.ad.AdLoad
import com.sysalor.common.event.RefreshFreePlanEvent
import com.sysalor.common.utils.SPUtil
import com.sysalor.notes.ad.preload
import com.sysalor.notes.analytics.logEventWithProperties
import com.sysalor.notes.applacation.App
import com.sysalor.notes.firebase.FirebaseRemoteConfigs
import com.sysalor.notes.floating.service.FloatingBallService
import com.sysalor.notes.mvvm.model.bean.InappVipSubItemBean
import com.sysalor.notes.mvvm.model.repositorys.SubscriptionVipRepository
import com.sysalor.notes.mvvm.ui.activity.vip.VipMainActivity
import com.sysalor.notes.mvvm.ui.activity.vip.VipPromotionActivity
import com.sysalor.notes.pay.PayValue
import com.sysalor.notes.plugins.ActivityPlugin
import com.sysalor.notes.plugins.AdPlugin
import com.sysalor.notes.plugins.AiServicePlugin
import com.sysalor.notes.plugins.AppPlugin
import com.sysalor.notes.plugins.FirebasePlugin
import com.sysalor.notes.plugins.FreePlanRefreshPlugin
import com.sysalor.notes.plugins.KeyboardPlugin
import com.sysalor.notes.plugins.MediaPlugin
import com.sysalor.notes.plugins.NativeFeaturePlugin
import com.sysalor.notes.plugins.PointsPlugin
import com.sysalor.notes.plugins.SharedPreferencesPlugin
import com.sysalor.notes.plugins.ShareFeaturePlugin
import com.sysalor.notes.plugins.SttPlugin
import com.sysalor.notes.plugins.RoutePlugin
import com.sysalor.notes.plugins.StorageFeaturePlugin
import com.sysalor.notes.plugins.AnalyticsPlugin
import com.sysalor.notes.plugins.FeedbackPlugin
import com.sysalor.notes.plugins.ToolsPlugin
import com.sysalor.notes.points.PointsOrder
import com.sysalor.notes.ump.UMP
import com.sysalor.notes.utils.AppUtil
import com.sysalor.notes.utils.EnjoyEventUtil
import com.sysalor.notes.notice.NotificationForegroundHelper
import com.sysalor.notes.notice.NotificationPermissionHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant
import java.lang.ref.WeakReference
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import app.analytics2.AnalyticsClient
import billing.BillingManager
import event.AnalyticsEvent
import com.sysalor.notes.plugins.observer.KeyboardActiveObserver
import com.obsavel.libgeneral.log.EnToolLog
import com.sysalor.notes.notice.plugins.NoticePlugin
import app.flutterplugin.FlutterOverlayPlugin
import points.AppContextHolder
import purchase.PurchaseListener
import u12b.ueduec.bi

/**
 * Implements PurchaseListener so the activity can be used wherever such a listener is expected.
 * Its onPurchases maps status codes to the same booleans as the listener inside pay, but it logs
 * nothing.
 */
class MainActivity : FlutterFragmentActivity(), PurchaseListener {
    /**
     * Kept in a field because notification permission results for request code 60002 reach the
     * activity, which passes them on through setResult.
     */
    private var noticePlugin: NoticePlugin? = null
    /**
     * Null until configureFlutterEngine runs, so routeFlutterPage does nothing if it is called
     * before the engine is configured.
     */
    private var routePlugin: RoutePlugin? = null
    /**
     * Kept so the EventBus handler onEvent can reach the same instance that was added to the
     * engine.
     */
    private var freePlanRefreshPlugin: FreePlanRefreshPlugin? = null

    /**
     * Number of readiness signals received so far. registerDevice and configureFlutterEngine each
     * add one, and initPoints goes ahead once the count reaches 2.
     */
    private var readySignalCount = 0

    /**
     * Starts the analytics SDK and device registration. The callback receives the device id and
     * passes it to reportInstallReferrer. This method is called at the end of onCreate.
     */
    private fun registerDevice() {
        EnjoyEventUtil.initThinkingData(this)
        EnjoyEventUtil.registerDevice {
            reportInstallReferrer(it)
        }
        // The signal is counted as soon as registration has been requested, not when the
        // registration callback later fires.
        readySignalCount++
        initPoints()
    }

    private fun initPoints() {
        // Points setup runs only after both registerDevice and configureFlutterEngine have each
        // incremented readySignalCount, so whichever of the two finishes second triggers it;
        // calling either path twice would also pass this gate.
        if (readySignalCount < 2) {
            return
        }
        // Launched in lifecycleScope, so it is cancelled if the activity is destroyed first. It
        // reads the stored referrer and initialises AppContextHolder on the IO dispatcher, then
        // switches back to the main thread.
        lifecycleScope.launch {
            EnToolLog.d("Points", "PointsLib.init")
            withContext(Dispatchers.IO) {
                // An empty referrer is passed when none was ever stored under "sp_referrer_id".
                val referrer = SPUtil.getSP("sp_referrer_id", "")
                AppContextHolder.initialize(
                    App.getInstance(),
                    referId = referrer,
                    deviceId = EnjoyEventUtil.getUuid2(),
                )
                // PointsPlugin is notified on the main thread because Flutter platform channel
                // messages must be sent from it.
                withContext(Dispatchers.Main) {
                    PointsPlugin.notifyInitialized()
                }
            }
        }
    }

    /**
     * Sets the Firebase user id to the registered device id and starts an asynchronous fetch of
     * the app instance id. It then logs a "new_device" event.
     */
    private fun reportInstallReferrer(deviceId: String) {
        FirebaseAnalytics.getInstance(App.getInstance()).setUserId(deviceId)
        // The listener runs later. Only a successful, non-empty instance id is stored, and any
        // exception thrown while reading task.result is caught and printed.
        FirebaseAnalytics.getInstance(App.getInstance()).appInstanceId.addOnCompleteListener { task ->
            try {
                if (task.isSuccessful) {
                    val appInstanceId = task.result
                    if (!appInstanceId.isNullOrEmpty()) {
                        EnjoyEventUtil.setUserPseudoId(appInstanceId)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // Logged right away, without waiting for the instance id listener above.
        AnalyticsClient.logEvent(AnalyticsEvent("new_device", null))
    }

    /**
     *  监听键盘切换
     **/
    private val observer = KeyboardActiveObserver(this)

    /**
     * Watches only the ENABLED_INPUT_METHODS secure setting, since notifyForDescendants is false.
     * The same observer instance is unregistered in onDestroy.
     */
    private fun registerKeyboardActiveObserver() {
        this.contentResolver.registerContentObserver(
            Settings.Secure.getUriFor(Settings.Secure.ENABLED_INPUT_METHODS),
            false, observer
        )
    }

    /**
     * Delivered on the main thread. If the event arrives before configureFlutterEngine, the plugin
     * is still null and the event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshFreePlanEvent) {
        freePlanRefreshPlugin?.refreshFreePlan()
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // These three plugins are stored in fields before being added to the engine so that other
        // methods can call into them later.
        noticePlugin = NoticePlugin(this)
        routePlugin = RoutePlugin()
        freePlanRefreshPlugin = FreePlanRefreshPlugin()

        flutterEngine.plugins.add(AiServicePlugin(this))
        flutterEngine.plugins.add(AppPlugin())
        flutterEngine.plugins.add(NativeFeaturePlugin())
        flutterEngine.plugins.add(ShareFeaturePlugin())
        flutterEngine.plugins.add(FirebasePlugin())
        flutterEngine.plugins.add(AnalyticsPlugin())
        flutterEngine.plugins.add(StorageFeaturePlugin())
        flutterEngine.plugins.add(SharedPreferencesPlugin())
        flutterEngine.plugins.add(FlutterOverlayPlugin(this))
        flutterEngine.plugins.add(SttPlugin())
        flutterEngine.plugins.add(AdPlugin(this))
        flutterEngine.plugins.add(KeyboardPlugin(this))
        flutterEngine.plugins.add(FeedbackPlugin(this))
        flutterEngine.plugins.add(ActivityPlugin(this))
        flutterEngine.plugins.add(PointsPlugin(this))
        noticePlugin?.let { flutterEngine.plugins.add(it) }
        routePlugin?.let { flutterEngine.plugins.add(it) }
        freePlanRefreshPlugin?.let { flutterEngine.plugins.add(it) }
        flutterEngine.plugins.add(MediaPlugin())
        flutterEngine.plugins.add(ToolsPlugin())

        // This is the second readiness signal. Whichever of registerDevice and this method counts
        // second is the one that starts points setup.
        readySignalCount++
        initPoints()

        // Generated pub plugins are registered after the custom ones added above.
        GeneratedPluginRegistrant.registerWith(flutterEngine)

        // The launching intent's extras are routed one second after configuration. Intents that
        // arrive later go through onNewIntent, which routes them without any delay.
        lifecycleScope.launch {
            delay(1000)
            //外部调用路由跳转
            routeFlutterPage(this@MainActivity.intent)
        }

        // Handlers run on the main thread. Each branch either replies right away, replies from a
        // coroutine, or stores the Result in channelResult to answer later.
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            VIP_CHANNEL
        ).setMethodCallHandler { methodCall, result ->
            when (methodCall.method) {
                METHOD_GET_CONSUMABLE_PURCHASE_WITH_ID -> {
                    // A missing productId becomes an empty string before the product lookup.
                    val productId = methodCall.argument<String>("productId") ?: ""
                    getConsumablePurchaseMessageWithId(productId, result)
                }
                METHOD_GET_CONSUMABLE_PURCHASE -> {
                    getConsumablePurchaseMessage(result)
                }
                METHOD_GET_CONSUMABLE_PURCHASE_LIST -> {
                    val iapConfig = methodCall.argument<String>("iapFirebaseConfig") ?: ""
                    val jsonArray = JSONArray(iapConfig)

                    val inappVipSubItemBeanList = arrayListOf<InappVipSubItemBean>()
                    // An object that lacks either "guide" or "payment_options" throws. The catch
                    // keeps the beans added before it, so the list passed on can be shorter than
                    // the array.
                    try {
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject: JSONObject = jsonArray.getJSONObject(i)
                            val inappVipSubItemBean = InappVipSubItemBean()
                            inappVipSubItemBean.guide = jsonObject.getBoolean("guide")
                            inappVipSubItemBean.paymentOptions =
                                jsonObject.getString("payment_options")
                            inappVipSubItemBeanList.add(inappVipSubItemBean)
                        }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                    getConsumablePurchaseListMessage(inappVipSubItemBeanList, result)
                }
                METHOD_OPEN_VIP_PROMOTION_PAGE -> {
                    // The Result is stored here and answered in onActivityResult when the
                    // promotion page returns RESULT_OK.
                    channelResult = result

                    openVipPromotionPage()
                }
                METHOD_OPEN_VIP_PAGE -> {
                    channelResult = result

                    // clickPos is used only when the arguments are a map holding an Int under that
                    // key; otherwise it falls back to 0.
                    val clickPos = (methodCall.arguments as? Map<*, *>)?.get("clickPos") as? Int
                    openVipPage(clickPos ?: 0)
                }
                METHOD_SHOW_PROMOTION_PAGE -> {
                    // Answered at once with the repository's current decision.
                    result.success(
                        SubscriptionVipRepository.instance.shouldShowPromotion()
                    )
                }
                METHOD_CONSUMABLE_PURCHASE -> {
                    // Reads the "productID" and "action" keys. A missing product id becomes an
                    // empty string, which purchaseConsumableSKU answers with false straight away.
                    val params = (methodCall.arguments as? Map<*, *>)
                    val productId = params?.get("productID") as? String ?: ""
                    val action = params?.get("action") as? String
                    purchaseConsumableSKU(productId, action ?: "", result)
                }
                else -> {
                    // Any method name not listed above is reported back to Dart as not
                    // implemented.
                    result.notImplemented()
                }
            }
        }
    }

    /**
     * Looks up each product one after another on the IO dispatcher and fills in its price fields,
     * modifying the beans it was given. The reply is a Gson JSON array string, in the same order
     * as the input.
     */
    private fun getConsumablePurchaseListMessage(
        inappVipSubItemBeanList: MutableList<InappVipSubItemBean>,
        result: MethodChannel.Result
    ) {
        lifecycleScope.launch {
            val list = mutableListOf<InappVipSubItemBean>()
            for (item in inappVipSubItemBeanList) {
                val subSkuDetails =
                    withContext(Dispatchers.IO) { BillingManager.queryProduct(item.paymentOptions, "inapp") }

                // A product the billing lookup cannot find gets an empty price and 0 micros
                // instead of being removed from the list.
                item.vipPrice = subSkuDetails?.price ?: ""
                // Micros are millionths of the currency unit, so a price of 1.99 arrives as
                // 1990000.
                item.vipPriceAmountMicros = subSkuDetails?.priceAmountMicros ?: 0L
                list.add(item)
            }

            // 将列表转换为JSON字符串
            val json = Gson().toJson(list)

            // Sent from the main thread once the coroutine resumes after the last lookup.
            result.success(json)
        }
    }

    /**
     * Queries the fixed product id "music.creation.attempt". On success it replies with a map
     * holding "productID" and "priceString".
     */
    private fun getConsumablePurchaseMessage(result: MethodChannel.Result) {
        lifecycleScope.launch {
            val skuDetails =
                withContext(Dispatchers.IO) {
                    BillingManager.queryProduct("music.creation.attempt", "inapp")
                }

            if (skuDetails != null) {
                val params: MutableMap<String, Any> = HashMap()
                params["productID"] = skuDetails.id
                params["priceString"] = skuDetails.price
                result.success(params)
            }
        }
    }

    /**
     * Works like getConsumablePurchaseMessage, but with the product id supplied by the caller.
     */
    private fun getConsumablePurchaseMessageWithId(
        productId: String,
        result: MethodChannel.Result
    ) {
        lifecycleScope.launch {
            val skuDetails =
                withContext(Dispatchers.IO) {
                    BillingManager.queryProduct(productId, "inapp")
                }

            if (skuDetails != null) {
                val params: MutableMap<String, Any> = HashMap()
                params["productID"] = skuDetails.id
                params["priceString"] = skuDetails.price
                result.success(params)
            }
        }
    }

    /**
     * Sets isNormalVip to false and opens the promotion page with REQUEST_VIP_CODE, so that
     * onActivityResult recognises its return.
     */
    private fun openVipPromotionPage() {
        isNormalVip = false
        VipPromotionActivity.launch(this, REQUEST_VIP_CODE, REQUEST_VIP_CODE)
    }

    /**
     * Sets isNormalVip to true and forwards clickPos to the main VIP page.
     */
    private fun openVipPage(clickPos: Int) {
        isNormalVip = true
        VipMainActivity.start(this, REQUEST_VIP_CODE, clickPos)
    }

    /**
     * An empty sku id is answered with false at once and leaves the stored Result unchanged.
     * Otherwise this Result replaces any pending one, and pay starts an "inapp" purchase.
     */
    private fun purchaseConsumableSKU(
        skuId: String,
        btnAction: String,
        channelResult: MethodChannel.Result?
    ) {
        if (TextUtils.isEmpty(skuId)) {
            channelResult?.success(false)
            return
        }
        // The Companion qualifier is required because the parameter has the same name as the
        // companion property and would hide it.
        Companion.channelResult = channelResult
        pay(skuId, btnAction, "inapp")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        bi.b(this)
        AdLoad.register(this)

        super.onCreate(savedInstanceState)

        // Required for onEvent to receive RefreshFreePlanEvent. It is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
        registerKeyboardActiveObserver()

        PayValue.check()

        // GlobalScope is not tied to the activity, so this block keeps running even if the
        // activity is destroyed. Non-VIP users get the "vip_reward" ad preloaded and the ad config
        // refreshed.
        GlobalScope.launch {
            val isVip = BillingManager.isVip()
            App.getInstance().setVip(isVip)
            if (!isVip) {
                preload("vip_reward")
                FirebaseRemoteConfigs.updateAdConfig()
            }

            //悬浮球如果开始为配置默认开启一次
            if (!SharedPreferencesPlugin.preferences.contains(SharedPreferencesPlugin.floatOpenTag)) {
                // true is written only when the key is absent, so a value the user sets later is
                // never overwritten here.
                SharedPreferencesPlugin.preferences
                    .edit()
                    .putBoolean(SharedPreferencesPlugin.floatOpenTag, true)
                    .apply()
            }
        }

        PointsOrder.check()
        // Placed last in onCreate; it adds the first or second readiness signal for points setup.
        registerDevice()
    }

    /**
     * Set to true by openVipPage and to false by openVipPromotionPage.
     */
    private var isNormalVip = false
    /**
     * Undoes the registrations made in onCreate. The content observer must be the same instance
     * that was registered.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        AdLoad.unregister()
        this.contentResolver.unregisterContentObserver(observer)
        super.onDestroy()
    }


    /**
     * Replies to Dart with the value the UMP callback delivers.
     */
    fun checkUMP(result: MethodChannel.Result) {
        UMP.check(lifecycleScope, this) {
            result.success(it)
        }
    }

    /**
     * A VIP page returning any code other than RESULT_OK leaves channelResult untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK && requestCode == REQUEST_VIP_CODE) {
            // 更新会员状态
            channelResult?.success(App.getInstance().isVip())
            // Cleared after replying, so the same Result is never answered a second time.
            channelResult = null
        }
        // Request code 60002 covers the notification settings screen. That screen returns no
        // grant, so the notification state is checked directly.
        if (requestCode == 60002) {
            if (NotificationPermissionHelper.areNotificationsEnabled(this)) {//允许
                // A foreground notification is started only when a floating ball service instance
                // is currently held.
                FloatingBallService.getInstance()?.get()?.let {
                    NotificationForegroundHelper.startForegroundNotification(it)
                }
                noticePlugin?.setResult(true)
            } else {//拒绝
                noticePlugin?.setResult(false)
            }
        }
    }

    /**
     * Handles the runtime-permission route for 60002. An empty grantResults array, as returned
     * when the request is interrupted, counts as denied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 60002) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//允许
                FloatingBallService.getInstance()?.get()?.let {
                    NotificationForegroundHelper.startForegroundNotification(it)
                }
                noticePlugin?.setResult(true)
            } else {//拒绝
                noticePlugin?.setResult(false)
            }
        }
    }

    /**
     * Routes new intents immediately, because the engine is already configured by this point.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        routeFlutterPage(intent)
    }

    /**
     * Every extra is read with getString and a default of "". For example, extras {page:"note",
     * id:5 as Int} produce {page:"note", id:""}. An intent with no extras sends nothing.
     */
    private fun routeFlutterPage(intent: Intent) {
        intent.apply {
            val extras = this.extras
            if (extras != null) {
                val routeParams = mutableMapOf<String, String>()
                val routeKeys = extras.keySet()
                routeKeys.forEach {
                    val value = extras.getString(it, "")
                    routeParams[it] = value
                }

                routePlugin?.routeFlutter(routeParams)
            }
        }
    }

    /**
     * First waits for the purchase_init event to be logged, then builds the account ids and starts
     * the billing flow. The result is reported to Dart through channelResult.
     */
    fun pay(skuId: String, action: String, skuType: String) {
        lifecycleScope.launch {
            //支付点击打点
            withContext(Dispatchers.IO) {
                // This lookup always uses "inapp", whatever skuType was passed in.
                BillingManager.queryProduct(skuId, "inapp")?.let {
                    this@MainActivity.logEventWithProperties(
                        "purchase_init",
                        properties = mapOf(
                            "action" to action,
                            "sku_id" to skuId,
                            "if_first" to SPUtil.getSP("click_inapp", true),
                            "payment_amount" to PayValue.sanitizePrice(it.price),
                            "currency_type" to it.priceCurrencyCode
                        )
                    )
                    // Cleared after the first logged attempt, so only that attempt reports
                    // if_first as true.
                    SPUtil.setSP("click_inapp", false)
                }
            }

            // The account id has the form "<prefixed android id>#<point id>" and the profile id
            // has the form "<prefixed settings id>#".
            val accountId =
                "${AppUtil.getPrefixedAndroidId()}#${AppUtil.getPointId()}"
            val profileId =
                AppUtil.getPrefixedSettingsId() + "#"

            BillingManager.launchPurchase(
                weakReferenceActivity = WeakReference(this@MainActivity),
                productId = skuId,
                productType = skuType,
                obfuscatedAccountId = accountId,
                obfuscatedProfileId = profileId,
                listener = object : PurchaseListener {
                    // Status 0 replies true. Statuses -1 and 1 reply false and log different
                    // failure reasons. -2 sends no reply, and every other status replies false
                    // without logging.
                    override fun onPurchases(status: Int, purchases: String?, purchasedSkuId: String?) {
                        when (status) {
                            // The success event is logged in a separate coroutine, so the reply
                            // below does not wait for it.
                            0 -> {
                                //支付成功打点
                                lifecycleScope.launch {
                                    withContext(Dispatchers.IO) {
                                        BillingManager.queryProduct(skuId, "inapp")
                                            ?.let {
                                                this@MainActivity.logEventWithProperties(
                                                    "purchase_success",
                                                    properties = mapOf(
                                                        "action" to action,
                                                        "sku_id" to skuId,
                                                        "if_first" to SPUtil.getSP("click_inapp_success", true),
                                                        "payment_amount" to PayValue.sanitizePrice(it.price),
                                                        "currency_type" to it.priceCurrencyCode
                                                    )
                                                )
                                                // Only the first successful purchase is logged with
                                                // if_first true.
                                                SPUtil.setSP("click_inapp_success", false)
                                            }
                                    }
                                }
                                channelResult?.success(true)
                            }
                            -1 -> {
                                //支付失败
                                lifecycleScope.launch {
                                    withContext(Dispatchers.IO) {
                                        BillingManager.queryProduct(skuId, "inapp")
                                            ?.let {
                                                this@MainActivity.logEventWithProperties(
                                                    "purchase_failed",
                                                    properties = mapOf(
                                                        "action" to action,
                                                        "sku_id" to skuId,
                                                        "if_first" to SPUtil.getSP("click_inapp_fail", true),
                                                        "currency_type" to it.priceCurrencyCode,
                                                        "fail_reason" to "用户失败"
                                                    )
                                                )
                                                // Both failure statuses share the "click_inapp_fail"
                                                // flag, so only the first failure of either kind
                                                // reports if_first as true.
                                                SPUtil.setSP("click_inapp_fail", false)
                                            }
                                    }
                                }
                                channelResult?.success(false)
                            }
                            1 -> {
                                //支付失败
                                lifecycleScope.launch {
                                    withContext(Dispatchers.IO) {
                                        BillingManager.queryProduct(skuId, "inapp")
                                            ?.let {
                                                this@MainActivity.logEventWithProperties(
                                                    "purchase_failed",
                                                    properties = mapOf(
                                                        "action" to action,
                                                        "sku_id" to skuId,
                                                        "if_first" to SPUtil.getSP("click_inapp_fail", true),
                                                        "currency_type" to it.priceCurrencyCode,
                                                        "fail_reason" to "用户取消"
                                                    )
                                                )
                                                SPUtil.setSP("click_inapp_fail", false)
                                            }
                                    }
                                }
                                channelResult?.success(false)
                            }
                            -2 -> {
                            }
                            else -> {
                                // Unknown statuses reply false without logging an event.
                                channelResult?.success(false)
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Uses the same status mapping as the listener inside pay but logs no events. Status -2 leaves
     * channelResult unanswered.
     */
    override fun onPurchases(status: Int, purchases: String?, skuId: String?) {
        when (status) {
            0 -> {
                channelResult?.success(true)
            }
            -1 -> {
                channelResult?.success(false)
            }
            1 -> {
                channelResult?.success(false)
            }
            -2 -> {
            }
            else -> {
                channelResult?.success(false)
            }
        }
    }

    companion object {
        /**
         * Evaluates to 101100. It is used both to launch the VIP pages and to recognise their
         * results.
         */
        const val REQUEST_VIP_CODE = 1011 * 100
        private const val VIP_CHANNEL = "vip_plugin"
        private const val METHOD_GET_CONSUMABLE_PURCHASE_WITH_ID =
            "getConsumablePurchaseMessageWithId"
        private const val METHOD_GET_CONSUMABLE_PURCHASE_LIST =
            "getConsumablePurchaseListMessage"
        private const val METHOD_GET_CONSUMABLE_PURCHASE = "getConsumablePurchaseMessage"
        private const val METHOD_CONSUMABLE_PURCHASE = "purchaseConsumableSKU"
        private const val METHOD_OPEN_VIP_PROMOTION_PAGE = "openVipPromotionPage"
        private const val METHOD_OPEN_VIP_PAGE = "openVipPage"
        private const val METHOD_SHOW_PROMOTION_PAGE = "showPromotionPage"

        /**
         * A single shared slot for every pending channel reply; each new call overwrites the
         * previous one. Because it lives in the companion object, it outlives any one activity
         * instance.
         */
        var channelResult: MethodChannel.Result? = null

        /**
         * Does nothing when context is null. Any bundle given becomes the intent's extras, which
         * routeFlutterPage later passes to Flutter as string values.
         */
        fun start(
            context: Context?,
            bundle: Bundle? = null,
        ) {
            val intent = Intent(context, MainActivity::class.java)
            bundle?.let {
                intent.putExtras(it)
            }
            context?.startActivity(intent)
        }
    }
}
