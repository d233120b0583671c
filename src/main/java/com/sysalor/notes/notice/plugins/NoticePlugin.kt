/*
 * Exposes the notification permission helpers to Flutter on the "notice_plugin" channel, acting on
 * the MainActivity passed in. A check call is answered at once with the current state. The two
 * request calls store their Result and send nothing back until setResult is called from outside
 * with the outcome, which answers that pending call once and clears it. Unknown method names get
 * notImplemented.
 */
package com.sysalor.notes.notice.plugins

import com.sysalor.notes.mvvm.ui.activity.MainActivity
import com.sysalor.notes.notice.NoticePermissionUtils
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class NoticePlugin(private val activity: MainActivity) : FlutterPlugin,
    MethodChannel.MethodCallHandler {
    private lateinit var channel: MethodChannel

    /**
     * Pending answer for the latest request call; it is null when nothing is waiting, so any extra
     * setResult calls do nothing.
     */
    private var channelResult: MethodChannel.Result? = null

    companion object {
        const val METHOD_REQUEST_NOTICE = "requestNotice"

        // flutter通过调此方法查询是否有通知权限
        const val METHOD_CHECK_NOTICE_ENABLE = "checkNoticeEnable"

        //Android13申请通知权限
        const val METHOD_REQUEST_NOTICE_TIRAMISU = "requestNoticeTiramisu"
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "notice_plugin")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Only the handler is removed; the channel field stays assigned.
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Each incoming permission request replaces the stored result, so setResult answers only
        // the most recent request.
        if (call.method == METHOD_REQUEST_NOTICE || call.method == METHOD_REQUEST_NOTICE_TIRAMISU) {
            channelResult = result
        }
        when (call.method) {
            METHOD_REQUEST_NOTICE -> {
                NoticePermissionUtils.requestNoticePermission(activity)
            }

            METHOD_CHECK_NOTICE_ENABLE -> {
                val checkNoticeEnable =
                    NoticePermissionUtils.checkNoticeEnable(activity)
                result.success(checkNoticeEnable)
            }

            METHOD_REQUEST_NOTICE_TIRAMISU -> {
                // This path can do nothing at all (below 13, or after the dialog limit), and the
                // stored result then stays pending until setResult is called.
                NoticePermissionUtils.requestNoticeTiramisuPermission(activity)
            }

            else -> {
                result.notImplemented()
            }
        }
    }

    //向最近一次调用回传结果
    fun setResult(result: Boolean) {
        channelResult?.success(result)
        // Cleared after answering, because a MethodChannel Result may be replied to only once.
        channelResult = null
    }
}
