/*
 * Base for subscription screens: it reads the entry position from the launching intent, starts a
 * billing purchase through BillingManager with itself as listener, and turns each purchase
 * callback into analytics events, a loading-state change and one of the subclass hooks paySuccess,
 * payFail or payCancel. Product details for every event come from the view model's productFlow at
 * call time, so a null value suppresses the event but not the hook. Flags in shared preferences
 * mark whether an init, success or failure event is the first of its kind on this device.
 */
package com.sysalor.notes.mvvm.ui.activity

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.utils.SPUtil
import com.sysalor.notes.analytics.logEventWithProperties
import com.sysalor.notes.applacation.App
import com.sysalor.notes.mvvm.viewmodel.SubscriptionVipViewModel
import com.sysalor.notes.pay.PayValue
import com.sysalor.notes.utils.AppUtil
import billing.BillingManager
import com.obsavel.libgeneral.log.EnToolLog
import kotlinx.coroutines.launch
import purchase.PurchaseListener
import android.os.Bundle
import java.lang.ref.WeakReference

abstract class BaseVipActivity : AppCompatActivity(), PurchaseListener {
    val viewModel: SubscriptionVipViewModel by viewModels()
    /**
     * Entry position read from the intent in onCreate, 0 when the extra is absent;
     * PayValue.featureName maps it to the action property of every event.
     */
    var clickPos = 0

    /**
     * Set only through viewLoading: true on code -2, false on every other callback code.
     */
    open var isShowLoading = false
    /**
     * Sent as source_page in every event; it stays empty unless a subclass assigns it, and the
     * exposure event in onCreate uses whatever it holds at that moment.
     */
    var sourcePage = ""

    abstract fun pageName(): Int

    abstract fun paySuccess()

    abstract fun payFail()

    abstract fun payCancel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        clickPos = intent.getIntExtra(
            "intent_click_position", 0
        )
        EnToolLog.d("积分", "clickPos=$clickPos")

        logEventWithProperties(
            "subscription_page_expose", mapOf(
                "source_page" to sourcePage,
                "action" to (PayValue.featureName(clickPos)),
            )
        )
        analysisShow("展示")
    }

    /**
     * Dispatches on the billing result code: -2 shows loading, 0 is success, -1 failure, 1
     * cancellation, and any other code ends loading and goes to payFail without an analytics
     * event.
     */
    override fun onPurchases(responseCode: Int, productId: String?, originalJson: String?) {
        when(responseCode){
            -2 -> { //加载中
                viewLoading(true)
            }
            0 -> {
                val product = viewModel.productFlow.value
                product?.let {
                    // if_first stays true only until the flag is cleared just below, so it marks
                    // the first success on this device; a free trial reports a payment amount of
                    // 0, any other offer the sanitized price.
                    logEventWithProperties("subscribe_success", mapOf(
                        "source_page" to sourcePage,
                        "action" to (PayValue.featureName(clickPos)),
                        "sku_id" to it.id,
                        "subscribe_period" to (PayValue.cycleUnitLabel(it.cycleUnit)),
                        "subscribe_type" to if (it.offer?.type == "freeTrial") "试用" else "订阅",
                        "if_first" to (SPUtil.getSP("click_subs_success", true)),
                        "payment_amount" to if(it.offer?.type == "freeTrial") 0 else PayValue.sanitizePrice(it.price),
                        "currency_type" to (it.priceCurrencyCode)
                    ))
                    SPUtil.setSP("click_subs_success", false)
                }
                analysisShow("成功")
                viewLoading(false)
                // The app's VIP flag, which the callers read on return, follows billing's answer.
                App.getApp().setVip(BillingManager.isVip())
                paySuccess()
            }
            -1 -> { //支付失败
                val product = viewModel.productFlow.value
                product?.let {
                    // Failure and cancellation share the click_subs_fail flag, so only the first
                    // of either kind reports if_first as true.
                    logEventWithProperties("subscribe_failed", mapOf(
                        "source_page" to sourcePage,
                        "action" to (PayValue.featureName(clickPos)),
                        "sku_id" to it.id,
                        "subscribe_period" to (PayValue.cycleUnitLabel(it.cycleUnit)),
                        "subscribe_type" to if (it.offer?.type == "freeTrial") "试用" else "订阅",
                        "if_first" to (SPUtil.getSP("click_subs_fail", true)),
                        "fail_reason" to "支付失败"
                    ))
                    SPUtil.setSP("click_subs_fail", false)
                }
                viewLoading(false)
                payFail()
            }
            1 -> { //取消
                val product = viewModel.productFlow.value
                product?.let {
                    logEventWithProperties("subscribe_failed", mapOf(
                        "source_page" to sourcePage,
                        "action" to (PayValue.featureName(clickPos)),
                        "sku_id" to it.id,
                        "subscribe_period" to (PayValue.cycleUnitLabel(it.cycleUnit)),
                        "subscribe_type" to if (it.offer?.type == "freeTrial") "试用" else "订阅",
                        "if_first" to (SPUtil.getSP("click_subs_fail", true)),
                        "fail_reason" to "支付取消"
                    ))
                    SPUtil.setSP("click_subs_fail", false)
                }
                viewLoading(false)
                payCancel()
            }
            else -> {
                viewLoading(false)
                payFail()
            }
        }
    }

    override fun onStop() {
        BillingManager.release()
        super.onStop()
    }

    /**
     * Logs the init event and launches billing inside lifecycleScope, so neither runs if the
     * activity is destroyed first; the result comes back through onPurchases because this activity
     * is passed as the listener.
     */
    open fun pay(skuId: String, productType: String) {
        analysisShow("点击")
        lifecycleScope.launch {
            // Identifiers handed to billing: device id and point id joined by '#', and the
            // settings id followed by a trailing '#'.
            val scopeId = AppUtil.getPrefixedAndroidId() + "#" + AppUtil.getPointId()
            val settingsId = AppUtil.getPrefixedSettingsId() + "#"
            val product = viewModel.productFlow.value
            product?.let {
                this@BaseVipActivity.logEventWithProperties("subscribe_init", mapOf(
                    "source_page" to sourcePage,
                    "action" to (PayValue.featureName(clickPos)),
                    "sku_id" to skuId,
                    "subscribe_period" to (PayValue.cycleUnitLabel(it.cycleUnit)),
                    "subscribe_type" to if (it.offer?.type == "freeTrial") "试用" else "订阅",
                    "if_first" to (SPUtil.getSP("click_subs", true)),
                    "payment_amount" to if(it.offer?.type == "freeTrial") 0 else PayValue.sanitizePrice(it.price),
                    "currency_type" to (it.priceCurrencyCode)
                ))
            }
            // Cleared even when productFlow is null, so any later init event reports if_first as
            // false.
            SPUtil.setSP("click_subs", false)

            // The activity is passed twice: wrapped in a WeakReference for the purchase screen and
            // directly as the PurchaseListener.
            BillingManager.launchPurchase(
                WeakReference(this@BaseVipActivity),
                skuId,
                productType,
                scopeId,
                settingsId,
                this@BaseVipActivity,
            )
        }
    }

    open fun viewLoading(show: Boolean) {
        isShowLoading = show
    }

    fun analysisShow(type: String) {
        // Intentionally left empty.
    }
}
