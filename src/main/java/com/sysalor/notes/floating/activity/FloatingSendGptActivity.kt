/*
 * Runs an out-of-app AI writing screen: the user types a prompt or picks a suggestion, the text
 * goes to SendGptModel.sendMsg, and each answer arriving on chatMsgLiveData swaps the input panel
 * for a result panel. From the result panel the text can be copied, opened as a note in
 * MainActivity, or sent again through process() with a type that picks a system prompt. isSending
 * keeps more than one request from starting at a time, and funcType is set before each send and
 * read when the answer arrives. Non-VIP users spend free uses through FreePlanPlugin and see
 * either a native ad or a VIP row. Export and share events that need storage permission are held
 * in currentEvent until the permission answer comes back.
 */
package com.sysalor.notes.floating.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.android.inputmethod.gpt.GptSystemManager
import com.sysalor.ad.AdLoad
import com.sysalor.ad.AdManager
import com.sysalor.common.bean.MessageBean
import com.sysalor.common.event.RefreshFreePlanEvent
import com.sysalor.common.utils.ClipUtils
import com.sysalor.common.utils.NetworkUtil
import com.sysalor.common.utils.ToastUtil
import com.sysalor.notes.R
import com.sysalor.notes.ad.AdSdk
import com.sysalor.notes.analytics.analysis
import com.sysalor.notes.analytics.resToString
import com.sysalor.notes.applacation.App
import com.sysalor.notes.databinding.ActivitySendGptBinding
import com.sysalor.notes.event.ExportTextToPhotoResult
import com.sysalor.notes.event.ShareMoreResult
import com.sysalor.notes.floating.SendGptTipBean
import com.sysalor.notes.floating.adpter.SendGptTipAdapter
import com.sysalor.notes.mvvm.ui.activity.MainActivity
import com.sysalor.notes.mvvm.ui.activity.vip.VipMainActivity
import com.sysalor.notes.mvvm.ui.dialog.RewardDialog
import com.sysalor.notes.mvvm.viewmodel.SendGptModel
import com.sysalor.notes.plugins.AppPlugin
import com.sysalor.notes.plugins.EditPlugin
import com.sysalor.notes.plugins.FirebasePlugin
import com.sysalor.notes.plugins.FreePlanPlugin
import com.sysalor.notes.plugins.PackageInfoPlugin
import com.sysalor.notes.plugins.SharedPreferencesPlugin
import com.sysalor.notes.plugins.TripleDesPlugin
import com.sysalor.notes.utils.AiInterfaceConstants
import com.sysalor.notes.utils.AppUtil
import com.sysalor.notes.utils.ClickUtil
import com.sysalor.notes.utils.KeyboardUtil
import com.sysalor.notes.utils.PopupWindowUtils
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugins.GeneratedPluginRegistrant
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FloatingSendGptActivity : AppCompatActivity(), View.OnClickListener {

    companion object {
        /**
         * Request code for VipMainActivity; onActivityResult only refreshes the free-plan state
         * when a RESULT_OK comes back with this code.
         */
        private const val REQUEST_VIP_CODE = 101100
        /**
         * Request code shared by both storage permission requests, so onRequestPermissionsResult
         * tells which event to replay from the type stored in currentEvent.
         */
        private const val REQUEST_EXTERNAL_IMAGE_STORAGE_PERMISSION = 101101

        /**
         * Starts the screen in a new task and clears any task it would join, so the screen opens
         * on its own.
         */
        fun startActivity(context: Context?) {
            val intent = Intent(context, FloatingSendGptActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context?.startActivity(intent)
        }

        /**
         * Set to true by the result-menu actions and reset in finish(); this class only writes it.
         */
        var isForceUnFinish = false
    }

    private val viewModel by viewModels<SendGptModel>()
    private var binding: ActivitySendGptBinding? = null

    /**
     * Visible window height from the previous global layout pass, in pixels. It starts at 0, so
     * the first pass always counts as a rise of more than 300 and sets the bottom margin to
     * dp_167.
     */
    private var lastheight = 0

    /**
     * Filled by updateFreePlanView from FreePlanPlugin and used there to pick the label prefix.
     */
    var isWeek = false
    var freeTimes = 0

    /**
     * Read by the MSG_SEND_SUCCESS handler to choose between appending and replacing. It must be
     * set before sendMessage, as ib_send, the regenerate action and process() each do.
     */
    private var funcType = 0    //0, 10001~10004

    /**
     * 是否在发送
     */
    private var isSending = false

    /**
     * The suggestion rows; initData fills it, and initView then hands the same list to
     * SendGptTipAdapter.
     */
    private val tipList = arrayListOf<SendGptTipBean>()

    /**
     * Observes request results and builds the suggestion list. onCreate calls it before initView
     * so the adapter gets the filled list.
     */
    private fun initData() {
        // Each emitted MessageBean ends the sending state whatever its status, so the bottom bar
        // comes back after success, failure, timeout, no network or an unknown status.
        viewModel.chatMsgLiveData.observe(this, { bean ->
            when(bean.msgStatus) {
                // 请求成功
                MessageBean.MSG_SEND_SUCCESS -> {
                    // 请求完成
                    lifecycleScope.launch {
                        // The free-plan calls run in a coroutine. One free use is consumed per
                        // successful answer, and then the label is redrawn with the new count.
                        FreePlanPlugin.consumeFreeTimes()
                        updateFreePlanView()

                        analysis("悬浮球_应用外_结果页")
                        setSending(false)
                        binding?.apply {
                            clSend.visibility = View.GONE
                            clResult.visibility = View.VISIBLE

                            // For example, with "Intro" shown and the answer "More text" for
                            // FUNC_TYPE_AI_EXTENT, the panel ends up as "Intro\nMore text".
                            val preContent = "${tvResult.text}"
                            // Only "make longer" (FUNC_TYPE_AI_EXTENT) appends to the shown result;
                            // every other type, including a plain send (0), replaces it. The old
                            // text is read before it is overwritten.
                            if (funcType == AiInterfaceConstants.FUNC_TYPE_AI_EXTENT) {
                                tvResult.text = "$preContent\n${bean.msgContent}"
                            } else {
                                tvResult.text = bean.msgContent
                            }

                            // Only non-VIP users get the flVip slot, which holds a native ad when
                            // one is cached and a VIP promotion row otherwise.
                            if (!App.app.isVip()) {
                                //如果是免费用户, 显示原生广告
                                binding!!.flVip.visibility = View.VISIBLE

                                if (AdManager.instance.hasCache("float_native")) {
                                    analysis("悬浮球结果页原生_展示")
                                    // The slot height is fixed to dp_69 before the ad loads into
                                    // it.
                                    binding!!.flVip.layoutParams.height =
                                        App.app.resources.getDimensionPixelOffset(R.dimen.dp_69)
                                    // The trailing lambda given to loadNativeAd hides the whole
                                    // flVip slot.
                                    AdSdk.loadNativeAd(
                                        binding!!.flVip,
                                        "float_native",
                                        R.layout.layout_native_ad2
                                    ) {
                                        binding!!.flVip.visibility = View.GONE
                                    }
                                } else {
                                    analysis("悬浮球结果页订阅_展示")
                                    // Inflated without a parent, so the row is attached only by
                                    // the addView call further down.
                                    val proView =
                                        LayoutInflater.from(this@FloatingSendGptActivity).inflate(
                                            R.layout.rv_item_tool_vip,
                                            null,
                                            false
                                        )
                                    // Right-to-left layouts get the mirrored arrow animation, so
                                    // the arrow points toward the reading direction.
                                    if (AppUtil.isRtl()) {
                                        proView.findViewById<LottieAnimationView>(R.id.iv_arrow)!!
                                            .setAnimation(
                                                R.raw.anime_home_ic_go_ar
                                            )
                                    } else {
                                        proView.findViewById<LottieAnimationView>(R.id.iv_arrow)!!
                                            .setAnimation(
                                                R.raw.anime_home_ic_go
                                            )
                                    }

                                    // A view is added each time a MSG_SEND_SUCCESS result arrives
                                    // while no ad is cached, so repeated results keep adding rows
                                    // to flVip.
                                    binding?.flVip?.addView(proView)
                                    binding?.flVip?.setOnClickListener(this@FloatingSendGptActivity)
                                }
                            } else {
                                // VIP users never see the slot.
                                binding!!.flVip.visibility = View.GONE
                            }
                        }
                    }
                }
                //数据错误
                MessageBean.MSG_SEND_FAILURE -> {
                    // MSG_SEND_FAILURE and unknown statuses show the same zp234 message.
                    ToastUtil.shortBottom(R.string.zp234)
                    setSending(false)
                }
                //生成失败
                MessageBean.MSG_SEND_TIME_OUT -> {
                    ToastUtil.shortBottom(R.string.zp233)
                    setSending(false)
                }
                //网络错误
                MessageBean.MSG_SEND_NO_NET -> {
                    ToastUtil.shortBottom(R.string.zp230)
                    setSending(false)
                }
                else -> {
                    ToastUtil.shortBottom(R.string.zp234)
                    setSending(false)
                }
            }
            // Analytics record success or failure once per result, after the UI has been handled.
            if (bean.msgStatus == MessageBean.MSG_SEND_SUCCESS) {
                analysis("GPT助手_GPT_接口成功")
            } else {
                analysis("GPT助手_GPT_接口失败")
            }
        })

        // Five suggestions follow, each holding a title, a content string that clicking puts into
        // the input, and its own analytics key.
        tipList.add(
            SendGptTipBean(
                R.string.zp196.resToString(),
                R.string.zp197.resToString(),
                "悬浮球_笔记外_头脑风暴"
            )
        )
        tipList.add(
            SendGptTipBean(
                R.string.zp198.resToString(),
                R.string.zp199.resToString(),
                "悬浮球_笔记外_社交贴文"
            )
        )
        tipList.add(
            SendGptTipBean(
                R.string.zp200.resToString(),
                R.string.zp201.resToString(),
                "悬浮球_笔记外_文章"
            )
        )
        tipList.add(
            SendGptTipBean(
                R.string.zp202.resToString(),
                R.string.zp203.resToString(),
                "悬浮球_笔记外_大纲"
            )
        )
        tipList.add(
            SendGptTipBean(
                R.string.zp204.resToString(),
                R.string.zp205.resToString(),
                "悬浮球_笔记外_会议议程"
            )
        )
    }

    /**
     * Starts a Flutter engine on the default Dart entrypoint and attaches the app's plugins before
     * the generated registrant runs. onCreate calls it before the layout is inflated. The engine
     * is kept only in this local value.
     */
    private fun initFlutterPlugin() {
        val engine = FlutterEngine(this)
        engine.dartExecutor.executeDartEntrypoint(
            DartExecutor.DartEntrypoint.createDefault()
        )
        engine.plugins.add(AppPlugin())
        engine.plugins.add(TripleDesPlugin())
        engine.plugins.add(FirebasePlugin())
        engine.plugins.add(EditPlugin())
        engine.plugins.add(PackageInfoPlugin())
        engine.plugins.add(SharedPreferencesPlugin())
        engine.plugins.add(FreePlanPlugin())
        GeneratedPluginRegistrant.registerWith(engine)
    }

    /**
     * Sets up the suggestion list, the input watcher, the keyboard margin listener and all click
     * targets. It expects binding to be set already.
     */
    private fun initView() {
        binding?.etContent?.requestFocus()

        val sendGptTipAdapter = SendGptTipAdapter(tipList)
        binding?.rvBottom?.layoutManager = LinearLayoutManager(this)
        binding?.rvBottom?.adapter = sendGptTipAdapter

        // A second tap on the same view id within 600 ms is ignored.
        sendGptTipAdapter.setOnItemClickListener { _, view, position ->
            if (ClickUtil.isFastDoubleClick(view.id, 600)) {
                return@setOnItemClickListener
            }
            val bean = sendGptTipAdapter.getItem(position)
            binding?.apply {
                // The suggestion replaces any typed text, and the cursor moves to its end so
                // typing goes on after it.
                etContent.setText(bean.content)

                etContent.setSelection(bean.content.length)
            }
            KeyboardUtil().showSoftKeyboard(binding?.etContent)
            analysis(bean.analysisStr)
        }

        // Draws the free-plan label once at start; RefreshFreePlanEvent and the VIP result redraw
        // it later.
        updateFreePlanView()

        // Only afterTextChanged acts. Empty text shows only the close button, and any text, even
        // just spaces, shows send and clear instead.
        binding?.etContent?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val isEmpty = s.isNullOrEmpty()
                if (isEmpty) {
                    binding?.apply {
                        ibClose.visibility = View.VISIBLE
                        ibSend.visibility = View.GONE
                        ibClear.visibility = View.GONE
                    }
                } else {
                    binding?.apply {
                        ibClose.visibility = View.GONE
                        ibSend.visibility = View.VISIBLE
                        ibClear.visibility = View.VISIBLE
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // 软键盘弹出/收起时调整底部区域的边距
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener {
            // Measures the visible window frame after each layout pass. The gap between it and the
            // previous pass tells whether the soft keyboard opened or closed.
            val r = Rect()
            window.decorView.getWindowVisibleDisplayFrame(r);
            val curHeight = r.height()
            // A drop of more than 300 px counts as the keyboard opening. For example, 2000 to 1200
            // gives a bottom margin of 800, which lifts clBottomTop above the keyboard.
            if (lastheight - curHeight > 300) {
                val params =
                    binding?.clBottomTop?.layoutParams as?
                            ConstraintLayout.LayoutParams
                params?.bottomMargin = lastheight - curHeight
                binding?.clBottomTop?.layoutParams = params
            }
            // A rise of more than 300 px counts as the keyboard closing, and the margin goes back
            // to dp_167. Changes of 300 px or less leave the margin as it is.
            if (curHeight - lastheight > 300) {
                val params =
                    binding?.clBottomTop?.layoutParams as?
                            ConstraintLayout.LayoutParams
                params?.bottomMargin = resources.getDimensionPixelSize(R.dimen.dp_167)
                binding?.clBottomTop?.layoutParams = params
            }

            // Updated on every pass, so each comparison is against the previous pass only.
            lastheight = curHeight
        }

        // Each listed view is routed to onClick, which tells them apart by view id.
        binding?.apply {
            tvUpgrade.setOnClickListener(this@FloatingSendGptActivity)
            ibClear.setOnClickListener(this@FloatingSendGptActivity)
            ibClose.setOnClickListener(this@FloatingSendGptActivity)
            ibSend.setOnClickListener(this@FloatingSendGptActivity)
            ibSendingClose.setOnClickListener(this@FloatingSendGptActivity)

            // result
            btnResultCopy.setOnClickListener(this@FloatingSendGptActivity)
            btnResultCreate.setOnClickListener(this@FloatingSendGptActivity)
            ibResultClose.setOnClickListener(this@FloatingSendGptActivity)
            ibResultMore.setOnClickListener(this@FloatingSendGptActivity)
        }
    }

    /**
     * Checks if the WRITE_EXTERNAL_STORAGE permission already available.
     */
    private fun isWritePermissionGranted(): Boolean = ActivityCompat.checkSelfPermission(
        this,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_GRANTED

    /**
     * Shared by ib_send, regenerate and process(). It checks the guard and the network at once,
     * then checks the free-plan count in a coroutine before the request goes out.
     */
    private fun sendMessage(msg: String, isShowResultPage: Boolean) {
        // A call made while a request is running is dropped, not queued.
        if (isSending) {
            return
        }

        if (!NetworkUtil.isNetWorkAvailable(this)) {
            ToastUtil.shortCenter(R.string.zp230)
            return
        }

        lifecycleScope.launch {
            // Non-VIP users with zero or fewer free uses are sent to the VIP page and nothing is
            // sent. The count is only consumed later, on a MSG_SEND_SUCCESS result.
            if (!App.app.isVip() && FreePlanPlugin.getFreeTimes() <= 0) {
                startVipPage(101005)
                return@launch
            }
            // True only when re-sending from the result panel, so the input panel shows again
            // while the new answer loads.
            if (isShowResultPage) {
                binding?.apply {
                    clSend.visibility = View.VISIBLE
                    clResult.visibility = View.GONE
                }
            }
            // The sending state is entered only after the free-plan check passes, so a user who is
            // sent to the VIP page keeps the normal bottom bar.
            setSending(true)

            analysis("GPT助手_GPT_接口请求")

            viewModel.sendMsg(msg)
        }
    }

    /**
     * 是否处于发送中
     */
    private fun setSending(isSending: Boolean) {
        // Shows either clBottom or clSendingBottom, never both at once, and the keyboard is hidden
        // only when sending starts.
        this.isSending = isSending
        if (isSending) {
            KeyboardUtil().hideSoftKeyboard(this)
            binding?.clBottom?.visibility = View.GONE
            binding?.clSendingBottom?.visibility = View.VISIBLE
        } else {
            binding?.clBottom?.visibility = View.VISIBLE
            binding?.clSendingBottom?.visibility = View.GONE
        }
    }

    /**
     * Only the three ERROR_TYPE_* values show a message; any other type shows nothing. The default
     * is ERROR_TYPE_REQUEST_FAIL.
     */
    private fun showError(type: Int = AiInterfaceConstants.ERROR_TYPE_REQUEST_FAIL) {
        when (type) {
            AiInterfaceConstants.ERROR_TYPE_NET_ERROR -> ToastUtil.shortCenter(R.string.zk013)
            AiInterfaceConstants.ERROR_TYPE_REQUEST_FAIL -> ToastUtil.shortCenter(R.string.zk014)
            AiInterfaceConstants.ERROR_TYPE_INPUT_EMPTY -> ToastUtil.shortCenter(R.string.zk012)
        }
    }

    /**
     * clickPos is passed to VipMainActivity as given; REQUEST_VIP_CODE is always used, so
     * onActivityResult sees every VIP-page return.
     */
    private fun startVipPage(clickPos: Int) {
        VipMainActivity.start(
            this,
            REQUEST_VIP_CODE,
            clickPos
        )
    }

    /**
     * VIP users get both free-plan views hidden with no lookup. For others the views show at once,
     * and the label text is filled in when the coroutine reads FreePlanPlugin.
     */
    private fun updateFreePlanView() {
        if (App.app.isVip()) {
            binding?.tvVip?.visibility = View.GONE
            binding?.tvUpgrade?.visibility = View.GONE
        } else {
            binding?.tvVip?.visibility = View.VISIBLE
            binding?.tvUpgrade?.visibility = View.VISIBLE
            lifecycleScope.launch {
                // The label is the week or non-week prefix followed by the raw count.
                isWeek = FreePlanPlugin.isWeek()
                freeTimes = FreePlanPlugin.getFreeTimes()
                val freePlanContent = StringBuilder()
                if (isWeek) {
                    freePlanContent.append(R.string.zp149.resToString())
                } else {
                    freePlanContent.append(R.string.zp148.resToString())
                }
                freePlanContent.append(freeTimes.toString())
                binding?.tvVip?.setText(freePlanContent)
            }
        }
    }

    /**
     * Every close path goes through here, so the analytics event fires and isForceUnFinish is
     * cleared however the screen is left.
     */
    override fun finish() {
        analysis("GPT助手_关闭")
        isForceUnFinish = false
        super.finish()
    }

    /**
     * Runs only when the VIP page returns RESULT_OK. The label is redrawn, and a user who is still
     * not VIP and has exactly 0 free uses gets the reward dialog if a vip_reward ad is cached.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == REQUEST_VIP_CODE) {
            updateFreePlanView()
            lifecycleScope.launch {
                if (App.app.isVip()) {
                    return@launch
                }

                val times = FreePlanPlugin.getFreeTimes()
                if (times == 0 && AdManager.instance.hasCache("vip_reward")) {
                    RewardDialog(this@FloatingSendGptActivity).show()
                }
            }
        }
    }

    /**
     * Dispatches by view id. ib_close, ib_sending_close and ib_result_close all simply finish.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_upgrade -> {
                analysis("GPT助手_VIP")
                startVipPage(101005)
            }
            R.id.ib_clear -> {
                binding?.etContent?.setText("")
            }
            R.id.ib_send -> {
                analysis("悬浮球_GPT助手_发送")
                analysis("悬浮球_笔记外_发送")
                analysis("GPT助手_发送")
                val preContent = "${binding?.etContent?.text}"
                // A plain send uses type 0, so its answer replaces the result text, and it goes
                // out without any system prompt.
                funcType = 0
                sendMessage(preContent, false)
            }
            R.id.btn_result_copy -> {
                analysis("悬浮球_应用外_结果页_复制")
                // Copies whatever the result panel shows, including text added by earlier
                // make-longer rounds.
                val content = "${binding?.tvResult?.text}"
                ClipUtils.copyToClipboard(content)
                ToastUtil.shortCenter(R.string.zp128)
            }
            // Opens MainActivity with routeType edit_page and the result as noteContent, then
            // closes this screen.
            R.id.btn_result_create -> {
                analysis("悬浮球_应用外_结果页_创建笔记")
                val content = "${binding?.tvResult?.text}"
                val bundle = Bundle()
                bundle.putString("routeType", "edit_page")
                bundle.putString("noteContent", content)
                MainActivity.start(this, bundle)
                finish()
            }
            R.id.ib_close,
            R.id.ib_sending_close,
            R.id.ib_result_close -> {
                finish()
            }
            // The popup menu offers the actions below. The enhance action repeats the create-note
            // path, and make longer and make shorter send the current result text through
            // process() with the result panel reset.
            R.id.ib_result_more -> {
                val content = "${binding?.tvResult?.text}"
                PopupWindowUtils.showPopFloatSendGptResultMore(
                    this@FloatingSendGptActivity,
                    binding?.ibResultMore,
                    "",
                    content,
                    object : PopupWindowUtils.OnClickCallBack {
                        override fun onPopEnhanceClickListener() {
                            val content = "${binding?.tvResult?.text}"
                            val bundle = Bundle()
                            bundle.putString("routeType", "edit_page")
                            bundle.putString("noteContent", content)
                            MainActivity.start(this@FloatingSendGptActivity, bundle)
                            finish()
                        }

                        override fun onPopSendEmailClickListener() {
                            // Only sets the flag; this callback sends nothing and does not close
                            // the screen.
                            isForceUnFinish = true
                        }

                        override fun onPopMakeLongerClickListener() {
                            isForceUnFinish = true
                            val content = "${binding?.tvResult?.text}"
                            process(
                                AiInterfaceConstants.FUNC_TYPE_AI_EXTENT,
                                content,
                                true
                            )
                        }

                        override fun onPopMakeShorterClickListener() {
                            isForceUnFinish = true
                            val content = "${binding?.tvResult?.text}"
                            process(
                                AiInterfaceConstants.FUNC_TYPE_AI_SUMMARY,
                                content,
                                true
                            )
                        }

                        // Regenerate re-sends the input box text, not the result, with type 0, so
                        // the new answer replaces the old one.
                        override fun onPopRegenerateClickListener() {
                            isForceUnFinish = true
                            val preContent = "${binding?.etContent?.text}"
                            funcType = 0
                            sendMessage(preContent, true)
                        }
                    })
            }
            R.id.fl_vip -> {
                // 我的vip
                startVipPage(101013)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is requested before super.onCreate on every version except Android 8.0 (O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)

        // Both registrations are undone in onDestroy.
        EventBus.getDefault().register(this)
        AdLoad.register(this)

        // The Flutter engine and its plugins are set up before inflation and before initData and
        // initView.
        initFlutterPlugin()
        binding = ActivitySendGptBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        initData()
        initView()

        analysis("悬浮球_笔记外_展示")

        // 免费用户预加载广告
        if (!App.app.isVip()) {
            // Free users get the native ad and the reward ad preloaded. They back the result-page
            // slot and the reward dialog shown in onActivityResult.
            AdManager.instance.preload("float_native", "vip_reward")
        }
    }

    /**
     * Unregisters in the reverse order of onCreate before calling super.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        AdLoad.unregister()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshFreePlanEvent) {
        // Delivered on the main thread, so the label can be updated directly.
        updateFreePlanView()
    }

    /**
     * The last export or share event that waited for storage permission. A later event overwrites
     * it.
     */
    private var currentEvent: Any? = null

    //导出结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ExportTextToPhotoResult) {
        // A null or blank result is ignored.
        val result = event.result
        if (result.isNullOrBlank()) {
            return
        }

        // The storage permission is checked only below Android 10 (Q). From Q on the save goes
        // straight to saveFileToMedia with mode 1 and an empty title.
        if (!isWritePermissionGranted() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            currentEvent = event
            // If you do not have permission, request it
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_EXTERNAL_IMAGE_STORAGE_PERMISSION
            )
        } else {
            // save image
            viewModel.saveFileToMedia(this, result, "", 1)
        }
    }

    //其他平台分享
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShareMoreResult) {
        val path = event.path
        val title = event.title
        // A null or blank path is ignored; otherwise it is saved with mode 2 and the event title.
        if (path.isNullOrBlank()) {
            return
        }

        if (!isWritePermissionGranted() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            currentEvent = event
            // If you do not have permission, request it
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_EXTERNAL_IMAGE_STORAGE_PERMISSION
            )
        } else {
            // save file
            viewModel.saveFileToMedia(this, path, title, 2)
        }
    }

    /**
     * Only REQUEST_EXTERNAL_IMAGE_STORAGE_PERMISSION is handled here; other codes go on to super.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_EXTERNAL_IMAGE_STORAGE_PERMISSION -> {
                // If the permission is granted, the stored event is replayed with the same blank
                // checks and save modes as the event handlers. If it is denied, nothing is saved.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                    currentEvent?.let {
                        when (it) {
                            is ExportTextToPhotoResult -> {
                                val result = it.result
                                if (result.isNullOrBlank()) {
                                    return
                                }
                                viewModel.saveFileToMedia(this, result, "", 1)
                            }
                            is ShareMoreResult -> {
                                val path = it.path
                                val title = it.title
                                if (path.isNullOrBlank()) {
                                    return
                                }
                                viewModel.saveFileToMedia(this, path, title, 2)
                            }
                        }
                    }
                }
                // A handled request returns before super, whether the permission was granted or
                // not.
                return
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Re-checks VIP status on every resume, so the slot hides once the user has subscribed.
        binding!!.flVip.visibility = if (!App.app.isVip()) View.VISIBLE else View.GONE
    }

    /**
     * Stores the type, calls viewModel.cancelJob, builds the prompt and hands it to sendMessage.
     * funcType is stored even when the input turns out to be empty and nothing is sent.
     */
    fun process(funcType: Int, preContent: String, isShowResultPage: Boolean) {
        this.funcType = funcType
        viewModel.cancelJob()

        // The type picks a system prompt. Any other value uses an empty prompt.
        val systemPrompt = when (funcType) {
            AiInterfaceConstants.FUNC_TYPE_AI_SUMMARY ->
                GptSystemManager.getSummaryStr()

            AiInterfaceConstants.FUNC_TYPE_AI_CORRECT ->
                GptSystemManager.getCorrectStr()

            AiInterfaceConstants.FUNC_TYPE_AI_EXTENT ->
                GptSystemManager.getExtendStr()

            AiInterfaceConstants.FUNC_TYPE_AI_IMPROVE ->
                GptSystemManager.getImproveStr()

            else ->
                ""
        }

        // Blank or whitespace-only input shows ERROR_TYPE_INPUT_EMPTY and sends nothing. Otherwise
        // the prompt and content go out separated by a blank line, for example
        // "<extend prompt>\n\n<text>".
        if (preContent.trim().isEmpty()) {
            //内容空
            showError(AiInterfaceConstants.ERROR_TYPE_INPUT_EMPTY)
        } else {
            sendMessage("${systemPrompt}\n\n$preContent", isShowResultPage)
        }
    }
}
