/*
 * Shows a subscription purchase screen: it binds the layout, attaches a horizontal benefits list
 * backed by viewModel.vipSubItems, loads up to three products in a coroutine, fills the product
 * cards and logs show events. Tapping a card runs checkSelect, which stores the chosen product in
 * the view model and in currentSubItem, then refreshes the points benefit at the head of the list
 * and the description text under the cards. The pay button reads the view model's selected product
 * at tap time and passes its id and type to pay. The binding is cleared in onDestroyView, so every
 * view access uses safe calls and is skipped once the view is gone.
 */
package com.sysalor.notes.mvvm.ui.fragment

import adapter.VipFunctionAdapter
import app.binding.pay.PayScreenBinding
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
import com.sysalor.common.analytics.AnalyticsMap
import com.sysalor.notes.R
import com.sysalor.notes.analytics.getFormattedString
import com.sysalor.notes.analytics.logFragmentEvents
import com.sysalor.notes.mvvm.model.bean.VipFunctionBean
import com.sysalor.notes.mvvm.model.bean.VipSubItemBean
import com.sysalor.notes.mvvm.ui.activity.BaseVipActivity
import com.sysalor.notes.mvvm.ui.activity.vip.VipMainActivity
import com.sysalor.notes.plugins.PointsPlugin
import com.sysalor.notes.utils.BrowserUtils
import com.sysalor.notes.utils.ClickThrottle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Cards are filled in reverse: productList[0] goes in the third layout, [1] in the second and [2]
 * in the first, so the click handlers map firstProduct to index 2 and thirdProduct to index 0.
 */
class VipSubInfoFragment : BaseVipFragment(), View.OnClickListener {

    /**
     * Set in initView and nulled in onDestroyView; coroutines that resume after that find null and
     * update no views.
     */
    private var binding: PayScreenBinding? = null

    /**
     * The item whose card is selected, read by updateProductDescribe; it stays null until
     * initProduct or a valid checkSelect sets it.
     */
    private var currentSubItem: VipSubItemBean? = null

    /**
     * Created in initView; updatePointsDescribe notifies it, so that method must not run before
     * initView.
     */
    private lateinit var vipFunctionAdapter: VipFunctionAdapter

    /**
     * Starts empty and is replaced only when initProduct finishes loading, so a card tap before
     * then only moves the highlight.
     */
    private var productList: List<VipSubItemBean> = mutableListOf()

    override fun initView(rootView: View) {

        sourcePage = "普通"

        binding = PayScreenBinding.bind(rootView)

        // updatePointsDescribe edits viewModel.vipSubItems in place and then calls
        // notifyDataSetChanged on this adapter.
        vipFunctionAdapter = VipFunctionAdapter(viewModel.vipSubItems)
        binding?.recyclerView?.layoutManager =
            LinearLayoutManager(this.requireContext(), RecyclerView.HORIZONTAL, false)
        binding?.recyclerView?.adapter = vipFunctionAdapter
        // Int.MAX_VALUE / 2 is 1073741823, so the list starts far from both ends of the position
        // range; start() here pairs with stop() in onPause and start() in onResume.
        binding?.recyclerView?.scrollToPosition(Int.MAX_VALUE / 2)
        binding?.recyclerView?.start()

        // initProduct only launches a coroutine and returns, so listeners are attached before any
        // products have loaded.
        initProduct()

        initListener()

        logFragmentEvents("VIP_总_展示")
        logFragmentEvents("VIP_普通_展示")

        // The extra show event is logged only when the inherited clickPos equals one of these two
        // values.
        if (clickPos == 101012 ||
            clickPos == 101017
        ) {
            logFragmentEvents(
                R.string.anal_vip.getFormattedString(),
                AnalyticsMap.from(clickPos),
                R.string.anal_page_show.getFormattedString()
            )
        }
    }

    override fun pageName(): Int {
        return R.string.anal_buy
    }

    /**
     * type is an index into productList: 0 selects the third layout, 1 the second and 2 the first.
     * When productList has no item at type, the stored product and currentSubItem are left as they
     * were.
     */
    private fun checkSelect(type: Int) {
        //选择商品
        if (productList.size > type) {
            val item = productList[type]
            viewModel.setSelectedProduct(item.product)
            currentSubItem = item
        }

        binding?.thirdProductLayout?.isSelected = false
        binding?.secondProductLayout?.isSelected = false
        binding?.firstProductLayout?.isSelected = false

        when (type) {
            0 -> binding?.thirdProductLayout?.isSelected = true
            1 -> binding?.secondProductLayout?.isSelected = true
            2 -> binding?.firstProductLayout?.isSelected = true
        }

        // updatePointsDescribe suspends on the points fetch, so the product description is updated
        // only after it returns.
        lifecycleScope.launch {
            updatePointsDescribe()
            updateProductDescribe()
        }
    }

    /**
     * Returns display text and point count for a points configuration map, choosing the text by
     * pointCycleDay: 1, 7, 30, 365, above 365, or a general text that takes both numbers. Example:
     * pointCycleDay 14 with pointNumber 50 formats zp295 with "50" and "14" and returns that text
     * paired with 50. A null or empty map, or any exception thrown while reading, gives Pair("",
     * 0).
     */
    private fun getRightDetails(map: HashMap<*, *>?): Pair<String, Int> {
        if (map.isNullOrEmpty()) {
            return Pair("", 0)
        }
        try {
            // A missing or null entry becomes 0; a value of another type throws
            // ClassCastException, which the catch below turns into the empty result.
            val pointCycleDay = map["pointCycleDay"] as Int? ?: 0
            val pointNumber = map["pointNumber"] as Int? ?: 0

            return when {
                pointCycleDay == 1 -> {
                    // orEmpty gives "" when the fragment has no context.
                    Pair(context?.getString(R.string.zp294, pointNumber.toString()).orEmpty(), pointNumber)
                }

                pointCycleDay == 7 -> {
                    Pair(context?.getString(R.string.zp296, pointNumber.toString()).orEmpty(), pointNumber)
                }

                pointCycleDay == 30 -> {
                    Pair(context?.getString(R.string.zp297, pointNumber.toString()).orEmpty(), pointNumber)
                }

                pointCycleDay == 365 -> {
                    Pair(context?.getString(R.string.zp298, pointNumber.toString()).orEmpty(), pointNumber)
                }

                pointCycleDay > 365 -> {
                    Pair(context?.getString(R.string.zp299, pointNumber.toString()).orEmpty(), pointNumber)
                }

                else -> {
                    Pair(context?.getString(R.string.zp295, pointNumber.toString(), pointCycleDay.toString()).orEmpty(), pointNumber)
                }
            }
        } catch (_: Throwable) {
        }
        return Pair("", 0)
    }

    /**
     * Every control shares this fragment as its listener, and onClick tells them apart by view id.
     */
    private fun initListener() {

        binding?.firstProductLayout?.setOnClickListener(this)
        binding?.secondProductLayout?.setOnClickListener(this)
        binding?.thirdProductLayout?.setOnClickListener(this)
        binding?.mainPayLayout?.setOnClickListener(this)

        binding?.privacyPolicy?.setOnClickListener(this)
        // Assigning flags replaces all existing paint flags with underline only.
        binding?.privacyPolicy?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        binding?.creditsRules?.setOnClickListener(this)
        binding?.creditsRules?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        binding?.termsOfUse?.setOnClickListener(this)
        binding?.termsOfUse?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * Loading runs on Dispatchers.Default; the rest resumes in lifecycleScope to update views.
     * Only sizes 1, 2 and 3 have a branch; with any other count, cards keep the visibility the
     * layout gives them and no product is selected here.
     */
    private fun initProduct() {
        lifecycleScope.launch {
            productList = withContext(Dispatchers.Default) {
                viewModel.loadVipSubItems()
            }

            // Each branch fills cards from the front of the list and preselects productList[0] in
            // both the view model and currentSubItem.
            when (productList.size) {
                1 -> {
                    binding?.firstProductLayout?.visibility = View.GONE
                    binding?.secondProductLayout?.visibility = View.GONE
                    binding?.thirdProductLayout?.visibility = View.VISIBLE
                    val thirdProduct = productList[0]
                    binding?.thirdProductTitle?.text = thirdProduct.title
                    binding?.thirdProductPrice?.text = thirdProduct.product.price
                    binding?.thirdProductLayout?.isSelected = true
                    binding?.tvPointThird?.text = thirdProduct.pointsNumberString
                    binding?.thirdProductFreeTrial?.text = thirdProduct.firstDes
                    binding?.thirdProductFreeTrial?.visibility =
                        if (thirdProduct.product.offer?.type == "freeTrial") View.VISIBLE else View.GONE
                    viewModel.setSelectedProduct(thirdProduct.product)
                    currentSubItem = thirdProduct
                    // The recommended badge follows productList[0] only.
                    binding?.tvBestOff?.visibility = if (thirdProduct.isRecommend) View.VISIBLE else View.GONE
                }

                2 -> {
                    binding?.firstProductLayout?.visibility = View.GONE
                    binding?.secondProductLayout?.visibility = View.VISIBLE
                    binding?.thirdProductLayout?.visibility = View.VISIBLE

                    val thirdProduct = productList[0]
                    binding?.thirdProductTitle?.text = thirdProduct.title
                    binding?.thirdProductPrice?.text = thirdProduct.product.price
                    binding?.tvPointThird?.text = thirdProduct.pointsNumberString
                    binding?.tvBestOff?.visibility = if (thirdProduct.isRecommend) View.VISIBLE else View.GONE
                    binding?.thirdProductFreeTrial?.text = thirdProduct.firstDes
                    binding?.thirdProductFreeTrial?.visibility =
                        if (thirdProduct.product.offer?.type == "freeTrial") View.VISIBLE else View.GONE

                    val secondProduct = productList[1]
                    binding?.secondProductTitle?.text = secondProduct.title
                    binding?.secondProductPrice?.text = secondProduct.product.price
                    binding?.tvPointSecond?.text = secondProduct.pointsNumberString

                    binding?.secondProductFreeTrial?.text = secondProduct.firstDes
                    binding?.secondProductFreeTrial?.visibility =
                        if (secondProduct.product.offer?.type == "freeTrial") View.VISIBLE else View.GONE
                    binding?.thirdProductLayout?.isSelected = true

                    viewModel.setSelectedProduct(thirdProduct.product)
                    currentSubItem = thirdProduct
                }

                3 -> {
                    binding?.firstProductLayout?.visibility = View.VISIBLE
                    binding?.secondProductLayout?.visibility = View.VISIBLE
                    binding?.thirdProductLayout?.visibility = View.VISIBLE

                    val thirdProduct = productList[0]
                    binding?.thirdProductTitle?.text = thirdProduct.title
                    binding?.thirdProductPrice?.text = thirdProduct.product.price
                    binding?.tvPointThird?.text = thirdProduct.pointsNumberString
                    binding?.tvBestOff?.visibility = if (thirdProduct.isRecommend) View.VISIBLE else View.GONE
                    binding?.thirdProductFreeTrial?.text = thirdProduct.firstDes
                    binding?.thirdProductFreeTrial?.visibility =
                        if (thirdProduct.product.offer?.type == "freeTrial") View.VISIBLE else View.GONE

                    val secondProduct = productList[1]
                    binding?.secondProductTitle?.text = secondProduct.title
                    binding?.secondProductPrice?.text = secondProduct.product.price
                    binding?.tvPointSecond?.text = secondProduct.pointsNumberString

                    binding?.secondProductFreeTrial?.text = secondProduct.firstDes
                    binding?.secondProductFreeTrial?.visibility =
                        if (secondProduct.product.offer?.type == "freeTrial") View.VISIBLE else View.GONE

                    val firstProduct = productList[2]
                    binding?.firstProductTitle?.text = firstProduct.title
                    binding?.firstProductPrice?.text = firstProduct.product.price
                    binding?.tvPointFirst?.text = firstProduct.pointsNumberString

                    binding?.firstProductFreeTrial?.text = firstProduct.firstDes
                    binding?.firstProductFreeTrial?.visibility =
                        if (firstProduct.product.offer?.type == "freeTrial") View.VISIBLE else View.GONE

                    binding?.thirdProductLayout?.isSelected = true
                    viewModel.setSelectedProduct(thirdProduct.product)
                    currentSubItem = thirdProduct
                }
            }

            // Called after a product is stored, so both describe steps see the current selection.
            updatePointsDescribe()
            updateProductDescribe()

            // Runs last, after all card texts are set, so the measured heights include them.
            updateHeight()
        }
    }

    /**
     * Posting to the scroll view defers measurement until after layout. Example: screen 2400, root
     * layout 2000, footer tv0 150 px over 3 lines gives single 50 and double 100; since 150 > 100,
     * height is 2400 - 2000 + 150 - 100 - insets = 450. With two lines or fewer the footer is not
     * taller than two lines, so viewTop gets height 0.
     */
    private fun updateHeight() {
        binding?.scrollView?.post {
            val bindingView = binding?.root

            val rootWindowInsets =
                if (bindingView != null) ViewCompat.getRootWindowInsets(bindingView) else null

            var topInset = 0
            var bottomInset = 0
            // System bar insets are subtracted only on API 35 and above; on older versions both
            // insets stay 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
                && rootWindowInsets != null
            ) {
                topInset = rootWindowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                bottomInset = rootWindowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            }

            // These metrics are for the whole display, not this window.
            val screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels

            val layoutHeight = binding?.rootLayout?.measuredHeight ?: 0
            val footerHeight = binding?.tv0?.measuredHeight ?: 0
            val lines = binding?.tv0?.lineCount ?: 1
            // Integer division; together with lineCount it gives the height of one footer line.
            val singleLineHeight = footerHeight / lines
            val doubleLineHeight = singleLineHeight * 2
            var height = 0
            if (footerHeight > doubleLineHeight) {
                height = screenHeight - layoutHeight + footerHeight - doubleLineHeight - topInset - bottomInset
            }

            val viewTop = binding?.viewTop
            if (viewTop != null) {
                val layoutParams = viewTop.layoutParams
                layoutParams.height = height
                viewTop.requestLayout()
            }
        }
    }

    /**
     * Returns without changes when there is no selected product or it has no id. Otherwise it
     * fetches that product's points configuration and puts its text at index 0 of the benefits
     * list.
     */
    private suspend fun updatePointsDescribe() {
        val selectProduct = viewModel.productFlow.value ?: return
        val productId = selectProduct.id ?: return

        val right = PointsPlugin.fetchPointsConfigsByProductId(productId)
        val pointsRightDetails = getRightDetails(right as HashMap<*, *>?)
        val pointsDescribe = pointsRightDetails.first

        // Once the list has 6 or more items, the head is dropped before inserting. Example: 5
        // items become 6 on the first call, and each later call removes one and adds one, keeping
        // 6.
        if (viewModel.vipSubItems.size >= 6) {
            viewModel.vipSubItems.removeAt(0)
        }

        viewModel.vipSubItems.add(
            0, VipFunctionBean(
                R.drawable.ic_vip_benefits_credits,
                0,
                pointsDescribe
            )
        )
        // Rebinds the whole list, since an insert and possibly a removal happened at the front.
        vipFunctionAdapter.notifyDataSetChanged()
    }

    /**
     * Defaults to zp482. For a "freeTrial" offer, the day count comes from
     * cycleUnit.toDays(cycleCount), and the text is zp629 with trial points and days when the item
     * has trial points above 0, else zp628 with days. Example: 7 trial days with pointTrialNumber
     * 20 formats zp629 with "20" and "7". When currentSubItem is null, the label keeps its earlier
     * text.
     */
    private fun updateProductDescribe() {
        var productDescribe = getString(R.string.zp482)
        if (currentSubItem != null) {
            val product = currentSubItem?.product ?: return
            if (product.offer?.type == "freeTrial") {
                val days = product.offer?.cycleUnit?.toDays(product.offer?.cycleCount ?: 0)
                val daysString = days.toString()
                val selectSubItem = currentSubItem
                val vipSubItem = currentSubItem
                if (selectSubItem?.isTrialPoint == true && vipSubItem != null && vipSubItem.pointTrialNumber > 0) {
                    productDescribe = getString(R.string.zp629, vipSubItem.pointTrialNumber.toString(), daysString)
                } else {
                    productDescribe = getString(R.string.zp628, daysString)
                }
            }
            binding?.tvProductDesc?.text = productDescribe
        }
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_vip_sub_info_new
    }

    /**
     * Nothing is loaded here; products load from initView through initProduct.
     */
    override fun initData() {
    }

    override fun onClick(v: View?) {
        // Repeated taps on the same view id within the throttle window are dropped before any
        // branch runs.
        if (ClickThrottle.isRapidTap(v?.id))  return

        when (v?.id) {
            R.id.clMainPay -> {
                logFragmentEvents("VIP_总_点击")
                logFragmentEvents("VIP_普通_点击")

                if (activity != null) {
                    // Reads the selection when the tap happens; when no product is selected, pay
                    // is not called.
                    lifecycleScope.launch {
                        val productFlow = viewModel.productFlow
                        productFlow.value?.let {
                            pay(it.id, it.type)
                        }
                    }
                }
            }

            // Card ids map to reversed indices, matching how initProduct fills the cards.
            R.id.firstProduct -> checkSelect(2)

            R.id.secondProduct -> checkSelect(1)

            R.id.thirdProduct -> checkSelect(0)

            // Opens the link constants defined in the companion object.
            R.id.privacyPolicy -> BrowserUtils.openUrl(context, privacyPolicy)
            R.id.creditsRules -> BrowserUtils.openUrl(context, creditsRules)
            R.id.termsOfUse -> BrowserUtils.openUrl(context, userAgreement)
            else -> {

            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the list's own scrolling while the screen is not in front; onResume starts it
        // again.
        binding?.recyclerView?.stop()
    }

    override fun onResume() {
        super.onResume()
        binding?.recyclerView?.start()
    }

    /**
     * Sets the host activity's loading flag and shows or hides the included loading overlay. The
     * cast with as requires the host to be a BaseVipActivity.
     */
    override fun viewLoading(show: Boolean) {
        lifecycleScope.launch {
            (activity as BaseVipActivity).isShowLoading = show

            binding?.includeLoading?.root?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroyView() {
        // Cleared before super so later callbacks see null and skip view work.
        binding = null

        super.onDestroyView()
    }

    /**
     * With as?, the result callbacks do nothing unless the host is a VipMainActivity.
     */
    override fun payCancel() {
        (this.activity as? VipMainActivity)?.payCancel()
    }

    override fun payFail() {
        (this.activity as? VipMainActivity)?.payFail()
    }

    /**
     * Success events are logged before the activity is told.
     */
    override fun paySuccess() {
        logFragmentEvents("VIP_总_成功")
        logFragmentEvents("VIP_普通_成功")

        (this.activity as? VipMainActivity)?.paySuccess()
    }

    /**
     * The deeplink template takes two %s arguments, sku first and package second.
     */
    companion object {

        const val creditsRules =
            "https://manage.example/appApi/customizepage?pageType=notes_credits_rules"



        const val privacyPolicy =
            "https://docs.example/privacy/Privacy_Policy.html"

        const val userAgreement =
            "https://docs.example/privacy/User_Agreement.html"
        
        const val PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL =
            "https://play.google.com/store/account/subscriptions?sku=%s&package=%s"

        const val PLAY_STORE_SUBSCRIPTION_URL =
            "https://play.google.com/store/account/subscriptions"

        /**
         * Puts clickPos in the arguments under "intent_click_position"; no other arguments are
         * set.
         */
        fun newInstance(clickPos: Int): VipSubInfoFragment {
            val args = Bundle()
            args.putInt("intent_click_position", clickPos)

            val fragment = VipSubInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
