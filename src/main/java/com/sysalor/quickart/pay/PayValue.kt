/*
 * Reports the money value of Google Play purchases to Firebase Analytics after a server confirms
 * them. verify sends the purchase fields and device parameters as JSON through EnjoyEncryptApi and
 * parses the reply into an OrderResult. report uses that reply to decide how much USD value to
 * log. cache and data store each PayData as JSON in SPUtil, keyed by product id. check later
 * reloads the last cached subscription and reports it again, so that only renewals not yet counted
 * add value.
 */
package com.sysalor.quickart.pay

import android.os.Bundle
import android.util.Log
import com.sysalor.aichat.pay.OrderResult
import com.sysalor.googlepay.GoogleBilling
import com.sysalor.googlepay.data.Product
import com.sysalor.notes.api.EnjoyEncryptApi
import com.sysalor.notes.applacation.App
import com.sysalor.notes.utils.AppUtil
import com.sysalor.common.utils.SPUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.obsavel.billing.PayData
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PayValue {
    /**
     * Key under which cache saves the most recent product id; check reads it to find which PayData
     * to load.
     */
    private val SKU_CACHE = "sku_cache"

    /**
     * A fresh map is built on every call so requestId changes per request: nanoTime and a random
     * 0..9999 are joined as text, e.g. "123456789" + "42" gives "12345678942".
     */
    fun defaultPublicParams(): HashMap<String, String> {
        return hashMapOf<String, String>(
            "osType" to "1",
            "appsflyerID" to AppUtil.getUserId(),
            "uuId" to AppUtil.getUserId(),
            "pkgName" to AppUtil.getPackageName(App.app),
            "lang" to AppUtil.getSetLanguageCode(App.app) + "-" + AppUtil.getCountryCode(App.app),//语言 zh-CN  中国简体
            "versionName" to "" + AppUtil.getAppVersionName(App.app),
            "requestId" to "" + System.nanoTime() + Random.nextInt(10000), //请求唯一ID
            "phoneModel" to  "" + AppUtil.getOSModel(),
            "phoneBrand" to  "" + AppUtil.getOSBrand(),
            "osVersion" to  "" + AppUtil.getOSVersion(),
            "channelName" to "GOOGLEPLAY"
        )
    }

    /**
     * Catching Throwable keeps an analytics failure from breaking report, which calls this after
     * verification.
     */
    private fun logEvent(price: Double) {
        try {
            val params = Bundle()
            params.putDouble(FirebaseAnalytics.Param.VALUE, price)
            params.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
            FirebaseAnalytics.getInstance(App.app).logEvent("a_用户综合价值", params)
            Log.e("埋点", "a_用户综合价值")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on the IO dispatcher and returns null if the JSON is empty or the reply fails to parse;
     * report treats null as nothing to log.
     */
    private suspend fun verify(data: PayData, currencyCode: String, price: String) = withContext(Dispatchers.IO) {
        var params = hashMapOf<String, Any?>().apply {
            putAll(defaultPublicParams())
            set("orderId", data.orderId)
            set("productId", data.productId)
            set("purchaseTime", data.purchaseTime)
            set("purchaseToken", data.purchaseToken)
            set("currencyCode", currencyCode)
            set("price", price)
        }

        var json = Gson().toJson(params)

        if (json.isNullOrEmpty()) {
            return@withContext null
        }

        var result = EnjoyEncryptApi.encryptApi("https://api.billing-host.example/zone/1.0.1/googlePay/verifyPurchaseVip.html", json)
        return@withContext try {
            Gson().fromJson(result, OrderResult::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Of the two writes, the second replaces SKU_CACHE, so check only ever finds the last cached
     * product.
     */
    suspend fun cache(data: PayData) {
        withContext(Dispatchers.IO) {
            var str = Gson().toJson(data)
            SPUtil.setSP(data.productId, str)
            SPUtil.setSP(SKU_CACHE, data.productId)
        }
    }

    /**
     * Runs in GlobalScope and returns at once; it goes on only when queryVip is true and a cached
     * subscription PayData can be read.
     */
    fun check() {
        GlobalScope.launch {
            if (!GoogleBilling.queryVip()) {
                return@launch
            }

            var productId = SPUtil.getSP(SKU_CACHE, "")

            // An empty product id reads back an empty string, which Gson turns into null, so the
            // coroutine ends here.
            val payData = data(productId ?: "") ?: return@launch
            if (payData.productType == "subs") {
                GoogleBilling.queryProduct(productId ?: "", "subs")?.let {
                    report(it, true, false, payData)
                }
            }
        }
    }

    /**
     * Any parse error is swallowed, and the result is null.
     */
    suspend fun data(productId: String) = withContext(Dispatchers.IO) {
        var payData: PayData? = null
        var str = SPUtil.getSP(productId, "")
        try {
            payData = Gson().fromJson(str, PayData::class.java)
        } catch (e: Throwable) {

        }
        return@withContext payData
    }

    fun logValueEvent(value: Float) {
        try {
            val params = Bundle()
            params.putFloat(FirebaseAnalytics.Param.VALUE, value)
            params.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
            FirebaseAnalytics.getInstance(App.app).logEvent("remote_用户综合价值", params)
            Log.e("埋点", "remote_用户综合价值:$params")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    suspend fun report(product: Product, isOpenCheck: Boolean, isTrial: Boolean, payData: PayData) {
        val priceCurrencyCode = product.priceCurrencyCode
        // Micros become units, e.g. 4990000 gives "4.99".
        val price = (product.priceAmountMicros / 1000000f).toString()

        val orderResult = verify(payData, priceCurrencyCode, price)

        if (orderResult == null) {
            return
        }

        if (payData.productType == "subs") {
            if (isOpenCheck) {
                if (orderResult.subscription_state == 1) {
                    val curOrderId = orderResult.cur_order_id

                    var orderCount = 0
                    // If the server's current order does not contain the stored order id, the
                    // count stays 0, so nothing is logged below.
                    if (!curOrderId.contains(payData.orderId)) {
                        orderCount = 0
                    } else {
                        // 订单号带 ..N 后缀时，扣款次数为 N+2
                        orderCount = if (curOrderId.contains("..")) {
                            // For "GPA.1..3" the suffix is 3, giving 5 charges; a non-numeric
                            // suffix makes toInt throw out of report before anything is logged or
                            // cached.
                            curOrderId.split("..")[1].toInt() + 2
                        } else {
                            1
                        }
                    }
                    // Only the increase is logged: stored 1 and new 3 log usd_price × 2. Saving
                    // the new count stops a later check from logging the same charges twice.
                    if (orderCount > payData.orderCount) {
                        val lastCount = payData.orderCount
                        payData.orderCount = orderCount
                        logEvent(orderResult.usd_price * (orderCount - lastCount))
                        cache(payData)
                    }
                }
            } else {
                // Trial purchases are logged only when payStatus is 1; other first-time
                // subscriptions and all non-subscription products are logged in full.
                if (isTrial) {
                    if (orderResult.payStatus == 1) {
                        logEvent(orderResult.usd_price)
                    }
                } else {
                    logEvent(orderResult.usd_price)
                }
            }
        } else {
            logEvent(orderResult.usd_price)
        }
    }
}
