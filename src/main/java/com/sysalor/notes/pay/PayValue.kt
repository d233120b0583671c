/*
 * Reports the US-dollar value of Google Play purchases to Firebase Analytics once a server has
 * verified them. check reads the last cached purchase from shared preferences and looks up its
 * subscription product through BillingManager. It then passes both to report, which posts the
 * order and device fields as encrypted JSON and parses the reply. For renewing subscriptions, the
 * number of paid periods is derived from the current order id and compared with the count stored
 * in PayData, so each period's value is logged once. Small label and price-string helpers sit
 * alongside.
 */
package com.sysalor.notes.pay

import android.os.Bundle
import billing.BillingManager
import com.sysalor.common.utils.SPUtil
import com.sysalor.googlepay.data.CycleUnit
import com.sysalor.googlepay.data.Product
import com.sysalor.notes.applacation.App
import com.sysalor.notes.utils.AppUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.EncryptedHttpClient

object PayValue {

    // Maps a feature code to the name used in analytics.
    fun featureName(featureKey: Int): String = when (featureKey) {
        101001 -> "积分图标"
        101002, 101003 -> "设置页"
        101006 -> "AI笔记助手"
        101018 -> "模板"
        101019 -> "AI对话"
        101012 -> "语音转文字"
        101020 -> "上传图片"
        101021 -> "上传音频"
        101022 -> "上传YouTube"
        101023 -> "上传文件"
        else -> ""
    }

    suspend fun report(
        p: Product,
        isChannelSub: Boolean,
        isChannelPaid: Boolean,
        cached: PayData
    ) {
        // Price comes from micros, so 4_990_000 becomes "4.99".
        val result = verify(
            data = cached,
            currencyCode = p.priceCurrencyCode,
            price = (p.priceAmountMicros / 1_000_000f).toString()
        )
        // Null means the request or the reply parsing failed, and nothing is logged.
        if (result == null) {
            return
        }
        if (cached.productType == "subs") {
            if (isChannelSub) {
                if (result.subscription_state == 1) {
                    val curOrderId = result.cur_order_id
                    val orderId = cached.orderId
                    var count = 0
                    // If the current order id does not contain the cached one, count stays 0 and
                    // nothing is logged. "X" alone gives 1, "X..0" gives 2 and "X..3" gives 5.
                    if (curOrderId.contains(orderId)) {
                        // Renewal order ids append "..N" to the first order id.
                        if (curOrderId.contains("..")) {
                            count = curOrderId.split("..")[1].toInt() + 2
                        } else {
                            count = 1
                        }
                    }
                    val orderCount = cached.orderCount
                    // Only periods beyond the stored count are logged. With a stored count of 2
                    // and a count of 5, it logs 3 × usd_price, then persists 5 so a later call
                    // with the same order id logs nothing.
                    if (count > orderCount) {
                        cached.orderCount = count
                        logUsdValue((result.usd_price * (count - orderCount)).toDouble())
                        cache(cached)
                    }
                }
            } else if (isChannelPaid) {
                if (result.payStatus == 1) {
                    logUsdValue(result.usd_price.toDouble())
                }
            } else {
                // Subscriptions outside both channel flags, and all non-subscription purchases,
                // log the verified price once on every call, with no count kept.
                logUsdValue(result.usd_price.toDouble())
            }
        } else {
            logUsdValue(result.usd_price.toDouble())
        }
    }

    fun cycleUnitLabel(type: CycleUnit): String {
        return when (type) {
            CycleUnit.DAY -> "日"
            CycleUnit.WEEK -> "周"
            CycleUnit.MONTH -> "月"
            CycleUnit.YEAR -> "年"
            else -> "永久"
        }
    }

    fun sanitizePrice(price: String): String {
        // Strips everything except digits and dots, so "¥1,299.00" becomes "1299.00".
        var price = price.replace("[^0-9.]".toRegex(), "")
        val index = price.indexOf('.')
        // Keeps only the first dot and drops any later ones, so "1.234.56" becomes "1.23456". A
        // lone trailing dot, as in "12.", is left unchanged.
        if (index != -1 && index < price.length - 1) {
            price =
                price.substring(0, index + 1) + price.substring(index + 1).replace(".", "")
        }
        return price
    }

    // Device and app fields sent with every request.
    private fun commonParams() = hashMapOf(
        "osType" to "1",
        "appsflyerID" to AppUtil.getPrefixedAndroidId(),
        "uuId" to AppUtil.getPrefixedAndroidId(),
        "pkgName" to AppUtil.getPackageName2(App.getContext()),
        "lang" to AppUtil.getLocaleLanguage(App.getContext()) + "-" +
                AppUtil.getLocaleCountry(App.getContext()),
        "versionName" to "${AppUtil.getVersionName(App.getContext())}",
        "requestId" to "${System.nanoTime()}${Random.nextInt(10000)}",
        "phoneModel" to "${AppUtil.getDeviceModel()}",
        "phoneBrand" to "${AppUtil.getDeviceBrand()}",
        "osVersion" to "${AppUtil.getOsVersion()}",
        "channelName" to "GOOGLEPLAY"
    )

    private suspend fun verify(
        data: PayData,
        currencyCode: String,
        price: String
    ): OrderResult? {
        return withContext(Dispatchers.IO) {
            // Order fields are added after the common device fields, so they would override any
            // shared key.
            val params = hashMapOf<String, Any?>()
            params.putAll(commonParams())
            params["orderId"] = data.orderId
            params["productId"] = data.productId
            params["purchaseTime"] = data.purchaseTime
            params["purchaseToken"] = data.purchaseToken
            params["currencyCode"] = currencyCode
            params["price"] = price
            val paramsJson = Gson().toJson(params)
            if (!paramsJson.isNullOrEmpty()) {
                // Setting "pay.verify.url" points verification at another server (a local one in tests).
                val ret = EncryptedHttpClient.postEncrypted(
                    System.getProperty("pay.verify.url",
                        "https://api.vendor.example/zone/1.0.1/googlePay/verifyPurchaseVip.html")!!,
                    paramsJson
                )
                try {
                    // A reply that fails to parse falls through to the null below.
                    return@withContext Gson().fromJson(ret, OrderResult::class.java)
                } catch (e: Exception) {
                }
            }
            null
        }
    }

    suspend fun data(productId: String): PayData? {
        return withContext(Dispatchers.IO) {
            // The record is stored under its productId key, as written by cache. Parse errors
            // yield null.
            val data = SPUtil.getSP(productId, "")
            try {
                Gson().fromJson(data, PayData::class.java)
            } catch (e: Throwable) {
                null
            }
        }
    }

    suspend fun cache(data: PayData) {
        withContext(Dispatchers.IO) {
            val data2 = Gson().toJson(data)
            // Two writes happen here: the full record under its productId, and "sku_cache"
            // pointing to this product so check can find the most recent purchase.
            SPUtil.setSP(data.productId, data2)
            SPUtil.setSP("sku_cache", data.productId)
        }
    }

    fun check() {
        GlobalScope.launch {
            // check makes a single attempt and does nothing if billing is not ready yet.
            if (!BillingManager.isReady()) {
                return@launch
            }
            val skuId = SPUtil.getSP("sku_cache", "") ?: ""
            val cacheData = data(skuId)
            if (cacheData == null) {
                return@launch
            }
            if (cacheData.productType == "subs") {
                val product = BillingManager.getProduct(skuId, "subs")
                if (product != null) {
                    // Passing isChannelSub as true routes the purchase through the
                    // renewal-counting path.
                    report(product, true, false, cacheData)
                }
            }
        }
    }

    /**
     * Takes a Float, unlike the Double used by logUsdValue, and logs under a different event name.
     * Failures are printed rather than thrown.
     */
    fun logRemoteValue(value: Float) {
        try {
            val bundle = Bundle()
            bundle.putFloat("value", value)
            bundle.putString("currency", "USD")
            FirebaseAnalytics.getInstance(App.getContext()).logEvent("remote_用户综合价值", bundle)
            "remote_用户综合价值:$bundle"
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun logUsdValue(value: Double) {
        try {
            val bundle = Bundle()
            bundle.putDouble("value", value)
            bundle.putString("currency", "USD")
            FirebaseAnalytics.getInstance(App.getContext()).logEvent("a_用户综合价值", bundle)
            "a_用户综合价值:$bundle"
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
