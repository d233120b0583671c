/*
 * Connects the Dart side of a Flutter engine to PointsApi over the "points_plugin" method channel.
 * Each call from Dart is matched by name and launches a coroutine in the activity's
 * lifecycleScope. That coroutine awaits the PointsApi call and answers with its string, or with an
 * empty string when the call gives null. The companion keeps the channel in a static field, set
 * when the plugin attaches, so static helpers can call into Dart: fetching a product's config
 * suspends until Dart replies through ResumeResultCallback, while the init and purchase notices
 * expect no reply. Before the first attach the channel is null, so the helpers do nothing or
 * return null.
 */
package com.sysalor.notes.plugins

import androidx.lifecycle.lifecycleScope
import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.common.utils.ToastUtil
import com.sysalor.notes.R
import com.sysalor.notes.analytics.logEvents
import com.sysalor.notes.applacation.App
import com.sysalor.notes.mvvm.ui.activity.MainActivity
import com.sysalor.notes.utils.EnjoyEventUtil
import com.sysalor.points.api.PointsApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PointsPlugin(private val activity: MainActivity) : FlutterPlugin, MethodChannel.MethodCallHandler {

    companion object {
        /**
         * Static, so it is shared by every instance; each attach replaces it with a new channel.
         */
        private var channel: MethodChannel? = null

        // 标记积分不足，区分不同业务场景则传入type参数， 上传logEvents("积分_来源_积分不够");AI 服务logEvents("积分_对话_积分不够");笔记 logEvents("积分_笔记AI处理_积分不够");
        fun reportInsufficientPoints(code: Int, type: String = "") {
            // Any other code returns with no event and no toast. A matching code with an unknown
            // type, including the default "", logs nothing but still shows the toast.
            if (code == ErrorCode.INSTANCE.getINSUFFICIENT_POINTS()) {
                when (type) {
                    "upload" -> {
                        App.getApp().applicationContext.logEvents(
                            "积分_来源_积分不够"
                        )
                    }

                    "llm" -> {
                        App.getApp().applicationContext.logEvents(
                            "积分_对话_积分不够"
                        )
                    }

                    "note" -> {
                        App.getApp().applicationContext.logEvents(
                            "积分_笔记AI处理_积分不够"
                        )
                    }
                }
                ToastUtil.longCenter(R.string.zp288)
            }
        }

        // 获取指定productId对应的积分配置
        suspend fun fetchPointsConfigsByProductId(productId: String): HashMap<String, Any>? {
            // With no engine attached (channel null) there is no config: the answer is null.
            return suspendCoroutine { cont ->
                channel?.invokeMethod(
                    "getPointsConfigsByProductId",
                    productId,
                    ResumeResultCallback(cont)
                ) ?: cont.resume(null)
            }
        }

        fun notifyInitialized() {
            channel?.invokeMethod("onInitialized", null)
        }

        /** 通知 Dart 购买状态已更新 */
        fun notifyPurchasesUpdated() {
            // Runs on the main dispatcher, so callers on other threads can use it; the call
            // happens after this function returns.
            MainScope().launch {
                channel?.invokeMethod("onPurchasesUpdated", null)
            }
        }
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Dart must open a MethodChannel with the same name for calls to reach this handler.
        channel = MethodChannel(binding.binaryMessenger, "points_plugin")
        channel?.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "doAuditUserAddPoint" -> activity.lifecycleScope.launch {
                val account = call.argument<String>("account") ?: ""
                val pwd = call.argument<String>("pwd") ?: ""
                val resultString = PointsApi.doAuditUserAddPoint(account, pwd)
                result.success(resultString ?: "")
            }

            "getPointBalance" -> {
                activity.lifecycleScope.launch {
                    val resultString = PointsApi.getPointBalance()
                    // 解析积分余额并设置到 EnjoyEventUtil
                    try {
                        val gson = Gson()
                        // Gson reads JSON numbers as Double in an untyped map, so {"pointNumber":
                        // 120} gives 120.0, and that becomes 120 here. A missing or non-numeric
                        // key gives -1. A null or unparsable response goes to the catch.
                        val resultMap: Map<String, Any> = gson.fromJson(resultString, object : TypeToken<Map<String, Any>>() {}.type)
                        val pointNumber = (resultMap["pointNumber"] as? Double)?.toInt() ?: -1
                        EnjoyEventUtil.setPointNumber(pointNumber)
                    } catch (e: Exception) {
                        // 如果解析失败，设置默认值
                        EnjoyEventUtil.setPointNumber(-1)
                        e.printStackTrace()
                    }
                    // Dart gets the raw response whether or not parsing worked.
                    result.success(resultString ?: "")
                }
            }

            "doAddTaskPoint" -> activity.lifecycleScope.launch {
                // The arguments are sent as their string form, so null arguments become the text
                // "null".
                val args = call.arguments
                val resultString = PointsApi.doAddTaskPoint("$args")
                result.success(resultString ?: "")
            }

            "getFunctionPointsConfigs" -> activity.lifecycleScope.launch {
                // VIP 用户传 1，否则传 0
                val resultString = PointsApi.getFunctionPointsConfigs(if (App.getApp().isVip) 1 else 0)
                result.success(resultString ?: "")
            }

            "getProductPointsConfigs" -> activity.lifecycleScope.launch {
                val resultString = PointsApi.getProductPointsConfigs()
                result.success(resultString ?: "")
            }

            "doReducePoint" -> activity.lifecycleScope.launch {
                val args = call.arguments
                val resultString =
                    withContext(Dispatchers.IO) { PointsApi.doReducePoint("$args") }
                result.success(resultString ?: "")
            }

            "getPointId" -> activity.lifecycleScope.launch {
                val resultString = PointsApi.getPointId() ?: ""
                result.success(resultString)
            }

            "getTaskPointsConfigs" -> activity.lifecycleScope.launch {
                val resultString = PointsApi.getTaskPointsConfigs()
                result.success(resultString ?: "")
            }

            else -> result.notImplemented()
        }
    }

    /**
     * Turns the channel reply into the value of the suspended fetch. Each of the three reply paths
     * resumes the continuation, so the fetch ends with either a map or null.
     */
    private class ResumeResultCallback(
        private val continuation: Continuation<HashMap<String, Any>?>,
    ) : MethodChannel.Result {
        /**
         * A reply that is not a HashMap, such as a list or a string, gives null instead of
         * throwing.
         */
        override fun success(result: Any?) {
            @Suppress("UNCHECKED_CAST")
            continuation.resume(result as? HashMap<String, Any>)
        }

        /**
         * Errors and a missing Dart handler both give null, so callers can't tell them apart from
         * "no config".
         */
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
            continuation.resume(null)
        }

        override fun notImplemented() {
            continuation.resume(null)
        }
    }
}
