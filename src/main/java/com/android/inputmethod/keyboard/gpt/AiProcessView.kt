/*
 * Runs the keyboard's AI assistant panel. It reads the whole text of the current input field
 * through the LatinIME input connection, puts a prompt in front of it chosen by function type, and
 * sends it through SendGptModel. While it waits it shows a loading bar, then an error panel or the
 * answer. The last answer for each function type is kept in resultMap and shown again without a
 * request unless the caller asks to skip it. From the answer panel the user can copy, regenerate,
 * replace the field's text, and recall the text it held before; init must be called first or every
 * input-connection step is skipped.
 */
package com.android.inputmethod.keyboard.gpt

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.ExtractedTextRequest
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.inputmethod.gpt.GptSystemManager
import com.sysalor.notes.mvvm.viewmodel.SendGptModel
import com.android.inputmethod.latin.LatinIME
import com.android.inputmethod.latin.R
import com.sysalor.common.bean.MessageBean
import com.sysalor.common.event.RefreshFreePlanEvent
import com.sysalor.common.utils.ClipUtils
import com.sysalor.common.utils.ToastUtil
import com.sysalor.router.service.app.wrap.AppServiceWrap
import com.sysalor.router.service.freeplan.wrap.FreePlanServiceWrap
import com.sysalor.router.service.vip.wrap.VipServiceWrap
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * A ConstraintLayout whose child views come from the inflated layout; it finds and wires them in
 * onFinishInflate.
 */
class AiProcessView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    //region View
    private var progressBar: ProgressBar? = null
    /**
     * The view fields stay null until onFinishInflate runs, so every use goes through a safe call.
     */
    private var clError: ConstraintLayout? = null
    private var ivError: ImageView? = null
    private var tvError: TextView? = null
    private var clResult: ConstraintLayout? = null
    private var tvResult: TextView? = null
    private var cvRetry: View? = null
    private var ibResultOptRewrite: ImageButton? = null
    private var ibResultOptCopy: ImageButton? = null
    private var ibResultOptReplace: ImageButton? = null
    private var ibResultOptRecall: ImageButton? = null
    //endregion

    private var recallStr = "" //撤回字段


    /**
     * Its chatMsgLiveData is observed once in onFinishInflate, and that observer is where every
     * request outcome is handled.
     */
    private val viewModel = SendGptModel()

    private var latinIME: LatinIME? = null
    /**
     * Only showLoading sets this, so it is true from process starting a request until the observer
     * or a hide resets it.
     */
    var isLoading = false
    private var refreshListener: (() -> Unit)? = null

    /**
     * Keyed by the FUNC_TYPE_* constants and holding only successful answers; an entry is replaced
     * by a newer answer and removed only by clearCacheResult.
     */
    private val resultMap: MutableMap<Int, String> = mutableMapOf()

    fun clearCacheResult() {
        resultMap.clear()
    }

    /**
     * Without this, latinIME stays null and reading, replacing and recalling field text silently
     * do nothing.
     */
    fun init(latinIME: LatinIME?) {
        this.latinIME = latinIME
    }

    fun setRefreshListener(refreshListener: () -> Unit) {
        this.refreshListener = refreshListener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        progressBar = findViewById(R.id.progress_bar)

        clError = findViewById(R.id.cl_error)
        ivError = findViewById(R.id.iv_error)
        tvError = findViewById(R.id.tv_error)

        clResult = findViewById(R.id.cl_result)
        tvResult = findViewById(R.id.tv_result)

        cvRetry = findViewById(R.id.cv_retry)
        // Retry repeats the current function type and skips the cached answer, so a new request is
        // always made.
        cvRetry?.setOnClickListener {
            //重新加载
            process(funcType, true)
        }

        ibResultOptRewrite = findViewById(R.id.ib_result_opt_rewrite)
        ibResultOptCopy = findViewById(R.id.ib_result_opt_copy)
        ibResultOptReplace = findViewById(R.id.ib_result_opt_replace)
        ibResultOptRecall = findViewById(R.id.ib_result_opt_recall)

        // On the first replace after an answer, recallStr is empty, so the field's text is saved
        // before it is overwritten; a later replace after a recall keeps that first snapshot.
        ibResultOptReplace?.setOnClickListener {
            AppServiceWrap.analysis("AI键盘_AI助手_结果页_替换")
            //替换
            if (recallStr.isEmpty()) {
                //1.原先为空

                val inputConnection = latinIME?.currentInputConnection
                //光标移到末尾，获取输入框全部内容
                inputConnection?.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MOVE_END))
                inputConnection?.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MOVE_END))
                // A null extracted text becomes "", which leaves recallStr empty, so the next
                // replace takes a new snapshot.
                recallStr = inputConnection?.getExtractedText(ExtractedTextRequest(), 0)
                    ?.text?.toString() ?: ""
            }

            //replace
            replaceText(tvResult?.text.toString())

            // Replace and recall are shown one at a time, so the panel always offers the step that
            // undoes the last one.
            ibResultOptRecall?.visibility = VISIBLE
            ibResultOptReplace?.visibility = GONE
        }

        // recallStr is not cleared here, so replacing again and recalling again both reuse the
        // same saved text.
        ibResultOptRecall?.setOnClickListener {
            //撤回
            replaceText(recallStr)

            ibResultOptReplace?.visibility = VISIBLE
            ibResultOptRecall?.visibility = GONE
        }
        ibResultOptRewrite?.setOnClickListener {
            AppServiceWrap.analysis("AI键盘_AI助手_结果页_重新生成")
            //重写
            process(funcType, true)
        }
        ibResultOptCopy?.setOnClickListener {
            AppServiceWrap.analysis("AI键盘_AI助手_结果页_复制")
            //复制
            ClipUtils.copyToClipboard(tvResult?.text.toString())
            ToastUtil.shortBottom(R.string.zk017)
        }


        // Each posted message first ends loading, then picks one panel by its status.
        viewModel.chatMsgLiveData.observeForever {
            showLoading(false)
            when (it.msgStatus) {
                MessageBean.MSG_SEND_SUCCESS -> {
                    AppServiceWrap.analysis("AI键盘_GPT接口_请求成功")
                    // Free times are consumed only on MSG_SEND_SUCCESS. Both the listener and the
                    // EventBus event fire after consumption, so they see the updated count.
                    MainScope().launch {
                        // The block is queued on the main dispatcher, so showResult below runs
                        // before the free count is consumed.
                        FreePlanServiceWrap.consumeFreeTimes()
                        //通知刷新
                        refreshListener?.invoke()
                        EventBus.getDefault().post(RefreshFreePlanEvent())
                    }
                    //记录上一份结果
                    resultMap[funcType] = it.msgContent
                    // showResult also clears recallStr, so a replace on this new answer saves the
                    // field again.
                    showResult(it.msgContent)
                }
                // MSG_SEND_NO_NET shows both a toast and the network error panel. Any status other
                // than MSG_SEND_SUCCESS or MSG_SEND_NO_NET counts as a failed request.
                MessageBean.MSG_SEND_NO_NET -> {
                    ToastUtil.shortBottom(R.string.zk013)
                    showError(true, ERROR_TYPE_NET_ERROR)
                }
                else -> {
                    showError(true, ERROR_TYPE_REQUEST_FAIL)
                }
            }
        }
    }

    /**
     * Moves the cursor to the end, reads the full text and deletes that many characters before the
     * cursor, so the whole field is cleared before newStr is committed. For example, with "hello"
     * in the field it selects 5..5, deletes 5 characters back and commits newStr. A
     * newCursorPosition of 0 leaves the cursor at the start of the committed text.
     */
    private fun replaceText(newStr: String) {
        val inputConnection = latinIME?.currentInputConnection
        //光标移到末尾，获取输入框全部内容
        inputConnection?.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MOVE_END))
        inputConnection?.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MOVE_END))
        val fieldText = inputConnection?.getExtractedText(ExtractedTextRequest(), 0)
            ?.text?.toString() ?: ""
        // Collapsing the selection at the end makes deleteSurroundingText remove exactly the text
        // before it.
        inputConnection?.setSelection(fieldText.length, fieldText.length)
        inputConnection?.finishComposingText()
        inputConnection?.deleteSurroundingText(fieldText.length, 0)//删除原内容
        inputConnection?.commitText(newStr, 0)//写入新内容
    }

    /**
     * The check runs in a coroutine because the VIP and free-count queries are called from one. A
     * VIP user passes without reading the free count. A non-VIP user with zero or fewer free times
     * gets the VIP page and no request; in the request case loading stays on until the observer
     * fires.
     */
    private fun sendMessage(msg: String) {
        MainScope().launch {
            if (!VipServiceWrap.queryVip() && FreePlanServiceWrap.getFreeTimes() <= 0) {
                //非会员且免费次数用完
                showLoading(false)
                VipServiceWrap.openVipPage(context, 101016)
            } else {
                //1.统计请求点
                AppServiceWrap.analysis("AI键盘_GPT接口_开始请求")

                //2.发送请求
                viewModel.sendMsg(msg)
            }
        }
    }


    /**
     * With isShow false the answer panel is shown and errorType is ignored. An errorType outside
     * the three constants shows the panel with its last icon and text.
     */
    private fun showError(isShow: Boolean, errorType: Int = ERROR_TYPE_REQUEST_FAIL) {
        if (isShow) {
            clResult?.visibility = GONE
            clError?.visibility = VISIBLE

            when (errorType) {
                ERROR_TYPE_NET_ERROR -> {
                    ivError?.setImageResource(R.drawable.ic_keyboard_ai_error)
                    tvError?.setText(R.string.zk013)
                }

                ERROR_TYPE_REQUEST_FAIL -> {
                    ivError?.setImageResource(R.drawable.ic_keyboard_ai_error)
                    tvError?.setText(R.string.zk014)
                }
                ERROR_TYPE_INPUT_EMPTY -> {
                    ivError?.setImageResource(R.drawable.ic_keyboard_ai_empty)
                    tvError?.setText(R.string.zk012)
                }
            }
        } else {
            clResult?.visibility = VISIBLE
            clError?.visibility = GONE
        }

    }

    /**
     * Hiding only removes the bar; the caller then picks which panel to show.
     */
    private fun showLoading(isShow: Boolean) {
        isLoading = isShow
        if (isShow) {
            progressBar?.visibility = VISIBLE
            clResult?.visibility = GONE
            clError?.visibility = GONE
        } else {
            progressBar?.visibility = GONE
        }
    }

    /**
     * Resetting recallStr and showing replace means a new answer never offers to recall text saved
     * for an older one.
     */
    private fun showResult(resultStr: String) {
        showError(false)
        tvResult?.text = resultStr
        recallStr = ""
        ibResultOptReplace?.visibility = VISIBLE
        ibResultOptRecall?.visibility = GONE
    }

    /**
     * When hidden, any request in progress is cancelled. Because loading had hidden both panels,
     * the error panel is made visible with whatever icon and text it last held.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility != VISIBLE) {
            //destroy
            viewModel.cancelJob()
            if (progressBar?.visibility == VISIBLE) {
                //正在加载
                clError?.visibility = VISIBLE
            }
            showLoading(false)
        }
    }


    /**
     * Holds the function type of the last process call; retry, rewrite and the observer's caching
     * all use it.
     */
    private var funcType = FUNC_TYPE_AI_EXTENT
    /**
     * The previous request is cancelled before anything else. With a cached answer and
     * skipOldResult false, the answer is shown at once and nothing is sent; for example, calling
     * process(FUNC_TYPE_AI_CORRECT) twice sends only once, while rewrite passes true to send
     * again.
     */
    fun process(funcType: Int, skipOldResult: Boolean = false) {
        this.funcType = funcType
        viewModel.cancelJob()
        val oldResult = resultMap[funcType]
        if (skipOldResult || oldResult == null) {  //没结果就走接口
            // FUNC_TYPE_AI_ASK and unknown types get an empty prefix, so their message starts with
            // two newlines.
            val promptPrefix = when (funcType) {
                FUNC_TYPE_AI_ASK -> ""
                FUNC_TYPE_AI_IMPROVE -> GptSystemManager.getImproveStr()
                FUNC_TYPE_AI_EXTENT -> GptSystemManager.getExtendStr()
                FUNC_TYPE_AI_CORRECT -> GptSystemManager.getCorrectStr()
                FUNC_TYPE_AI_SUMMARY -> GptSystemManager.getSummaryStr()
                else -> ""
            }


            // No MOVE_END is sent here; the extracted text with flags 0 is the field's whole text,
            // wherever the cursor is.
            val inputConnection = latinIME?.currentInputConnection
            //获取输入框全部内容
            val fieldText = inputConnection?.getExtractedText(ExtractedTextRequest(), 0)
                ?.text?.toString() ?: ""
            showLoading(true)
            // A field that is empty or all whitespace shows the empty-input error and sends
            // nothing. When the field is empty, the extracted text may arrive as null, and
            // that is treated as an empty string.
            if (fieldText.trim().isEmpty()) {
                //输入框为空
                showLoading(false)
                showError(true, ERROR_TYPE_INPUT_EMPTY)
            } else {
                // The message is the prompt prefix, a blank line, then the field's full text.
                sendMessage("$promptPrefix\n\n$fieldText")
            }
        } else {
            //有结果走缓存的页面
            showResult(oldResult)
        }
    }


    companion object {
        /**
         * The error types only choose the icon and text in showError.
         */
        const val ERROR_TYPE_NET_ERROR = 10
        const val ERROR_TYPE_REQUEST_FAIL = 11
        const val ERROR_TYPE_INPUT_EMPTY = 12


        //功能类型
        const val FUNC_TYPE_AI_ASK = 10000
        /**
         * These values are the keys of resultMap and choose the prompt prefix in process.
         */
        const val FUNC_TYPE_AI_IMPROVE = 10001
        const val FUNC_TYPE_AI_EXTENT = 10002
        const val FUNC_TYPE_AI_CORRECT = 10003
        const val FUNC_TYPE_AI_SUMMARY = 10004
    }

}
