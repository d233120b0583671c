/*
 * Turns billing-client callbacks into background work, and turns each updated purchase into server
 * reports, a local JSON cache and a refresh signal. For an updated purchase it logs a value,
 * reports the order to PointsApi, stores the cached purchases, then looks up the product and hands
 * a PayData to PayValue. Every path through onPurchaseUpdated ends with
 * PointsPlugin.notifyPurchasesUpdated. A single shared instance comes from getInstance.
 */
package com.sysalor.notes.pay

import app.billing.PurchaseCallback
import app.device.PointsStore
import com.android.billingclient.api.Purchase
import com.sysalor.common.utils.SPUtil
import com.sysalor.notes.applacation.App
import com.sysalor.notes.plugins.PointsPlugin
import com.sysalor.notes.utils.EnjoyEventUtil
import com.sysalor.notes.utils.json
import com.sysalor.points.api.PointsApi
import com.sysalor.quickart.points.PointsReportItem
import config.RemoteConfigHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.obsavel.libgeneral.log.EnToolLog
import payment.PurchaseCache

class PayHook : PurchaseCallback {
    override fun onSetupComplete() {
        // Work runs in GlobalScope, so it is not tied to any lifecycle.
        GlobalScope.launch {
            EnjoyEventUtil.registerDevice()
        }
    }

    override fun onDisconnected() {
        GlobalScope.launch {
            EnjoyEventUtil.reportPayment()
        }
    }

    override fun onError(code: Int) {

    }

    override fun onFeatureSupport(subs: Boolean, inApp: Boolean) {
        // Only the subscription flag is kept, on the App instance.
        App.getInstance().setSubs(subs)
    }

    override fun onPurchaseAcknowledged(purchase: Purchase) {

    }

    override fun onPurchaseUpdated(purchase: Purchase) {
        // All steps run in order in one coroutine, and the free-trial branch can suspend it for
        // minutes before caching.
        GlobalScope.launch {
            //1.埋点
            val eVer = SPUtil.getSP("value_event", 13f)
            PayValue.logRemoteValue(eVer)
            // Only the first product of the purchase is used throughout.
            val pid = purchase.products[0] //商品id

            //2.上报服务器（订阅和一次性都需要上报）
            val pidIsInApp = RemoteConfigHelper.getInstance().isInAppProduct(pid)
            // A pid that RemoteConfigHelper does not mark as in-app takes the subscription path
            // below.
            val googleType = if (pidIsInApp) "inapp" else "subs"

            // Gives reportOrder its type code: "inapp" becomes 1 and anything else becomes 2.
            val productType = if (googleType == "inapp") "1" else "2"
            //inapp:1,subs:2
            PointsApi.reportOrder(
                    purchase.orderId ?: "",             //订单id
                    pid,                //商品id
                    purchase.purchaseTime.toString(),  //购买时间
                    purchase.purchaseToken,       //购买token
                    productType.toInt(),     //商品类型（自定义）
                    SPUtil.getSP("firebase_id", "") ?: "") //userId

            //2.2 已缓存的购买记录存到本地 putJson("productId","purchaseTime","purchaseToken")
            val purchaseList = PurchaseCache.getPurchases()
            // Built from every cached purchase, not just the current one, so the stored JSON
            // replaces the whole earlier list.
            val reportList = arrayListOf<PointsReportItem>()
            purchaseList
                    .forEach {
                        val item = PointsReportItem().apply {
                            orderId = it.orderId ?: ""     //订单id
                            productId = it.products[0]     //商品id
                            // Here a product counts as one-time if either check passes, which is a
                            // wider test than the one that sets googleType.
                            val isInApp = RemoteConfigHelper.getInstance().isInAppProduct(productId)
                                    || RemoteConfigHelper.getInstance().isOneTimeProduct(productId)
                            this.productType = if (isInApp) 1 else 2
                            purchaseTime = it.purchaseTime         //购买时间
                            purchaseToken = it.purchaseToken        //购买token
                        }
                        reportList.add(item)
                    }

            // With no cached purchases nothing is written, so any earlier stored list stays in
            // place.
            if (reportList.size > 0) {
                val reportJson = reportList.json()
                // 缓存到本地
                EnToolLog.d("PayHook", "reportJson=$reportJson")
                PointsStore.putString("google_pay_order_list", reportJson)
                // 本地缓存结束
            }

            //3.获取商品信息, 为空则刷新
            val product = PurchaseCache.getProduct(pid, googleType)
            // Without product details nothing is reported to PayValue and nothing is cached.
            if (product == null) {
                PointsPlugin.notifyPurchasesUpdated()
                return@launch
            }

            //4.上报购买结果
            val payData = PayData(
                    pid,                            //商品id
                    purchase.orderId ?: "",             //订单id
                    1,                                 //订单数量
                    purchase.purchaseTime,            //购买时间
                    purchase.purchaseToken,           //购买token
                    googleType)                        //商品类型（inapp：一次性 subs：订阅）
            // One-time purchases return before PayValue.cache, so they are never cached here.
            if (googleType != "subs") {//1.1 一次性：直接上报
                PayValue.report(product, false, false, payData)
                PointsPlugin.notifyPurchasesUpdated()
                return@launch
            } else {//1.2 订阅
                // A cached PayData for this pid means an earlier subscription purchase was seen,
                // so no trial delay applies.
                val oldPayData = PayValue.data(pid)

                // 没有购买记录
                if (oldPayData == null) {
                    if (product.offer?.type == "freeTrial") { //试用订阅
                        // 1000 * 60 * 3 = 180000 ms, which is three minutes. The second boolean
                        // passed to report is true only on this path.
                        delay(1000 * 60 * 3.toLong())//等待3分钟后再上报
                        PayValue.report(product, false, true, payData)//延迟3分钟发送
                    } else {
                        PayValue.report(product, false, false, payData)//不做延迟

                    }
                } else { //已有购买记录
                    PayValue.report(product, false, false, payData)//不做延迟
                }

            }
            // Caching after reporting means a later update for the same pid finds oldPayData and
            // skips the delay.
            PayValue.cache(payData)
            PointsPlugin.notifyPurchasesUpdated()
        }
    }


    companion object {
        @Volatile
        private var INSTANCE: PayHook? = null

        /**
         * Double-checked locking: the volatile read avoids the lock once INSTANCE is set, and the
         * second check stops two threads from each creating an instance.
         */
        fun getInstance(): PayHook =
                INSTANCE ?: synchronized(this) {
                    INSTANCE ?: PayHook().also { INSTANCE = it }
                }
    }
}
