/*
 * Shows a two-column staggered grid of tools loaded through ToolsViewModel, switching between
 * skeleton, content and no-network states with the show*View helpers. A popup of categories
 * filters the grid: picking one rebuilds the adapter list in updateToolsAdapter, and for non-VIP
 * users a VIP card (item type 8) is kept at index 0. The subscription launcher and onResume both
 * manage the free-plan banner, hiding it for VIP users and otherwise reading free times from
 * FreePlanPlugin. loadToolsData writes into the adapter made in initRecyclerView, so initView must
 * run before initData, or the null-safe calls drop the data.
 */
package com.sysalor.notes.mvvm.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.sysalor.ad.AdManager
import com.sysalor.common.utils.NetworkUtil
import com.sysalor.notes.R
import com.sysalor.notes.analytics.analysis
import com.sysalor.notes.applacation.App
import com.sysalor.notes.contract.VipActivityResultContract
import com.sysalor.notes.databinding.FragmentHomeToolsBinding
import com.sysalor.notes.interfaces.ItemClickListener
import com.sysalor.notes.mvvm.model.bean.ToolsBean
import com.sysalor.notes.mvvm.model.bean.ToolsContentBean
import com.sysalor.notes.mvvm.ui.activity.ToolsDetailActivity
import com.sysalor.notes.mvvm.ui.activity.vip.VipMainActivity
import com.sysalor.notes.mvvm.ui.adapter.HomeToolsAdapter
import com.sysalor.notes.mvvm.ui.adapter.HomeToolsTypeAdapter
import com.sysalor.notes.mvvm.ui.dialog.RewardDialog
import com.sysalor.notes.mvvm.viewmodel.ToolsViewModel
import com.sysalor.notes.plugins.FreePlanPlugin
import com.sysalor.notes.utils.ClickUtil
import com.sysalor.notes.utils.DimenUtil
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ToolsFragment : BaseFragment(), View.OnClickListener {
    private var binding: FragmentHomeToolsBinding? = null

    private var skeletonScreen: ViewSkeletonScreen? = null

    private val viewModel by viewModels<ToolsViewModel>()

    /**
     * Holds the raw category list from the last non-empty load. The popup adapter gets whatever
     * list this holds when the popup is first built.
     */
    private var dataList: MutableList<ToolsBean> = mutableListOf()

    private var typeAdapter: HomeToolsTypeAdapter? = null
    /**
     * Records whether the popup counts as open; popTypeClick decides between open and close from
     * it, so every dismissal must go through dismissTypeWindow to clear it.
     */
    private var showPopType = false
    private var typeWindow: PopupWindow? = null
    /**
     * Measured height of viewPop, used as the popup height; it stays 0 until the first layout
     * pass.
     */
    private var popHeight = 0

    private var toolsAdapter: HomeToolsAdapter? = null
    private var dataSelect: ToolsContentBean? = null

    /**
     * The contract yields whether a subscription was made. If not, and the user is still not VIP
     * with zero free times left, a cached "vip_reward" ad is offered through RewardDialog; without
     * a cache the ad is only preloaded.
     */
    private val vipMainSubscriptionActivityLauncher = registerForActivityResult(VipActivityResultContract(VipMainActivity::class.java)) { hadSubscription ->
        if (hadSubscription) {
            binding?.clFreePlan?.visibility = View.GONE
        } else {
            // Runs in lifecycleScope, so the check is cancelled along with the fragment's
            // lifecycle.
            lifecycleScope.launch {
                if (!App.app.isVip()) {
                    val freeTimes = FreePlanPlugin.getFreeTimes()
                    if (freeTimes == 0) {
                        if (AdManager.instance.hasCache("vip_reward")) {
                            requireContext().analysis("激励广告")
                            RewardDialog(requireActivity()).show()
                        } else {
                            AdManager.instance.preload("vip_reward")
                        }
                    }
                }
            }
        }
    }

    /**
     * Dismiss type window and set showPopType flag to false
     */
    private fun dismissTypeWindow() {
        showPopType = false
        typeWindow?.dismiss()
    }

    private fun initClick() {
        binding?.apply {
            ivClose.setOnClickListener(this@ToolsFragment)
            tvToolsRetry.setOnClickListener(this@ToolsFragment)
            clType.setOnClickListener(this@ToolsFragment)
            clFreePlan.setOnClickListener(this@ToolsFragment)
        }
        // Fires on every layout pass, so popHeight tracks the latest height, but openTypeWindow
        // reads it only when it first creates the window.
        binding?.viewPop?.viewTreeObserver?.addOnGlobalLayoutListener {
            popHeight = binding?.viewPop?.measuredHeight ?: 0
        }
    }

    private fun initRecyclerView() {
        toolsAdapter = context?.let { HomeToolsAdapter(null, it) }
        binding?.rvHomeTools?.apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = toolsAdapter
        }
        toolsAdapter?.setItemClickListener(object : ItemClickListener {
            override fun setItemListener(position: Int, data: ToolsContentBean) {
                // Taps on the same position that ClickUtil flags as a repeat within 600 are
                // dropped, so the VIP or detail screen opens once.
                if (ClickUtil.isFastDoubleClick(position, 600)) {
                    return
                }
                data.apply {
                    when (itemType) {
                        // VIP card
                        8 ->
                            vipMainSubscriptionActivityLauncher.launch(101017)
                        9 -> {
                        }
                        else -> {
                            dataSelect = this
                            context?.let {
                                // Opens the detail screen with 0 and the tapped bean.
                                ToolsDetailActivity.startActivity(it, 0, this)
                            }
                        }
                    }
                }
            }
        })
    }

    private fun loadToolsData() {
        if (!NetworkUtil.isNetWorkAvailable(App.app)) {
            showNoNetWorkView()
            return
        }
        showSkeletonView()
        // The request runs on the io scheduler and results arrive on the main thread, where the
        // views are updated.
        viewModel.getToolsData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // An empty or null result gets the same no-network view and retry button as an
                // error.
                if (it.isNullOrEmpty()) {
                    showNoNetWorkView()
                    return@subscribe
                }
                dataList = it
                // The grid shows the ViewModel's converted list, while dataList keeps the
                // unconverted categories for the popup.
                toolsAdapter?.list = viewModel.convertAllTools(it)
                toolsAdapter?.notifyDataSetChanged()

                showContentView()
            }, {
                it.printStackTrace()
                showNoNetWorkView()
            })
    }

    private fun openTypeWindow() {
        showPopType = true
        if (typeWindow == null) {
            // Built only on the first open; later opens reuse the same window and adapter.
            val contentView = LayoutInflater.from(requireContext()).inflate(R.layout.pop_tools_type, null)
            val rvType = contentView.findViewById<RecyclerView>(R.id.rv_tools_type)!!
            contentView.findViewById<View>(R.id.view_pop_type)?.setOnClickListener { dismissTypeWindow() }
            rvType.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
            typeAdapter = HomeToolsTypeAdapter(dataList)
            typeAdapter?.setOnItemClickListener { adapter, view, position ->
                typeAdapter?.selectItem(position)

                // Position 0 is handled apart from the categories: it shows the zp227 string here,
                // and updateToolsAdapter rebuilds it through convertAllTools instead of reading
                // that entry's dataList.
                binding?.tvTypeDes?.text = if (position == 0) {
                    getString(R.string.zp227)
                } else {
                    typeAdapter?.data?.get(position)?.themePackageDescription
                }

                updateToolsAdapter(position)

                // showPopType is true while the popup is open, so this call closes it and restores
                // the unselected icon.
                popTypeClick()
            }

            rvType.adapter = typeAdapter
            contentView.measure(0, 0)

            typeWindow = PopupWindow(
                    contentView,
                    DimenUtil.getWidthInPx(requireContext()).toInt(),
                    popHeight
            )
            typeWindow?.isOutsideTouchable = false
        }

        // Anchored below clTopType.
        typeWindow?.showAsDropDown(binding?.clTopType)
    }

    /**
     * 类型选择打开关闭
     */
    private fun popTypeClick() {
        // Toggles on the flag rather than on typeWindow's showing state, and swaps the arrow icon
        // to match.
        if (showPopType) {
            dismissTypeWindow()
            binding?.ivType?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_tools_type_unselect))
        } else {
            openTypeWindow()
            binding?.ivType?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_tools_type_select))
        }
    }

    /**
     * 升级为会员后需要去掉卡片
     */
    private fun removeVIPCard() {
        // Only index 0 is checked, because updateToolsAdapter only inserts the card at index 0.
        if ((toolsAdapter?.list?.size ?: 0) > 0) {
            val bean = toolsAdapter?.list?.get(0)
            if (bean?.itemType == 8) {
                toolsAdapter?.list?.removeAt(0)
                toolsAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun showContentView() {
        skeletonScreen?.hide()
        binding?.clNoNetwork?.visibility = View.GONE
        binding?.clToolsContent?.visibility = View.VISIBLE
    }

    private fun showNoNetWorkView() {
        skeletonScreen?.hide()
        binding?.clNoNetwork?.visibility = View.VISIBLE
        binding?.clToolsContent?.visibility = View.GONE
    }

    private fun showSkeletonView() {
        binding?.clNoNetwork?.visibility = View.GONE
        binding?.clToolsContent?.visibility = View.VISIBLE
        if (skeletonScreen == null) {
            // Bound once to clToolsContent with the skeleton layout; later loads just show it
            // again.
            skeletonScreen = Skeleton.bind(binding?.clToolsContent)
                    .shimmer(false)
                    .angle(20)
                    .duration(1200)
                    .load(R.layout.fragment_home_tools_skeleton)
                    .show()
        } else {
            skeletonScreen?.show()
        }
    }

    private fun updateToolsAdapter(position: Int) {
        if (position == 0) {
            // Position 0 rebuilds the list by calling convertAllTools with null instead of reading
            // a category.
            toolsAdapter?.list = viewModel.convertAllTools(null)
        } else {
            val data = typeAdapter?.data?.get(position)
            // toMutableList makes a new list, so inserting the VIP card below does not change the
            // category's own list.
            toolsAdapter?.list = data?.dataList?.toMutableList()
        }

        // For a non-VIP user, a category with 3 tools becomes 4 items with the card first. An
        // empty list gets no card, and a list already starting with type 8 is left as it is.
        if (!App.app.isVip()) {
            if ((toolsAdapter?.list?.size ?: 0) > 0) {
                val bean = toolsAdapter?.list?.get(0)
                if (bean?.itemType != 8) {
                    toolsAdapter?.list?.add(
                            0,
                            ToolsContentBean(
                                    itemType = 8,
                            )
                    )
                }
            }
        }
        toolsAdapter?.notifyDataSetChanged()
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_home_tools
    }

    override fun initView(rootView: View) {
        binding = FragmentHomeToolsBinding.bind(rootView)
        initClick()
        initRecyclerView()
    }

    override fun initData() {
        loadToolsData()
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // The guard is keyed by view id, so quick taps on different controls are judged
        // separately.
        if (ClickUtil.isFastDoubleClick(id, 600)) {
            return
        }
        when (id) {
            R.id.iv_close -> {
                onBackPressed()
            }
            R.id.cl_type -> {
                popTypeClick()
            }
            R.id.tv_tools_retry -> {
                loadToolsData()
            }
            R.id.cl_free_plan -> {
                // Starts the same VIP flow as the type 8 card, with a different request value.
                vipMainSubscriptionActivityLauncher.launch(101019)
            }
        }
    }

    override fun onDestroyView() {
        // Dropping the binding releases the view. Later callbacks, such as the Rx subscriber,
        // coroutines or the layout listener, then hit null-safe calls and do nothing.
        binding = null
        super.onDestroyView()
    }

    /**
     * Also runs on returning from the VIP screen. A VIP user loses the card and the banner;
     * otherwise the banner shows, and after a 1500 delay tvTimes is filled with the current free
     * times.
     */
    override fun onResume() {
        super.onResume()
        if (App.app.isVip()) {
            removeVIPCard()
            binding?.clFreePlan?.visibility = View.GONE
        } else {
            binding?.clFreePlan?.visibility = View.VISIBLE
            lifecycleScope.launch {
                delay(1500)
                val freeTimes = FreePlanPlugin.getFreeTimes()
                binding?.tvTimes?.text = freeTimes.toString()
            }
        }
    }
}
