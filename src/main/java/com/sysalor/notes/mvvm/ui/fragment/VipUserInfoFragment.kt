/*
 * Shows a VIP member's benefits as a horizontal auto-scrolling list, with a points tip and, for
 * one launch position, a cancel-subscription link. initView binds the layout, builds the adapter
 * over the view model's vipSubItems, wires the link and pads the bottom for the navigation bar.
 * initData then launches a coroutine that loads the product, fetches its points config and inserts
 * a formatted tip at the front of that shared list. Scrolling starts in initView and onResume and
 * stops in onPause. updatePointTips needs initView to have run first, since it uses the lateinit
 * adapter.
 */
package com.sysalor.notes.mvvm.ui.fragment

import adapter.VipFunctionAdapter
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.pay.VipHeaderBinding
import com.sysalor.notes.R
import com.sysalor.notes.analytics.logResourceEvent
import com.sysalor.notes.mvvm.model.bean.VipFunctionBean
import com.sysalor.notes.plugins.PointsPlugin
import kotlinx.coroutines.launch

class VipUserInfoFragment : BaseVipFragment() {
    companion object {
        fun newInstance(): VipUserInfoFragment {
            return VipUserInfoFragment()
        }
    }

    /**
     * Cleared in onDestroyView, so every use is null-safe and a coroutine finishing after the view
     * is gone changes no views.
     */
    private var binding: VipHeaderBinding? = null
    private lateinit var vipFunctionAdapter: VipFunctionAdapter

    override fun layoutRes(): Int = R.layout.fragment_vip_user_info
    override fun pageName(): Int = R.string.anal_vip_user
    override fun paySuccess() {}
    override fun payCancel() {}
    override fun payFail() {}

    /**
     * Turns a points config into the tip text and point count. An empty or null map, or a value
     * that is not an Int, gives ("", 0); a missing context gives an empty tip.
     */
    private fun getRightDetails(map: HashMap<*, *>?): Pair<String, Int> {
        if (null == map || map.isEmpty()) return Pair("", 0)
        return try {
            val pointCycleDay = map["pointCycleDay"] as Int? ?: 0
            val pointNumber = map["pointNumber"] as Int? ?: 0
            // Cycles of 1, 7, 30 and 365 days, and any cycle above 365, each get their own string.
            // Any other cycle, including 0 from a missing key, uses the generic one: a 14-day
            // cycle with 50 points formats zp295 with "50" and "14".
            val benefitTip = when {
                pointCycleDay == 1 -> context?.getString(R.string.zp294, pointNumber.toString())

                pointCycleDay == 7 -> context?.getString(R.string.zp296, pointNumber.toString())

                pointCycleDay == 30 -> context?.getString(R.string.zp297, pointNumber.toString())

                pointCycleDay == 365 -> context?.getString(R.string.zp298, pointNumber.toString())

                pointCycleDay > 365 -> context?.getString(R.string.zp299, pointNumber.toString())

                else -> context?.getString(
                    R.string.zp295,
                    pointNumber.toString(),
                    pointCycleDay.toString()
                )
            }
            Pair(benefitTip ?: "", pointNumber)
        } catch (e: Throwable) {
            Pair("", 0)
        }
    }

    private fun initCancelSubscription() {
        val clickPosition = activity?.intent?.getIntExtra("intent_click_position", 0)
        // Only this launch position shows the underlined link; for any other position the link
        // keeps its layout visibility.
        if (clickPosition == 101003) {
            binding?.tvCancelSubscription?.visibility = View.VISIBLE
            binding?.tvCancelSubscription?.apply {
                paint.flags = Paint.UNDERLINE_TEXT_FLAG
            }
            binding?.tvCancelSubscription?.setOnClickListener {
                lifecycleScope.launch {
                    val context = context ?: return@launch
                    val userInfoBean = viewModel.loadProductInfo()
                    // A positive endTime opens the page for this product and package; otherwise
                    // the general subscriptions page opens.
                    val url = if (userInfoBean.endTime > 0) {
                        String.format(
                            getString(R.string.url_play_store_subscription_deeplink),
                            userInfoBean.productId,
                            context.packageName
                        )
                    } else {
                        getString(R.string.url_play_store_subscription)
                    }

                    context?.logResourceEvent(R.string.anal_vip_subscription_manager_click)
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                }
            }
        }
    }

    private fun initRecyclerView() {
        // The adapter holds the view model's list itself, so later inserts appear after
        // notifyDataSetChanged.
        vipFunctionAdapter = VipFunctionAdapter(viewModel.vipSubItems)
        binding?.recyclerView?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding?.recyclerView?.adapter = vipFunctionAdapter
        binding?.recyclerView?.scrollToPosition(Integer.MAX_VALUE / 2)    // 默认滑到中间位置，以达到无穷大的滑动
        binding?.recyclerView?.start()
    }

    private suspend fun updatePointTips() {
        val productId = viewModel.loadProductInfo().productId
        val pointsConfigs = PointsPlugin.fetchPointsConfigsByProductId(productId)
        val rightDetails = getRightDetails(pointsConfigs)
        val rightDetail = rightDetails.first
        if (rightDetail.isNotEmpty()) {
            // With six or more items the first is dropped before the tip goes in at index 0, so a
            // six-item list stays at six.
            if (viewModel.vipSubItems.size >= 6) {
                viewModel.vipSubItems.removeAt(0)
            }
            viewModel.vipSubItems.add(
                0,
                VipFunctionBean(R.drawable.ic_vip_benefits_credits, 0, rightDetail)
            )
        }
        // Runs even when no tip was added.
        vipFunctionAdapter.notifyDataSetChanged()
    }

    override fun initData() {
        lifecycleScope.launch {
            updatePointTips()
        }
    }

    override fun initView(rootView: View) {
        binding = VipHeaderBinding.bind(rootView)
        initRecyclerView()
        initCancelSubscription()
        // pad the bottom by the navigation bar inset
        rootView.post {
            ViewCompat.getRootWindowInsets(rootView)
                ?.getInsets(WindowInsetsCompat.Type.navigationBars())?.let {
                    rootView.setPaddingRelative(0, 0, 0, it.bottom)
                }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        binding?.recyclerView?.start()
    }

    override fun onPause() {
        super.onPause()
        binding?.recyclerView?.stop()
    }
}
