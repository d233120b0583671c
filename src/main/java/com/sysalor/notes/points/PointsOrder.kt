package com.sysalor.notes.points

import billing.BillingManager
import com.sysalor.notes.applacation.App
import com.sysalor.notes.utils.JsonUtil
import com.sysalor.points.api.PointsApi
import com.sysalor.quickart.points.PointsReportItem
import com.sysalor.quickart.points.PointsReportList
import com.google.gson.Gson
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logger.LogFactory
import product.ProductConfig
import app.device.PointsStore

object PointsOrder {

    private fun checkInner() {
        GlobalScope.launch {
            try {
                val isVip2 = BillingManager.isVip()
                LogFactory.tag("PointsOrder")
                    .d("isVip2=${isVip2}")

                // Non-VIP users report nothing and the VIP flag on App is left unchanged.
                if (!isVip2) {
                    return@launch
                }

                App.getInstance().setVip(isVip2)

                val list = BillingManager.getPurchases()
                val pointsReportList = ArrayList<PointsReportItem>()
                list.forEach {
                    val item = PointsReportItem()
                    item.orderId = it.orderId ?: ""
                    // Only the first product id of each purchase is reported; a purchase with no
                    // product ids throws and the catch below drops the whole run.
                    item.productId = it.products[0]
                    // 不属于应用内商品的按订阅处理
                    val googleProductType =
                        if (!ProductConfig.getInstance().isInAppProduct(item.productId) &&
                            !ProductConfig.getInstance().isLifetimeProduct(item.productId)
                        ) {
                            "subs"
                        } else {
                            "inapp"
                        }
                    // Non-in-app, non-lifetime products map to "subs" and are sent as productType
                    // 2; in-app and lifetime purchases are sent as 1.
                    item.productType = if (googleProductType == "inapp") 1 else 2
                    item.purchaseTime = it.purchaseTime
                    item.purchaseToken = it.purchaseToken
                    pointsReportList.add(item)
                }

                LogFactory.tag("PointsOrder")
                    .d("pointsReportList=${pointsReportList}")

                // No purchases means nothing to upload, so the server call is skipped.
                if (pointsReportList.size <= 0) {
                    return@launch
                }

                val result = JsonUtil.toJson2(pointsReportList)
                LogFactory.tag("PointsOrder")
                    .d("reportJson=${result}")

                // An empty serialization is not uploaded.
                if (result.isNullOrEmpty()) {
                    return@launch
                }

                val resultStr = PointsApi.uploadOrders(result)
                val mapType = object : com.google.gson.reflect.TypeToken<Map<String, String>>() {}.type
                val retMap: Map<String, String> = Gson().fromJson(resultStr, mapType)
                val retCode = retMap["retCode"]

                LogFactory.tag("PointsOrder")
                    .d("retCode=${retCode}")

                // Any other retCode, or a body without one, stops here: the local order list is
                // neither read nor written and no per-order report is sent.
                if (retCode != "300") {
                    return@launch
                }

                //查看本地保存的json，看有哪条订单没有上报
                val googlePayOrderListString =
                    PointsStore.getString("google_pay_order_list", "") ?: ""
                LogFactory.tag("PointsOrder")
                    .d("googlePayOrderListString=${googlePayOrderListString}")

                val firebaseId = PointsStore.getString("firebase_id", "").orEmpty()

                // The saved list is written only when it was empty, so later runs compare against
                // the first upload and never add newly reported orders to it.
                if (googlePayOrderListString.isEmpty()) {
                    PointsStore.putString("google_pay_order_list", result)

                    // 新用户 全量上报
                    pointsReportList.forEach { pointsReportItem ->
                        PointsApi.reportOrder(
                            pointsReportItem.orderId,
                            pointsReportItem.productId,
                            pointsReportItem.purchaseTime.toString(),
                            pointsReportItem.purchaseToken,
                            pointsReportItem.productType,
                            firebaseId
                        )
                    }
                } else {
                    val googlePayOrderList = JsonUtil.fromJson2(
                        googlePayOrderListString,
                        PointsReportList::class.java
                    )
                    LogFactory.tag("PointsOrder")
                        .d("googlePayOrderList=${googlePayOrderList}")

                    // A saved list that fails to parse into PointsReportList ends the run without
                    // reporting anything and without rewriting the saved string.
                    val googlePayOrderListItem =
                        googlePayOrderList?.pointsReportItem ?: return@launch

                    val addedItems = ArrayList<PointsReportItem>()
                    pointsReportList.forEach { item ->
                        if (!googlePayOrderListItem.contains(item)) {
                            addedItems.add(item)
                        }
                    }

                    LogFactory.tag("PointsOrder")
                        .d("addedItems=${addedItems}")


                    addedItems.forEach { pointsReportItem ->
                        PointsApi.reportOrder(
                            pointsReportItem.orderId ?: "",
                            pointsReportItem.productId,
                            pointsReportItem.purchaseTime.toString(),
                            pointsReportItem.purchaseToken,
                            pointsReportItem.productType,
                            firebaseId
                        )
                    }
                }
            } catch (e: Throwable) {
                // Failures are only printed, so a failed run sends nothing more and does not
                // retry.
                e.printStackTrace()
            }
        }
    }

    fun check() {
        GlobalScope.launch {
            try {
                // Waits 1 s before the first VIP check, then 4 s more if not yet VIP, so
                // checkInner runs about 5 s after start.
                delay(1000)
                val isVip1 = BillingManager.isVip()
                LogFactory.tag("PointsOrder")
                    .d("isVip=${isVip1}")

                if (isVip1) {
                    // 刚打开就是vip 执行逻辑
                    checkInner()
                } else {
                    // 刚打开不是vip 延迟后再检查
                    delay(4000)
                    checkInner()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
