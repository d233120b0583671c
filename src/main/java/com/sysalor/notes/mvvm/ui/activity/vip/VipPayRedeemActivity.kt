package com.sysalor.notes.mvvm.ui.activity.vip

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.binding.pay.VipPayRedeemBinding
import com.sysalor.googlepay.data.CycleUnit
import com.sysalor.googlepay.data.Product
import com.sysalor.notes.R
import com.sysalor.notes.analytics.logEvents
import com.sysalor.notes.mvvm.ui.activity.BaseVipActivity
import com.sysalor.notes.plugins.PointsPlugin
import config.RemoteConfigHelper
import com.obsavel.libgeneral.log.EnToolLog
import billing.BillingManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Paywall screen for the payment-failure flow. It loads one remotely configured product, renders
 * its price and points or free-trial text, and buys it when the start button is tapped. On a
 * successful purchase it returns RESULT_OK to the activity that launched it.
 */
class VipPayRedeemActivity : BaseVipActivity(), View.OnClickListener {

    companion object {
        const val REQUEST_FREE_TRIAL_CODE = 100001
        const val REQUEST_VIP_MAIN_CODE = 100002
        const val REQUEST_VIP_PROMOTION_CODE = 100003

        /**
         * Started for a result, so the caller receives RESULT_OK (from paySuccess) under the
         * requestCode it passed; the click position travels as the "intent_click_position" extra.
         */
        fun launch(activity: Activity, requestCode: Int, clickPosition: Int) {
            val intent = Intent(activity, VipPayRedeemActivity::class.java)
            intent.putExtra("intent_click_position", clickPosition)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private var binding: VipPayRedeemBinding? = null

    override fun pageName(): Int = R.string.anal_payment_recovery

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the base class already sees this source page when it
        // initialises.
        sourcePage = "支付失败页"
        // Orientation is not locked on API 26
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        binding = VipPayRedeemBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        //支付失败页_总_展示
        logEvents("VIP_支付失败_展示")
        logEvents("VIP_总_展示")

        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        initVipInfo()
        initListener()
        // The close button stays hidden for the first 2000 ms. The runnable re-reads the binding,
        // so it does nothing if the activity was destroyed first.
        binding?.ivClose?.postDelayed({
            binding?.ivClose?.isVisible = true
        }, 2000)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cleared so the delayed runnables and late coroutine updates become no-ops instead of
        // touching views from a dead layout.
        binding = null
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    private fun initListener() {
        binding?.ivClose?.setOnClickListener(this)
        binding?.clStart?.setOnClickListener(this)
        //移除烟花动画img
        binding?.lottieFireworks?.postDelayed({
            binding?.lottieFireworks?.isVisible = false
        }, 3400)
    }

    override fun paySuccess() {
        //支付失败页_总_成功
        logEvents("VIP_支付失败_成功")
        logEvents("VIP_总_成功")
        // RESULT_OK is the only result this screen sets; closing via ivClose finishes without
        // setting one.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Failure and cancel do nothing, so the page stays open and the user can tap start again.
     */
    override fun payFail() {
    }

    override fun payCancel() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivClose -> {
                finish()
            }
            R.id.clStart -> {
                //支付失败页_总_点击
                logEvents("VIP_支付失败_点击")
                logEvents("VIP_总_点击")
                // productFlow is filled by initVipInfo through setSelectedProduct. Until that load
                // finishes, or if it found no product, a tap only logs the events and starts no
                // purchase.
                viewModel.productFlow.value?.let {
                    pay(it.id, it.type)
                }
            }
        }
    }

    override fun viewLoading(show: Boolean) {
        super.viewLoading(show)
        // lifecycleScope runs on the main dispatcher, so the overlay toggle always happens on the
        // UI thread whatever thread calls this.
        lifecycleScope.launch {
            binding?.loading?.root?.isVisible = show
        }
    }

    private fun initVipInfo() {
        lifecycleScope.launch {
            // The remote config lookup and the billing product query run on the IO dispatcher. If
            // no strategy pair is configured or no product comes back, the coroutine returns early
            // and the views keep their layout defaults.
            val product = withContext(Dispatchers.IO) {
                val paymentFailGuideAppPayIdPair =
                    RemoteConfigHelper.getInstance().productStrategy("payment_fail_guide_app_pay_id")
                if (paymentFailGuideAppPayIdPair != null) {
                    BillingManager.getProduct(
                        paymentFailGuideAppPayIdPair.first,
                        paymentFailGuideAppPayIdPair.second
                    )
                } else {
                    null
                }
            } ?: return@launch
            EnToolLog.d("积分", "product=" + product)
            viewModel.setSelectedProduct(product)
            val productId = product.id

            val configs = PointsPlugin.fetchPointsConfigsByProductId(productId)
            EnToolLog.d("积分", "configs=" + configs)
            // Missing points config or missing keys fall back to 0 for both the cycle length and
            // the points number.
            val pointCycleDay = (configs?.get("pointCycleDay") as Int?) ?: 0
            val pointShowNumber = (configs?.get("pointShowNumber") as Int?) ?: 0

            val offer = product.offer
            // Only the first currency symbol character is kept. For example, "US$4.99" gives "$",
            // while "CHF 5.00" has no symbol character, so sign becomes just " ".
            val mPriceCurrencyCode = extractCurrencySymbol(product.price)
            val sign = mPriceCurrencyCode + " "
            if (offer?.type != "freeTrial") {
                binding?.tvPrice?.text = getPriceSpannable(
                    product, sign
                )
                // The text is picked by cycle length: 1, 7, 30 and 365 days each have their own
                // string, anything above 365 uses zp299, and every other value (including the 0
                // default) uses zp302, which also takes the day count. For example, pointCycleDay
                // = 14 gives zp302 with "14".
                binding?.tvFreeTrialInfo?.text = when {
                    pointCycleDay == 1 -> {
                        getString(
                            R.string.zp301,
                            pointShowNumber.toString()
                        )
                    }
                    pointCycleDay == 7 -> {
                        getString(R.string.zp303, pointShowNumber.toString())
                    }
                    pointCycleDay == 30 -> {
                        getString(R.string.zp304, pointShowNumber.toString())
                    }
                    pointCycleDay == 365 -> {
                        getString(
                            R.string.zp305,
                            pointShowNumber.toString()
                        )
                    }
                    pointCycleDay > 365 -> {
                        getString(
                            R.string.zp299,
                            pointShowNumber.toString()
                        )
                    }
                    else -> {
                        getString(
                            R.string.zp302,
                            pointShowNumber.toString(),
                            pointCycleDay.toString()
                        )
                    }
                }
            } else {
                binding?.tvPrice?.text = getPriceSpannable2(sign)
                // In the free-trial branch, the remaining-days wording (zp632) is chosen only when
                // the status flag is true and more than 0 days remain; otherwise the full trial
                // length goes into zp631.
                val isTrialPoint = viewModel.loadProductStatus(productId)
                val freeTrialRemainderDay = viewModel.loadProductDetail(productId)
                val freeTrialPeriodDays =
                    offer?.cycleUnit?.toDays(product.offer?.cycleCount ?: 0).toString()
                val freeTrialInfo = if (isTrialPoint && freeTrialRemainderDay > 0) {
                    getString(
                        R.string.zp632,
                        freeTrialRemainderDay.toString(),
                        freeTrialPeriodDays,
                        product.price,
                        getCycUnit(product.cycleUnit)
                    )
                } else {
                    getString(
                        R.string.zp631,
                        freeTrialPeriodDays,
                        product.price,
                        getCycUnit(product.cycleUnit)
                    )
                }
                binding?.tvFreeTrialInfo?.text = freeTrialInfo
            }
        }
    }

    /**
     * Builds the price line shown for a free trial: the sign at 28sp, followed by a fixed "0.0"
     * drawn in the price font.
     */
    private fun getPriceSpannable2(sign: String): SpannableStringBuilder {
        val temp = "0.0"
        // TypefaceSpan(Typeface) exists only from API 28. Older versions fall back to the
        // font-family-name constructor.
        val priceSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TypefaceSpan(
                Typeface.create(
                    ResourcesCompat.getFont(
                        this@VipPayRedeemActivity,
                        R.font.notoserif_extrabold
                    ), Typeface.NORMAL
                )
            )
        } else {
            TypefaceSpan("montserrat_black_italic")
        }
        val spannableStringBuilder = SpannableStringBuilder()
        with(spannableStringBuilder) {
            append(sign)
            setSpan(
                AbsoluteSizeSpan(28, true),
                0,
                sign.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append(temp)
            setSpan(
                priceSpan,
                sign.length,
                sign.length + temp.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }
        return spannableStringBuilder
    }

    /**
     * Builds "sign + amount + /name": the sign at 28sp, the amount in the price font and the
     * suffix at 14sp. The suffix name comes from getProductNameAt, given the product cycle
     * converted to days.
     */
    private fun getPriceSpannable(
        product: Product,
        sign: String,
    ): SpannableStringBuilder {
        val productName = viewModel.getProductNameAt(
            product.cycleUnit.toDays(
                product.cycleCount
            )
        )
        // Micro-units to currency units, e.g. 4990000 becomes 4.99. Double.toString keeps at least
        // one decimal, so 5000000 shows as "5.0".
        val price = product.priceAmountMicros / 1000000.0
        val temp = " /" + productName
        val price_span = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TypefaceSpan(
                Typeface.create(
                    ResourcesCompat.getFont(
                        this@VipPayRedeemActivity,
                        R.font.notoserif_extrabold
                    ), Typeface.NORMAL
                )
            )
        } else {
            TypefaceSpan("montserrat_black_italic")
        }
        val priceStr = price.toString()
        val spannableStringBuilder = SpannableStringBuilder()
        with(spannableStringBuilder) {
            append(sign)
            setSpan(
                AbsoluteSizeSpan(28, true),
                0,
                sign.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append(priceStr)
            // The spans sit on adjacent ranges. With sign "$ " (length 2) and "4.99", the sign
            // covers 0..2, the price 2..6 and the suffix starts at 6.
            setSpan(
                price_span,
                sign.length,
                sign.length + priceStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append(temp)
            setSpan(
                AbsoluteSizeSpan(
                    14,
                    true
                ),
                sign.length + priceStr.length,
                sign.length + priceStr.length + temp.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableStringBuilder
    }

    /**
     * Only YEAR, MONTH and WEEK have unit labels; any other CycleUnit yields an empty string in
     * the free-trial text.
     */
    private fun getCycUnit(cycleUnit: CycleUnit) = when (cycleUnit) {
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

    private fun extractCurrencySymbol(priceString: String): String {
        // \p{Sc} is the Unicode currency-symbol category, so it matches one symbol character and
        // never a letter code.
        val pattern = "\\p{Sc}".toRegex()
        return pattern.find(priceString)?.value ?: ""
    }
}
