/*
 * Shows a full-screen offer screen for one product picked by remote config, opened for a result
 * through launch. onCreate records today's date in shared preferences and logs show events.
 * initVipInfo then loads the product on the IO dispatcher, stores it in the view model and fills
 * the texts through getPayInfoSecond. Tapping the start area pays for the view model's current
 * product, and BaseVipActivity's pay callbacks either log success and close, or open
 * VipPayRedeemActivity. The close button, a successful payment and a redeem result with VIP status
 * all go through the back dispatcher callback, so the caller receives RESULT_OK.
 */
package com.sysalor.notes.mvvm.ui.activity.vip

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.utils.SPUtil
import com.sysalor.googlepay.data.CycleUnit
import com.sysalor.googlepay.data.Product
import com.sysalor.notes.R
import com.sysalor.notes.analytics.logEvents
import com.sysalor.notes.applacation.App
import com.sysalor.notes.mvvm.ui.activity.BaseVipActivity
import com.sysalor.notes.plugins.PointsPlugin
import com.sysalor.notes.utils.AppUtil
import config.RemoteConfigHelper
import app.binding.pay.VipFreeTrialBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import billing.BillingManager

/**
 * 挽留弹窗
 */
class VipFreeTrialActivity : BaseVipActivity(), View.OnClickListener {

    /**
     * Cleared in onDestroy; the delayed posts and coroutines reach views only through safe calls,
     * so a callback that runs after destruction skips its view update.
     */
    private var binding: VipFreeTrialBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, as are the orientation lock and the content view, so all
        // three are in place when the base class's onCreate runs.
        sourcePage = "挽留页"
        // Portrait is forced on every API level except Android 8.0 (O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        binding = VipFreeTrialBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        super.onCreate(savedInstanceState)

        logEvents("VIP_挽留_展示")
        logEvents("VIP_总_展示")

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // The back button, the close icon and onBackDispatcher all end here, so the result is
        // RESULT_OK whether or not a payment happened.
        onBackPressedDispatcher.addCallback(this) {
            setResult(RESULT_OK)
            finish()
        }

        // Stores the current date as a yyyy-MM-dd string under SHOW_VIP_FREE_TRIAL.
        SPUtil.setSP("SHOW_VIP_FREE_TRIAL", AppUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"))

        initVipInfo()
        initListener()

        // The close icon becomes visible 2000 ms after creation.
        binding?.ivClose?.postDelayed({
            binding?.ivClose?.visibility = View.VISIBLE
        }, 2000)
    }

    /**
     * 设置底部文字
     */
    private fun setBottomStr(priceStr: String?, periodStr: String): String {
        return "${getString(R.string.zz104, priceStr, periodStr)}, ${getString(R.string.zp280)}, ${getString(R.string.zp168)}"
    }

    private fun initListener() {
        binding?.ivClose?.setOnClickListener(this@VipFreeTrialActivity)

        binding?.clStart?.setOnClickListener(this@VipFreeTrialActivity)

        // The fireworks animation is hidden 3400 ms after the listeners are set.
        binding?.lottieFireworks?.postDelayed({
            binding?.lottieFireworks?.visibility = View.GONE
        }, 3400)
    }


    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivClose -> onBackDispatcher()
            R.id.cl_start -> {
                logEvents("VIP_挽留_点击")
                logEvents("VIP_总_点击")
                // When productFlow has no value, for example because the product query gave
                // nothing, the tap only logs the click events.
                viewModel.productFlow.value?.let {
                    pay(it.id, it.type)
                }
            }
        }
    }
    /**
     * 请求免费推广位的请求码
     */
    companion object {
        const val REQUEST_FREE_PROMOTION_CODE = 100101

        /**
         * clickPosition travels as the intent_click_position extra, and the result returns to the
         * caller's onActivityResult under requestCode.
         */
        fun launch(activity: Activity, requestCode: Int, clickPosition: Int) {
            activity.startActivityForResult(Intent(activity, VipFreeTrialActivity::class.java).apply {
                putExtra("intent_click_position", clickPosition)
            }, requestCode)
        }
    }

    /**
     * 初始化价格
     */
    private fun initVipInfo() {
        lifecycleScope.launch {
            // 在IO线程读取配置中的付费项目
            val sku = withContext(Dispatchers.IO) {
                // productStrategy yields a pair whose first and second values feed queryProduct; a
                // null pair or a null query result leaves sku null, and the screen keeps its
                // layout defaults.
                RemoteConfigHelper.getInstance().productStrategy("detainmant_guide_app_pay_id")?.let {
                    BillingManager.queryProduct(it.first, it.second)
                }
            }
            sku?.let {
                viewModel.setSelectedProduct(it)
                getPayInfoSecond(sku)
            }
        }
    }

    /**
     * 获取支付信息
     */
    private suspend fun getPayInfoSecond(product: Product) {
        val map = PointsPlugin.fetchPointsConfigsByProductId(product.id)
        // A null map or a missing key gives 0. For example, pointCycleDay 14 falls to else and
        // shows zp295 with pointNumber and "14", while 400 shows zp299 instead.
        val pointCycleDay = map?.get("pointCycleDay") as Int? ?: 0
        val pointNumber = map?.get("pointNumber") as Int? ?: 0
        val pointShowNumber = map?.get("pointShowNumber") as Int? ?: 0
        when (pointCycleDay) {
            1 -> {
                binding?.tvPointsDes?.text = getString(R.string.zp294, pointNumber.toString())
            }

            7 -> {
                binding?.tvPointsDes?.text = getString(R.string.zp296, pointNumber.toString())
            }

            30 -> {
                binding?.tvPointsDes?.text = getString(R.string.zp297, pointNumber.toString())
            }

            365 -> {
                binding?.tvPointsDes?.text = getString(R.string.zp298, pointNumber.toString())
            }

            else -> {
                if (pointCycleDay > 365) {
                    binding?.tvPointsDes?.text = getString(R.string.zp299, pointNumber.toString())
                } else {
                    binding?.tvPointsDes?.text = getString(R.string.zp295, pointNumber.toString(), pointCycleDay.toString())
                }
            }
        }

        binding?.tvShowPoints?.text = pointShowNumber.toString()
        val offer = product.offer
        // This branch also runs when there is no offer at all. It shows the price per cycle, and
        // any cycle unit other than YEAR, MONTH or WEEK leaves tvStartDesc unchanged.
        if (offer?.type != "freeTrial") {
            binding?.tvDesc?.text = getString(R.string.zp485)
            when (product.cycleUnit) {
                CycleUnit.YEAR -> binding?.tvStartDesc?.text = setBottomStr(product.price, getString(R.string.zp165))
                CycleUnit.MONTH -> binding?.tvStartDesc?.text = setBottomStr(product.price, getString(R.string.zp166))
                CycleUnit.WEEK -> binding?.tvStartDesc?.text = setBottomStr(product.price, getString(R.string.zp167))
                else -> {}
            }
        } else {
            binding?.tvDesc?.text = getString(R.string.zp630)
            val origin = viewModel.loadProductStatus(product.id)
            val days = viewModel.loadProductDetail(product.id)
            // The offer's cycleCount is converted to days by its cycleUnit, with a missing count
            // treated as 0.
            val day = offer?.cycleUnit?.toDays(offer?.cycleCount ?: 0).toString()
            // zp632 is used only when loadProductStatus is true and loadProductDetail is positive,
            // and it takes that day count as an extra leading argument.
            if (origin && days > 0) {
                binding?.tvStartDesc?.text =
                    getString(R.string.zp632, days.toString(), day, product.price, getCycUnit(product.cycleUnit))
            } else {
                binding?.tvStartDesc?.text = getString(R.string.zp631, day, product.price, getCycUnit(product.cycleUnit))
            }
        }
    }

    override fun viewLoading(show: Boolean) {
        super.viewLoading(show)
        // Runs the visibility change on lifecycleScope, whose main dispatcher touches the view on
        // the UI thread.
        lifecycleScope.launch {
            binding?.loading?.root?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun paySuccess() {
        logEvents("VIP_挽留_成功")
        logEvents("VIP_总_成功")
        onBackDispatcher()
    }

    /**
     * Failure and cancellation are handled the same way, and the redeem screen opens only when
     * hasPaymentFailGuide is true.
     */
    override fun payFail() {
        showVipRedeem()
    }

    override fun payCancel() {
        showVipRedeem()
    }

    /**
     * 显示兑换码
     */
    private fun showVipRedeem() {
        if (viewModel.hasPaymentFailGuide()) {
            // Request code 100001 is the one onActivityResult checks, and -2 is passed as the
            // click position.
            VipPayRedeemActivity.launch(this, 100001, -2)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun pageName(): Int = R.string.anal_free_trial

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // The binding is dropped before super.onDestroy, so later view updates become no-ops.
        binding = null
        super.onDestroy()
    }

    /**
     * 获取不同周期的文字描述
     */
    private fun getCycUnit(cycleUnit: CycleUnit): String {
        // Units other than YEAR, MONTH and WEEK produce an empty string in the formatted text.
        return when (cycleUnit) {
            CycleUnit.YEAR -> {
                getString(R.string.zp165)
            }

            CycleUnit.MONTH -> {
                getString(R.string.zp166)
            }

            CycleUnit.WEEK -> {
                getString(R.string.zp167)
            }

            else -> {
                ""
            }
        }
    }


    /**
     * 返回按钮触发
     */
    private fun onBackDispatcher() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The screen closes only after an OK result from the redeem screen while the app reports
        // VIP; otherwise it stays open.
        if (resultCode == RESULT_OK && requestCode == 100001) {
            //兑换码兑换成功且是vip的情况下关闭页面
            if (App.getApp().isVip) {
                onBackDispatcher()
            }
        }
    }
}
