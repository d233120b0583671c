/*
 * Base fragment for subscription screens. It starts purchases and turns billing callbacks into
 * analytics events and page actions. It shares SubscriptionVipViewModel with its host activity,
 * and the host's productFlow supplies the product that is reported. pay() sends VIP users through
 * BillingManager.payUpgrade with this fragment as listener, and sends everyone else to the host
 * BaseVipActivity. onPurchases then shows loading for code -2. For other codes it logs an event,
 * calls one of the abstract payFail, paySuccess or payCancel methods, and hides loading.
 */
package com.sysalor.notes.mvvm.ui.fragment

import billing.BillingManager
import purchase.PurchaseListener
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.utils.SPUtil
import com.sysalor.notes.analytics.logEventWithProperties
import com.sysalor.notes.applacation.App
import com.sysalor.notes.mvvm.ui.activity.BaseVipActivity
import com.sysalor.notes.mvvm.viewmodel.SubscriptionVipViewModel
import com.sysalor.notes.pay.PayValue
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

abstract class BaseVipFragment : BaseFragment(), PurchaseListener {

    /**
     * Filled from the arguments in onCreate. It is 0 when the arguments or the key are absent.
     */
    var clickPos = 0
    private var isVipPage = true
    /**
     * activityViewModels returns the host activity's instance, so this fragment and the activity
     * read the same productFlow.
     */
    val viewModel: SubscriptionVipViewModel by activityViewModels()
    var sourcePage = ""

    open fun isVipPage() = isVipPage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        clickPos = arguments?.getInt("intent_click_position", 0)?:0
    }

    abstract fun pageName(): Int

    override fun onStop() {
        // Billing is released on every stop, including when another activity covers this one.
        BillingManager.release()
        super.onStop()
    }

    /**
     * "click_subs" is cleared before either path. Only the upgrade path registers this fragment as
     * the purchase listener. The WeakReference keeps BillingManager from holding the activity
     * strongly. If the host is not a BaseVipActivity, a non-VIP call does nothing.
     */
    fun pay(skuId: String, skuType: String) {
        lifecycleScope.launch {
            SPUtil.setSP("click_subs", false)
            if (App.appState.isVip) {
                BillingManager.payUpgrade(
                    WeakReference(requireActivity()),
                    skuId,
                    this@BaseVipFragment
                )
            } else if (requireActivity() is BaseVipActivity) {
                (requireActivity() as BaseVipActivity).pay(skuId, skuType)
            }
        }
    }


    abstract fun payFail()

    abstract fun paySuccess()

    abstract fun payCancel()

    /**
     * The default does nothing. Subclasses override it to show or hide their own progress UI.
     */
    open fun viewLoading(show: Boolean) {
    }

    open fun setVipPage(isVipPage: Boolean) {
        this.isVipPage = isVipPage
    }

    // -2: connecting, -1: failed, 0: success, 1: cancelled
    override fun onPurchases(code: Int, cSku: String?, skuType: String?) {
        when (code) {
            -2 -> {
                viewLoading(true)
            }
            -1 -> {
                // The event is logged only when a product is selected. payFail and
                // viewLoading(false) still run without one.
                viewModel.productFlow.value?.let {
                    // "if_first" is read before the flag is cleared, so only the first failure
                    // logs true. The cancel branch shares the same key, so a cancel after a
                    // failure logs false.
                    requireContext().logEventWithProperties("subscribe_failed", mapOf(
                        "source_page" to sourcePage,
                        "action" to PayValue.featureName(clickPos),
                        "sku_id" to it.id,
                        "subscribe_period" to PayValue.cycleUnitLabel(it.cycleUnit),
                        "subscribe_type" to if (it.offer?.type == "freeTrial")"试用" else "订阅",
                        "if_first" to SPUtil.getSP("click_subs_fail", true),
                        "fail_reason" to "支付失败"
                    ))
                    SPUtil.setSP("click_subs_fail", false)
                }
                payFail()
                viewLoading(false)
            }
            0 -> {
                viewModel.productFlow.value?.let {
                    requireContext().logEventWithProperties("subscribe_success", mapOf(
                        "source_page" to sourcePage,
                        "action" to PayValue.featureName(clickPos),
                        "sku_id" to it.id,
                        "subscribe_period" to PayValue.cycleUnitLabel(it.cycleUnit),
                        "subscribe_type" to if (it.offer?.type == "freeTrial")"试用" else "订阅",
                        "if_first" to SPUtil.getSP("click_subs_success", true),
                        "payment_amount" to if (it.offer?.type == "freeTrial")0 else PayValue.sanitizePrice(it.price),
                        "currency_type" to it.priceCurrencyCode
                    ))
                    SPUtil.setSP("click_subs_success", false)
                }
                paySuccess()
                viewLoading(false)
            }
            1 -> {
                viewModel.productFlow.value?.let {
                    requireContext().logEventWithProperties("subscribe_failed", mapOf(
                        "source_page" to sourcePage,
                        "action" to PayValue.featureName(clickPos),
                        "sku_id" to it.id,
                        "subscribe_period" to PayValue.cycleUnitLabel(it.cycleUnit),
                        "subscribe_type" to if (it.offer?.type == "freeTrial")"试用" else "订阅",
                        "if_first" to SPUtil.getSP("click_subs_fail", true),
                        "fail_reason" to "支付取消"
                    ))
                    SPUtil.setSP("click_subs_fail", false)
                }
                payCancel()
                viewLoading(false)
            }
            else -> {
                payFail()
                viewLoading(false)
            }
        }
    }


}
