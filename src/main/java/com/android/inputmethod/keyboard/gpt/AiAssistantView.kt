/*
 * A keyboard panel that runs one of five AI text operations on the text in the focused input
 * field. onFinishInflate wires up the child views: a three-column grid of menu items, a horizontal
 * strip of the same five entries, a process view that performs the work, and a bottom bar with
 * plan info. Picking an item reads the field's text through the LatinIME input connection, shows
 * the strip, highlights and scrolls to the matching entry, and passes the operation code to the
 * process view. The back button either closes the strip or sends its tagged key code to the
 * keyboard listener.
 */
package com.android.inputmethod.keyboard.gpt

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.ExtractedTextRequest
import android.widget.HorizontalScrollView
import android.widget.ImageButton

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.inputmethod.keyboard.KeyboardActionListener
import com.android.inputmethod.latin.LatinIME
import com.android.inputmethod.latin.R
import com.sysalor.common.utils.ToastUtil
import com.sysalor.router.service.app.wrap.AppServiceWrap
import com.sysalor.router.service.freeplan.wrap.FreePlanServiceWrap
import com.sysalor.router.service.vip.wrap.VipServiceWrap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements View.OnClickListener itself, so the back button, the five strip entries and the
 * upgrade text share one onClick that dispatches by view id.
 */
open class AiAssistantView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Container of the strip; its visibility is the state that isTopMenu reports.
     */
    private var menuView: ConstraintLayout? = null
    private var scrollMenus: HorizontalScrollView? = null
    private var menuAskAi: ConstraintLayout? = null
    private var menuImprove: ConstraintLayout? = null
    private var menuExtent: ConstraintLayout? = null
    private var menuCorrect: ConstraintLayout? = null
    private var menuSummary: ConstraintLayout? = null
    /**
     * While its isLoading is true, process ignores new requests.
     */
    private var processView: AiProcessView? = null
    private var clBottomBar: ConstraintLayout? = null
    private var tvUpgrade: AppCompatTextView? = null
    private var tvFreePlan: AppCompatTextView? = null
    /**
     * Starts as the empty listener, so the back button can forward a key code before
     * setKeyboardActionListener is called.
     */
    private var keyboardActionListener: KeyboardActionListener =
        KeyboardActionListener.EMPTY_LISTENER
    private var latinIME: LatinIME? = null

    /**
     * List position is the index that process and selectMenu map to an operation: position 0 pairs
     * with FUNC_TYPE_AI_ASK and cl_ask_ai, position 4 with FUNC_TYPE_AI_SUMMARY and cl_summary.
     * Reordering here without changing those when blocks would start the wrong operation.
     */
    private fun getMenus(): MutableList<AiAssistantMenu> {
        val ret = mutableListOf<AiAssistantMenu>()
        ret += AiAssistantMenu(
            R.drawable.ic_keyboard_ask_ai,
            R.string.zk003
        )
        ret += AiAssistantMenu(
            R.drawable.ic_keyboard_improve,
            R.string.zk004
        )
        ret += AiAssistantMenu(
            R.drawable.ic_keyboard_extend,
            R.string.zk005
        )
        ret += AiAssistantMenu(
            R.drawable.ic_keyboard_correct,
            R.string.zk006
        )
        ret += AiAssistantMenu(
            R.drawable.ic_keyboard_summary,
            R.string.zk007
        )
        return ret
    }

    private fun initBottomView() {
        clBottomBar = findViewById(R.id.cl_bottom_bar)
        tvUpgrade = findViewById(R.id.tv_upgrade)
        tvFreePlan = findViewById(R.id.tv_free_plan)
        tvUpgrade?.setOnClickListener(this)
    }

    private fun initMenuView() {
        val recyclerView = findViewById<RecyclerView>(R.id.rv_menu)
        // Three columns, so the five items take two rows of three and two.
        val layoutManager = GridLayoutManager(context, 3)
        val adapter = AiAssistantAdapter(getMenus()).apply {
            // Reads the field's whole extracted text; a missing IME, connection or extracted text
            // each fall back to "", and text that is blank after trimming shows a toast instead of
            // starting anything.
            setOnItemClickListener { _, _, position ->
                val text = latinIME?.currentInputConnection
                    ?.getExtractedText(ExtractedTextRequest(), 0)?.text?.toString() ?: ""
                if (text.trim().isEmpty()) {
                    ToastUtil.shortBottom(R.string.zk012)
                } else {
                    showTopMenu(true)
                    process(position)
                }
            }
        }
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
    }

    private fun initProcessView() {
        processView = findViewById(R.id.cl_ai_process)
        // latinIME holds whatever init has set so far; init repeats this call, so the process view
        // gets the instance whichever of the two runs first.
        processView?.init(latinIME)
        // Re-reads the plan info whenever the process view signals a refresh, keeping the free
        // count on the bottom bar current.
        processView?.setRefreshListener {
            updateFreePlan()
        }
    }

    private fun initTopView() {
        findViewById<ImageButton?>(R.id.iv_back)?.apply {
            // Key code forwarded to the keyboard when leaving the assistant
            tag = -15
            setOnClickListener(this@AiAssistantView)
        }
        scrollMenus = findViewById(R.id.hsv_menus)
        menuView = findViewById(R.id.cl_top_menu)
        menuAskAi = findViewById(R.id.cl_ask_ai)
        menuImprove = findViewById(R.id.cl_improve)
        menuExtent = findViewById(R.id.cl_extent)
        menuCorrect = findViewById(R.id.cl_correct)
        menuSummary = findViewById(R.id.cl_summary)
        menuAskAi?.setOnClickListener(this)
        menuImprove?.setOnClickListener(this)
        menuExtent?.setOnClickListener(this)
        menuCorrect?.setOnClickListener(this)
        menuSummary?.setOnClickListener(this)
    }

    private fun isTopMenu(): Boolean {
        return menuView?.visibility == View.VISIBLE
    }

    private fun process(index: Int) {
        // A tap during a running request does nothing, not even moving the highlight.
        if (processView?.isLoading == true) {
            return
        }
        selectMenu(index)
        // An index outside 0..4 starts nothing; selectMenu has still cleared every highlight by
        // then.
        when (index) {
            0 -> {
                // Each branch sends its own analytics event name before starting the operation.
                AppServiceWrap.analysis("AI键盘_AI助手_询问AI")
                processView?.process(AiProcessView.FUNC_TYPE_AI_ASK)
                menuAskAi?.isSelected = true
            }

            1 -> {
                AppServiceWrap.analysis("AI键盘_AI助手_AI改写")
                processView?.process(AiProcessView.FUNC_TYPE_AI_IMPROVE)
                menuImprove?.isSelected = true
            }

            2 -> {
                AppServiceWrap.analysis("AI键盘_AI助手_AI扩写")
                processView?.process(AiProcessView.FUNC_TYPE_AI_EXTENT)
                menuExtent?.isSelected = true
            }

            3 -> {
                AppServiceWrap.analysis("AI键盘_AI助手_AI纠错")
                processView?.process(AiProcessView.FUNC_TYPE_AI_CORRECT)
                menuCorrect?.isSelected = true
            }

            4 -> {
                AppServiceWrap.analysis("AI键盘_AI助手_AI摘要")
                processView?.process(AiProcessView.FUNC_TYPE_AI_SUMMARY)
                menuSummary?.isSelected = true
            }
        }
    }

    private fun scrollToTarget(target: View?, scrollView: HorizontalScrollView?) {
        if (target == null || scrollView == null) {
            return
        }
        // Uses the entry's left edge within its parent as the scroll offset; smoothScrollTo clamps
        // to the scrollable range, so the last entries may stop short of the viewport's left edge.
        val x = target.left
        scrollView.smoothScrollTo(x, 0)
    }

    private fun selectMenu(index: Int) {
        // All five are cleared first so that at most one entry stays highlighted.
        menuAskAi?.isSelected = false
        menuImprove?.isSelected = false
        menuExtent?.isSelected = false
        menuCorrect?.isSelected = false
        menuSummary?.isSelected = false
        when (index) {
            0 -> {
                menuAskAi?.isSelected = true
                scrollToTarget(menuAskAi, scrollMenus)
            }

            1 -> {
                menuImprove?.isSelected = true
                scrollToTarget(menuImprove, scrollMenus)
            }

            2 -> {
                menuExtent?.isSelected = true
                scrollToTarget(menuExtent, scrollMenus)
            }

            3 -> {
                menuCorrect?.isSelected = true
                scrollToTarget(menuCorrect, scrollMenus)
            }

            4 -> {
                menuSummary?.isSelected = true
                scrollToTarget(menuSummary, scrollMenus)
            }
        }
    }

    /**
     * The process view and the strip are shown and hidden together, so isTopMenu also tells
     * whether the process view is showing.
     */
    private fun showTopMenu(show: Boolean) {
        processView?.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
        menuView?.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun updateFreePlan() {
        // Each call launches on a fresh main-thread scope: the VIP query runs on the IO dispatcher
        // and its result is applied back on the main thread, while the free-plan calls run on the
        // main thread.
        MainScope().launch {
            // The bottom bar is shown only to non-VIP users
            clBottomBar?.visibility = if (withContext(Dispatchers.IO) {
                    !VipServiceWrap.queryVip()
                }) {
                View.VISIBLE
            } else {
                View.GONE
            }
            val isWeekly = FreePlanServiceWrap.isWeek()
            val freeTimes = FreePlanServiceWrap.getFreeTimes()
            // The label is a prefix string with the count appended, e.g. a count of 3 becomes the
            // weekly or the other prefix followed by "3", depending on isWeek.
            val text = if (isWeekly) {
                context.getString(R.string.zk019) + freeTimes
            } else {
                context.getString(R.string.zk018) + freeTimes
            }
            tvFreePlan?.text = text
        }
    }

    /**
     * Stores the IME used for reading field text and passes it on to the process view.
     */
    fun init(latinIME: LatinIME?) {
        this.latinIME = latinIME
        processView?.init(latinIME)
    }

    /**
     * Each init step looks up only its own children, which exist only once inflation has finished.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initTopView()
        initMenuView()
        initProcessView()
        initBottomView()
    }

    /**
     * Also called when an ancestor's visibility changes. Becoming visible refreshes the plan info;
     * being hidden while the strip shows resets to the menu state, so the panel reopens on the
     * grid.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            updateFreePlan()
        } else {
            if (isTopMenu()) {
                showTopMenu(false)
            }
        }
    }

    fun setHardwareAcceleratedDrawingEnabled(enabled: Boolean) {
        // Only turns the hardware layer on; false leaves the current layer type unchanged.
        if (!enabled) {
            return
        }
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    fun setKeyboardActionListener(listener: KeyboardActionListener) {
        this.keyboardActionListener = listener
    }

    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            R.id.iv_back -> {
                // The first back press only closes the strip; the next clears the cached result
                // and leaves the assistant.
                if (isTopMenu()) {
                    showTopMenu(false)
                    return
                }
                processView?.clearCacheResult()
                // The tag set in initTopView is forwarded as a press followed by a release with -1
                // coordinates; a tag that is no longer an Int skips forwarding.
                v.tag.let {
                    if (it !is Int) {
                        return
                    }
                    keyboardActionListener.onCodeInput(it, -1, -1, false)
                    keyboardActionListener.onReleaseKey(it, false)
                }
            }

            R.id.cl_ask_ai -> {
                process(0)
            }

            R.id.cl_improve -> {
                process(1)
            }

            R.id.cl_extent -> {
                process(2)
            }

            R.id.cl_correct -> {
                process(3)
            }

            R.id.cl_summary -> {
                process(4)
            }

            R.id.tv_upgrade -> {
                // VIP升级
                AppServiceWrap.analysis("AI键盘_AI助手_VIP升级")
                VipServiceWrap.openVipPage(context, 101016)
            }
        }
    }
}
