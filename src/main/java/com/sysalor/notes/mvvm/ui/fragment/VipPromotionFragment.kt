/*
 * Shows a promotional subscription page with up to three products, a horizontally scrolling list
 * of benefits and a pay button. initView binds the views, attaches the adapter to the view model's
 * shared benefit list and starts initProduct, which loads the products off the main thread and
 * fills the product cards. Tapping a card calls checkSelect, which records the chosen product in
 * the view model and then refreshes the credits benefit row and the product description, both of
 * which read that selection. The pay button pays for whatever product the view model holds at that
 * moment. Payment results are forwarded to the host activity when it is a VipPromotionActivity.
 */
package com.sysalor.notes.mvvm.ui.fragment

import android.content.res.Resources
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.pay.PayScreenBinding
import com.sysalor.common.analytics.AnalyticsMap
import com.sysalor.notes.R
import com.sysalor.notes.analytics.getFormattedString
import com.sysalor.notes.analytics.logFragmentEvents
import com.sysalor.notes.mvvm.model.bean.VipFunctionBean
import com.sysalor.notes.mvvm.model.bean.VipSubItemBean
import com.sysalor.notes.mvvm.ui.activity.BaseVipActivity
import com.sysalor.notes.mvvm.ui.activity.vip.VipPromotionActivity
import com.sysalor.notes.plugins.PointsPlugin
import com.sysalor.notes.utils.ClickThrottle
import adapter.VipFunctionAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VipPromotionFragment : BaseVipFragment(), View.OnClickListener {
    /**
     * Created in initView; updatePointsDescribe uses it, so that method must not run before
     * initView.
     */
    private lateinit var vipFunctionAdapter: VipFunctionAdapter
    /**
     * Null outside the view's lifetime; every access goes through ?. so that coroutines finishing
     * after onDestroyView do nothing.
     */
    private var binding: PayScreenBinding? = null

    /**
     * Starts empty and is replaced once initProduct finishes loading, so checkSelect ignores taps
     * made before that.
     */
    private var productList: List<VipSubItemBean> = mutableListOf()
    /**
     * Mirrors the product last passed to viewModel.setSelectedProduct; updateProductDescribe reads
     * it.
     */
    private var currentSubItem: VipSubItemBean? = null
    /**
     * Card indexes run opposite to the view names: pos 0 is the third layout, 1 the second and 2
     * the first, matching initProduct and onClick. If pos is past the end of productList, the
     * stored selection stays as it was, but the highlight still moves.
     */
    private fun checkSelect(pos: Int) {
        if (productList.size > pos) {
            val vipSubItemBean = productList[pos]
            viewModel.setSelectedProduct(vipSubItemBean.product)
            currentSubItem = vipSubItemBean
        }
        // Clears all three highlights first, so that only one card is selected after the when
        // below.
        binding?.thirdProductLayout?.isSelected = false
        binding?.firstProductLayout?.isSelected = false
        binding?.secondProductLayout?.isSelected = false
        when (pos) {
            0 -> {
                binding?.thirdProductLayout?.isSelected = true
            }

            1 -> {
                binding?.secondProductLayout?.isSelected = true
            }

            2 -> {
                binding?.firstProductLayout?.isSelected = true
            }
        }
        // The points row is refreshed before the description; both read the selection that was
        // just stored.
        lifecycleScope.launch {
            updatePointsDescribe()
            updateProductDescribe()
        }
    }

    /**
     * Builds the credits text and the credit amount from a points config map. Example:
     * pointCycleDay 14 and pointNumber 50 do not match 1, 7, 30 or 365 and are not over 365, so
     * the result is zp295 filled with "50" and "14", paired with 50. A null or empty map, or any
     * exception such as a value that is not an Int, gives ("", 0). A missing context gives an
     * empty string.
     */
    private fun getRightDetails(map: java.util.HashMap<String, Any>?): Pair<String, Int> {
        try {
            if (map == null || map.isEmpty())
                return Pair("", 0)
            // A missing key counts as 0, so a map without pointCycleDay falls through to the
            // generic branch with "0" days.
            val cycleDay = map["pointCycleDay"] as Int? ?: 0
            val pointNumber = map["pointNumber"] as Int? ?: 0
            val titleDetail = when (cycleDay) {
                1 -> {
                    getContext()?.getString(
                        R.string.zp294,
                        pointNumber.toString()
                    ) ?: ""
                }

                7 -> {
                    getContext()?.getString(
                        R.string.zp296,
                        pointNumber.toString()
                    ) ?: ""
                }

                30 -> {
                    getContext()?.getString(
                        R.string.zp297,
                        pointNumber.toString()
                    ) ?: ""
                }

                365 -> {
                    getContext()?.getString(
                        R.string.zp298,
                        pointNumber.toString()
                    ) ?: ""
                }

                else -> {
                    if (cycleDay > 365) {
                        getContext()?.getString(
                            R.string.zp299,
                            pointNumber.toString()
                        ) ?: ""
                    } else
                        getContext()?.getString(
                            R.string.zp295,
                            pointNumber.toString(),
                            cycleDay.toString()
                        ) ?: ""
                }
            }
            return Pair(titleDetail, pointNumber)
        } catch (t: Throwable) {
            return Pair("", 0)
        }
    }

    private fun initListener() {
        binding?.firstProductLayout?.setOnClickListener(this)
        binding?.secondProductLayout?.setOnClickListener(this)
        binding?.thirdProductLayout?.setOnClickListener(this)
        binding?.mainPayLayout?.setOnClickListener(this)
        binding?.privacyPolicy?.setOnClickListener(this)
        // Assigning flags replaces the paint's existing flags instead of adding the underline to
        // them.
        binding?.privacyPolicy?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        binding?.creditsRules?.setOnClickListener(this)
        binding?.creditsRules?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        binding?.termsOfUse?.setOnClickListener(this)
        binding?.termsOfUse?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        // Once the user scrolls, the footer text is shown in full
        binding?.scrollView?.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > 0)
                binding?.tv0?.maxLines = Int.MAX_VALUE
        }
    }

    /**
     * Product 0 always goes to the third card, which is highlighted by default and is the only
     * card that can show the recommended badge. Product 1 goes to the second card and product 2 to
     * the first. With zero products, or more than three, no branch runs: the cards keep their
     * layout visibility and no product is selected.
     */
    private fun initProduct() {
        lifecycleScope.launch {
            // Loading runs on the IO dispatcher; the rest of the block resumes on the lifecycle
            // scope's main dispatcher, where views can be touched.
            productList = withContext(Dispatchers.IO) {
                viewModel.loadVipSubItems()
            }
            when (productList.size) {
                3 -> {
                    binding?.firstProductLayout?.visibility = View.VISIBLE
                    binding?.secondProductLayout?.visibility = View.VISIBLE
                    binding?.thirdProductLayout?.visibility = View.VISIBLE
                    val threeBean = productList[0]
                    binding?.thirdProductTitle?.text = threeBean.title
                    binding?.thirdProductPrice?.text = threeBean.product.price
                    binding?.tvPointThird?.text = threeBean.pointsNumberString
                    if (threeBean.isRecommend) {
                        binding?.tvBestOff?.visibility = View.VISIBLE
                    } else {
                        binding?.tvBestOff?.visibility = View.GONE
                    }
                    binding?.thirdProductFreeTrial?.text = threeBean.firstDes
                    // The trial label is shown only when the offer type is exactly "freeTrial"; a
                    // null offer hides it.
                    if (threeBean.product.offer?.type == "freeTrial")
                        binding?.thirdProductFreeTrial?.visibility = View.VISIBLE
                    else binding?.thirdProductFreeTrial?.visibility = View.GONE
                    val secondBean = productList[1]
                    binding?.secondProductTitle?.text = secondBean.title
                    binding?.secondProductPrice?.text = secondBean.product.price
                    binding?.tvPointSecond?.text = secondBean.pointsNumberString
                    binding?.secondProductFreeTrial?.text = secondBean.firstDes
                    if (secondBean.product.offer?.type == "freeTrial")
                        binding?.secondProductFreeTrial?.visibility = View.VISIBLE
                    else binding?.secondProductFreeTrial?.visibility = View.GONE
                    val firstBean = productList[2]
                    binding?.firstProductTitle?.text = firstBean.title
                    binding?.firstProductPrice?.text = firstBean.product.price
                    binding?.tvPointFirst?.text = firstBean.pointsNumberString
                    binding?.firstProductFreeTrial?.text = firstBean.firstDes
                    if (firstBean.product.offer?.type == "freeTrial")
                        binding?.firstProductFreeTrial?.visibility = View.VISIBLE
                    else binding?.firstProductFreeTrial?.visibility = View.GONE
                    binding?.thirdProductLayout?.isSelected = true
                    viewModel.setSelectedProduct(threeBean.product)
                    currentSubItem = threeBean
                }

                2 -> {
                    binding?.firstProductLayout?.visibility = View.GONE
                    binding?.secondProductLayout?.visibility = View.VISIBLE
                    binding?.thirdProductLayout?.visibility = View.VISIBLE
                    val threeBean = productList[0]
                    binding?.thirdProductTitle?.text = threeBean.title
                    binding?.thirdProductPrice?.text = threeBean.product.price
                    binding?.tvPointThird?.text = threeBean.pointsNumberString
                    if (threeBean.isRecommend) {
                        binding?.tvBestOff?.visibility = View.VISIBLE
                    } else {
                        binding?.tvBestOff?.visibility = View.GONE
                    }
                    binding?.thirdProductFreeTrial?.text = threeBean.firstDes
                    if (threeBean.product.offer?.type == "freeTrial")
                        binding?.thirdProductFreeTrial?.visibility = View.VISIBLE
                    else binding?.thirdProductFreeTrial?.visibility = View.GONE
                    val secondBean = productList[1]
                    binding?.secondProductTitle?.text = secondBean.title
                    binding?.secondProductPrice?.text = secondBean.product.price
                    binding?.tvPointSecond?.text = secondBean.pointsNumberString
                    binding?.secondProductFreeTrial?.text = secondBean.firstDes
                    if (secondBean.product.offer?.type == "freeTrial")
                        binding?.secondProductFreeTrial?.visibility = View.VISIBLE
                    else binding?.secondProductFreeTrial?.visibility = View.GONE
                    binding?.thirdProductLayout?.isSelected = true
                    viewModel.setSelectedProduct(threeBean.product)
                    currentSubItem = threeBean
                }

                1 -> {
                    binding?.firstProductLayout?.visibility = View.GONE
                    binding?.secondProductLayout?.visibility = View.GONE
                    binding?.thirdProductLayout?.visibility = View.VISIBLE
                    val oneBean = productList[0]
                    binding?.thirdProductTitle?.text = oneBean.title
                    binding?.thirdProductPrice?.text = oneBean.product.price
                    binding?.thirdProductLayout?.isSelected = true
                    binding?.tvPointThird?.text = oneBean.pointsNumberString
                    binding?.thirdProductFreeTrial?.text = oneBean.firstDes
                    if (oneBean.product.offer?.type == "freeTrial")
                        binding?.thirdProductFreeTrial?.visibility = View.VISIBLE
                    else binding?.thirdProductFreeTrial?.visibility = View.GONE
                    if (oneBean.isRecommend) {
                        binding?.tvBestOff?.visibility = View.VISIBLE
                    } else {
                        binding?.tvBestOff?.visibility = View.GONE
                    }
                    viewModel.setSelectedProduct(oneBean.product)
                    currentSubItem = oneBean
                }
            }
            // Runs after the selection is set, because both describe methods depend on it.
            // updateHeight runs last, once the texts that change the layout are filled in.
            updatePointsDescribe()
            updateProductDescribe()
            updateHeight()
        }
    }

    // Sizes the top spacer so that the page fills the screen with two lines of the footer text visible
    private fun updateHeight() {
        // Posting waits until after layout, so the measured heights and line count below are
        // current.
        binding?.scrollView?.post {
            val rootWindowInsets =
                binding?.root?.let { ViewCompat.getRootWindowInsets(it) }
            // Insets are subtracted only on API 35 and above; on older versions both bar heights
            // count as 0.
            val statusBarHeight =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
                    rootWindowInsets?.getInsets(WindowInsetsCompat.Type.statusBars())?.top
                        ?: 0
                else 0
            val navigationBarHeight =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
                    rootWindowInsets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom
                        ?: 0
                else 0

            val screenHeight = Resources.getSystem().displayMetrics.heightPixels
            val rootLayoutHeight = binding?.rootLayout?.measuredHeight ?: 0
            val footerHeight = binding?.tv0?.measuredHeight ?: 0
            val lineCount = binding?.tv0?.lineCount ?: 1
            // Example: screen 2400, root 2000, footer 300 px over 5 lines gives 60 px per line.
            // With a 100 px status bar and a 50 px navigation bar, the result is 2400 - 2000 + 300
            // - 120 - 100 - 50 = 430.
            val singleLineHeight = footerHeight / lineCount
            // A footer of two lines or fewer sets the spacer to 0.
            val realHeight = if (footerHeight > singleLineHeight * 2) {
                screenHeight - rootLayoutHeight + footerHeight - singleLineHeight * 2 - statusBarHeight - navigationBarHeight
            } else 0
            binding?.viewTop?.let {
                it.layoutParams.height = realHeight
                it.requestLayout()
            }
        }
    }

    /**
     * Puts the selected product's credits text at the head of the benefit list that the adapter
     * displays. It returns without change when there is no selected product or the product has no
     * id.
     */
    private suspend fun updatePointsDescribe() {
        val productBean = viewModel.productFlow.value ?: return
        val result = PointsPlugin.fetchPointsConfigsByProductId(productBean.id ?: return)
        val pair = getRightDetails(result as HashMap<String, Any>?)
        // Once the list holds six or more entries, its head is replaced. With fewer than six, a
        // new entry is added in front and the list grows.
        if (viewModel.vipSubItems.size >= 6)
            viewModel.vipSubItems.removeAt(0)
        viewModel.vipSubItems.add(0, VipFunctionBean(R.drawable.ic_vip_benefits_credits, 0, pair.first))
        // The adapter shares viewModel.vipSubItems, so a full refresh is needed after changing it
        // in place.
        vipFunctionAdapter.notifyDataSetChanged()
    }

    /**
     * Uses zp482 unless the selected product offers a free trial. Then it uses zp629 with the
     * trial points and the trial length in days when isTrialPoint is set and pointTrialNumber is
     * above 0, and zp628 with the length in days otherwise. The label is left unchanged while
     * currentSubItem is null.
     */
    private fun updateProductDescribe() {
        var detail = getString(R.string.zp482)
        currentSubItem?.product?.let {
            if (it.offer?.type == "freeTrial") {
                // A missing cycleCount counts as 0 cycles.
                val period = it.offer?.cycleUnit?.toDays(it.offer?.cycleCount ?: 0)
                val periodString = period.toString()
                if (currentSubItem?.isTrialPoint == true)
                    if (currentSubItem?.pointTrialNumber != null && currentSubItem?.pointTrialNumber ?: 0 > 0)
                        detail = getString(R.string.zp629, currentSubItem?.pointTrialNumber.toString(), periodString)
                    else detail = getString(R.string.zp628, periodString)
                else
                    detail = getString(R.string.zp628, periodString)
            }
            binding?.tvProductDesc?.text = detail
        }
    }

    /**
     * The binding must exist before the adapter, products and listeners are set up, because all of
     * them write to its views.
     */
    override fun initView(rootView: View) {
        sourcePage = "促销"
        binding = PayScreenBinding.bind(rootView)
        vipFunctionAdapter = VipFunctionAdapter(viewModel.vipSubItems)
        binding?.recyclerView?.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding?.recyclerView?.adapter = vipFunctionAdapter
        // Start far into the list so that it can keep scrolling
        binding?.recyclerView?.scrollToPosition(1073741823)
        // Paired with stop in onPause and start again in onResume.
        binding?.recyclerView?.start()
        initProduct()
        initListener()
        logFragmentEvents("VIP_总_展示")
        logFragmentEvents("VIP_促销_展示")
        // The extra page-show event is sent only for these two click positions.
        if (clickPos == 101012 || clickPos == 101017)
            logFragmentEvents(
                R.string.anal_vip.getFormattedString(),
                AnalyticsMap.from(clickPos),
                R.string.anal_page_show.getFormattedString()
            )
    }

    override fun initData() {
    }

    /**
     * Needs the host to be a BaseVipActivity; the hard cast throws for any other host.
     */
    override fun viewLoading(show: Boolean) {
        lifecycleScope.launch {
            (activity as BaseVipActivity).isShowLoading = show
            binding?.includeLoading?.root?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_vip_sub_info_new
    }

    /**
     * Rapid repeated taps on the same id are dropped before any logging or payment.
     */
    override fun onClick(v: View?) {
        if (ClickThrottle.isRapidTap(v?.id)) {
            return
        }
        when (v?.id) {
            R.id.clMainPay -> {
                logFragmentEvents("VIP_总_点击")
                logFragmentEvents("VIP_促销_点击")
                // Pays with the view model's current product id and type; nothing happens if no
                // product is selected.
                if (activity != null) {
                    lifecycleScope.launch {
                        viewModel.productFlow.value?.let {
                            pay(it.id, it.type)
                        }
                    }
                }
            }

            // The first card maps to index 2 and the third card to index 0, matching initProduct.
            R.id.firstProduct -> {
                checkSelect(2)
            }

            R.id.secondProduct -> {
                checkSelect(1)
            }

            R.id.thirdProduct -> {
                checkSelect(0)
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so that later binding?. calls from running coroutines have no
        // effect.
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        binding?.recyclerView?.stop()
    }

    override fun onResume() {
        super.onResume()
        binding?.recyclerView?.start()
    }

    override fun pageName(): Int {
        return R.string.anal_promotion
    }

    /**
     * The success events are logged even when the host is not a VipPromotionActivity; the as? cast
     * only controls forwarding.
     */
    override fun paySuccess() {
        logFragmentEvents("VIP_总_成功")
        logFragmentEvents("VIP_促销_成功")
        (activity as? VipPromotionActivity)?.paySuccess()
    }

    override fun payCancel() {
        (activity as? VipPromotionActivity)?.payCancel()
    }

    override fun payFail() {
        (activity as? VipPromotionActivity)?.payFail()
    }

    companion object {
        const val PLAY_STORE_SUBSCRIPTION_URL = "https://play.google.com/store/account/subscriptions"
        /**
         * Format template that takes two %s arguments, filled in order.
         */
        const val PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL =
            "https://play.google.com/store/account/subscriptions?sku=%s&package=%s"

        /**
         * The click position is stored in the fragment arguments, which Android keeps across
         * fragment recreation.
         */
        fun newInstance(clickPosition: Int): VipPromotionFragment {
            val vipPromotionFragment = VipPromotionFragment()
            val args = Bundle()
            args.putInt("intent_click_position", clickPosition)
            vipPromotionFragment.arguments = args
            return vipPromotionFragment
        }
    }
}
