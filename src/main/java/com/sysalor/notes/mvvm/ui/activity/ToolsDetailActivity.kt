/*
 * Shows one tool entry passed in through the intent, sends the user's request text with that
 * entry's system text through ToolsViewModel, and displays the reply. startActivity puts a
 * ToolsContentBean in the intent; onCreate reads it and initView fills the labels. The start
 * button calls sendMessage, which checks VIP state, the adlock value, the network and the free-use
 * count before calling sendToolMsg. The chatMsgLiveData observer then shows the result, spends a
 * free use on success and resets the sending state. Non-VIP users who cannot send are taken to the
 * subscription page, and on return may be offered a rewarded ad.
 */
package com.sysalor.notes.mvvm.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.sysalor.ad.AdManager
import com.sysalor.common.bean.MessageBean
import com.sysalor.common.utils.ClipUtils
import com.sysalor.common.utils.NetworkUtil
import com.sysalor.common.utils.ToastUtil
import com.sysalor.notes.R
import com.sysalor.notes.analytics.analysis
import com.sysalor.notes.analytics.resToString
import com.sysalor.notes.applacation.App
import com.sysalor.notes.contract.VipActivityResultContract
import com.sysalor.notes.databinding.ActivityToolsDetailBinding
import com.sysalor.notes.mvvm.model.bean.ToolsContentBean
import com.sysalor.notes.mvvm.ui.activity.vip.VipMainActivity
import com.sysalor.notes.mvvm.ui.dialog.RewardDialog
import com.sysalor.notes.mvvm.viewmodel.ToolsViewModel
import com.sysalor.notes.plugins.FreePlanPlugin
import com.sysalor.notes.utils.ClickUtil
import com.sysalor.notes.utils.KeyboardUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ToolsDetailActivity : ComponentActivity(), View.OnClickListener {
    private var binding: ActivityToolsDetailBinding? = null
    /**
     * Set to true only by setSending(true), just before the view-model call, and cleared by the
     * observer, so a tap while a reply is still pending returns early from sendMessage.
     */
    private var isSending = false //是否发送中
    /**
     * Null until onCreate reads the intent extra; every reader uses safe calls, so a missing extra
     * leaves the labels empty instead of throwing.
     */
    private var toolsData: ToolsContentBean? = null
    /**
     * Runs when the subscription page returns. A user who is now VIP gets nothing more; otherwise,
     * with exactly zero free uses left, a rewarded-ad dialog opens if an ad is cached under
     * "vip_reward", or a load for that key starts so a later return can offer it.
     */
    private val vipMainSubscriptionActivityLauncher =
        registerForActivityResult(VipActivityResultContract(VipMainActivity::class.java)) {
            lifecycleScope.launch {
                if (App.app.isVip()) {
                    return@launch
                }
                val freeTimes = FreePlanPlugin.getFreeTimes()
                if (freeTimes == 0) {
                    if (AdManager.instance.hasCache("vip_reward")) {
                        this@ToolsDetailActivity.analysis("激励广告")
                        RewardDialog(this@ToolsDetailActivity).show()
                    } else {
                        AdManager.instance.preload("vip_reward")
                    }
                }
            }
        }
    private val viewModel: ToolsViewModel by viewModels()
    private var isFirstMake: Boolean = true

    companion object {
        /**
         * The extra keys must match what onCreate reads, and "intent_click_position" is never read
         * in this class. FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity Context, such as
         * the application.
         */
        fun startActivity(context: Context, clickPos: Int, toolsData: ToolsContentBean) {
            val intent2ToolsDetail = Intent(context, ToolsDetailActivity::class.java).apply {
                putExtra("intent_click_position", clickPos)
                // onCreate reads this back with getSerializableExtra and a safe cast, so the way
                // the bean is stored and read must stay in step.
                putExtra("intent_tools_data", toolsData)
                this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent2ToolsDetail)
        }
    }

    private fun initView() {
        binding?.apply {
            clTopDetail.setOnClickListener(this@ToolsDetailActivity)
            tvToolsDetailDes.setOnClickListener(this@ToolsDetailActivity)
            ivBack.setOnClickListener(this@ToolsDetailActivity)
            clToolDetailStart.setOnClickListener(this@ToolsDetailActivity)
            ivCopy.setOnClickListener(this@ToolsDetailActivity)

            tvTitle.text = toolsData?.themeDescription
            tvTitle1.text = toolsData?.themeDescription
            tvToolsDetailDes.text = toolsData?.themeDescription2
            tvToolsDetailAll.text = toolsData?.themeDescription2
            tvCheckAll.text = toolsData?.themeDescription2

            // An adlock value of 2 marks a VIP-only tool. It shows the VIP badge and hides the
            // free-plan label, because sendMessage sends non-VIP users of such a tool straight to
            // the subscription page without using free counts.
            ivToolsVip.visibility = if (toolsData?.adlock == 2) View.VISIBLE else View.GONE
            if (App.app.isVip() || toolsData?.adlock == 2) {//高级版或者VIP工具
                tvFreePlan.visibility = View.GONE
            } else {
                updateFreePlanView()
            }
            tvTitle?.requestFocus()
        }
    }

    private fun sendMessage() {
        if (isSending) {
            return
        }
        // Only the trimmed length is checked; the untrimmed text is what gets sent below.
        val trimmedLength = binding?.etToolRequest?.text.toString().trim().length
        if (trimmedLength == 0) {
            ToastUtil.shortCenter(R.string.zp228)
            return
        }
        //限制功能访问,VIP工具不允许免费时长和次数，直接进内购页
        if (!App.app.isVip() && toolsData?.adlock == 2) {
            startVipPage()
            return
        }
        if (!NetworkUtil.isNetWorkAvailable(this)) {
            ToastUtil.shortCenter(R.string.zp230)
            return
        }
        lifecycleScope.launch {
            // A VIP user sends whatever the count is. A non-VIP user with 3 uses left sends, and
            // the count only drops to 2 when a success reply arrives. A count of 0 opens the
            // subscription page instead.
            if (App.app.isVip() || FreePlanPlugin.getFreeTimes() > 0) {
                setSending(true)
                viewModel.sendToolMsg(
                    binding?.etToolRequest?.text.toString(),
                    toolsData?.system ?: ""
                )
            } else {
                startVipPage()
            }
        }
    }

    /**
     * 处理接口返回数据状态
     **/
    private fun setResultView(result: String, success: Boolean) {
        binding?.apply {
            ivCopy.visibility = if (success) View.VISIBLE else View.GONE
            svToolResponse.scrollTo(0, 0)
            tvToolResponse.text = result
            tvToolResponse.setTextColor(
                if (success) {
                    ContextCompat.getColor(this@ToolsDetailActivity, R.color.color_FF475D56)
                } else {
                    ContextCompat.getColor(this@ToolsDetailActivity, R.color.color_A3404B_trans_25)
                }
            )
        }
    }

    /**数据发送显示状态**/
    private fun setSending(isSending: Boolean) {
        this.isSending = isSending
        if (isSending) {
            binding?.apply {
                lvLoadingAnima.visibility = View.GONE
                clToolDetailStart.setBackgroundResource(R.drawable.bg_action_unenable)
                tvToolsStart.setTextColor(ContextCompat.getColor(this@ToolsDetailActivity, R.color.color_768C8C))
                tvToolsStart.text = getString(R.string.zp118)
                tvFreePlan.setTextColor(ContextCompat.getColor(this@ToolsDetailActivity, R.color.color_7f768C8C))
            }
            KeyboardUtil().hideSoftKeyboard(this)
        } else {
            binding?.apply {
                lvLoadingAnima.visibility = View.GONE
                clToolDetailStart.setBackgroundResource(R.drawable.bg_ripple_action)
                tvToolsStart.setTextColor(ContextCompat.getColor(this@ToolsDetailActivity, R.color.color_7FFFFF))
                tvToolsStart.text = getString(R.string.zp235)
                tvFreePlan.setTextColor(ContextCompat.getColor(this@ToolsDetailActivity, R.color.color_7f7FFFFF))
            }
        }
    }

    /**
     *订阅页
     */
    private fun startVipPage() {
        // The number is the input for VipActivityResultContract; the result callback declared
        // above runs when the page returns.
        vipMainSubscriptionActivityLauncher.launch(101018)
    }

    /**关于免费计划**/
    internal fun updateFreePlanView() {
        lifecycleScope.launch {
            val iswweek = FreePlanPlugin.isWeek()
            val freeTimes = FreePlanPlugin.getFreeTimes()
            if (iswweek) {
                binding?.tvFreePlan?.text = getString(R.string.zp149) + freeTimes
            } else {
                binding?.tvFreePlan?.text = getString(R.string.zp148) + freeTimes
            }
        }
    }

    override fun onBackPressed() {
        // The description overlay closes first; only a back press while it is hidden leaves the
        // screen.
        if (binding?.clTopDetail?.isVisible == true) {
            binding?.clTopDetail?.visibility = View.GONE
            return
        }
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        // Taps that ClickUtil counts as a repeat on the same view id within 600 ms are ignored.
        if (ClickUtil.isFastDoubleClick(v?.id, 600L)) {
            return
        }
        binding?.apply {
            when (v?.id) {
                R.id.cl_top_detail -> {//tools描述浮层
                    clTopDetail.visibility = View.GONE
                }
                R.id.tv_tools_detail_des -> {//tools描述
                    // tvCheckAll holds the same description text, and its line count decides the
                    // action: with two lines or fewer the tap does nothing, and with three or more
                    // it toggles the overlay.
                    val lines = tvCheckAll?.lineCount ?: 0
                    if (lines > 2) {
                        if (clTopDetail.isVisible) {
                            clTopDetail.visibility = View.GONE
                        } else {
                            clTopDetail.visibility = View.VISIBLE
                        }
                    }
                }
                R.id.iv_copy -> {//复制返回结果
                    val content = tvToolResponse.text
                    ClipUtils.copyToClipboard(content.toString())
                    ToastUtil.shortCenter(R.string.zp128)
                }
                R.id.cl_tool_detail_start -> {//开始生成
                    sendMessage()
                }
                R.id.iv_back -> {//返回
                    onBackPressed()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityToolsDetailBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // The safe cast gives null if the extra is missing or of another type. finish() only
        // schedules closing, so initView and the observer setup below still run with null data,
        // which the safe calls allow.
        toolsData = intent.getSerializableExtra("intent_tools_data") as? ToolsContentBean//点击项数据
        if (toolsData == null) {
            finish()
        }
        initView()
        // The observer is bound to this activity's lifecycle. The first reply makes the response
        // title and area visible, and nothing here hides them again.
        viewModel.chatMsgLiveData.observe(this) {
            binding?.tvToolResponseTitle?.visibility = View.VISIBLE
            binding?.clToolResponse?.visibility = View.VISIBLE
            when (it.msgStatus) {
                // A free use is spent only on MSG_SEND_SUCCESS, and after it is spent, so failed
                // replies cost nothing and the label shows the new count.
                MessageBean.MSG_SEND_SUCCESS -> {//success
                    setResultView(it.msgContent, true)
                    lifecycleScope.launch {
                        FreePlanPlugin.consumeFreeTimes()
                        updateFreePlanView()
                    }
                }
                MessageBean.MSG_SEND_FAILURE -> {
                    setResultView(R.string.zp234.resToString(), false)
                }
                MessageBean.MSG_SEND_TIME_OUT -> {
                    setResultView(R.string.zp233.resToString(), false)
                }
                MessageBean.MSG_SEND_NO_NET -> {//网络错误
                    setResultView(R.string.zp230.resToString(), false)
                }
                else -> {
                    setResultView(R.string.zp234.resToString(), false)
                }
            }
            // The observer handles every status, so the button is always reset; any status it does
            // not know shows the same text as MSG_SEND_FAILURE.
            setSending(false)
            // Cleared after the first reply of any status.
            isFirstMake = false
        }
    }

    override fun onDestroy() {
        // Any callback that runs after this finds a null binding and skips its view updates
        // through the safe calls.
        binding = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // This refreshes free-plan state each time the screen returns, for example from the
        // subscription page. For a non-VIP user only the label text changes, not its visibility,
        // so a label hidden for a VIP-only tool stays hidden.
        if (App.app.isVip()) {
            binding?.tvFreePlan?.visibility = View.GONE
        } else {//停留1.5秒更新UI
            lifecycleScope.launch {
                delay(1500)
                updateFreePlanView()
            }
        }
    }

}
