/*
 * Exposes app-level queries to Flutter over the "app_plugin" method channel: a settings id, VIP
 * and new-user flags, network status, a VIP refresh and a memory summary. onAttachedToEngine
 * creates the channel and registers this object as its handler, so every call then arrives in
 * onMethodCall, which dispatches on the method name and answers most requests at once. Only
 * "queryVip" answers later, from a coroutine, posting its reply back to the main looper. Unknown
 * method names get notImplemented.
 */
package com.sysalor.notes.plugins

import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.sysalor.common.utils.NetworkUtil
import com.sysalor.notes.applacation.App
import com.sysalor.notes.utils.AppUtil
import com.sysalor.notes.utils.FileUtil
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import vip.VipManager

class AppPlugin : FlutterPlugin, MethodCallHandler {
    companion object {}

    /**
     * Assigned in onAttachedToEngine; because it is lateinit, reading it before attachment throws.
     */
    private lateinit var channel: MethodChannel

    private fun getUuid(): String {
        return AppUtil.getPrefixedSettingsId()
    }

    /**
     * Reads available and total memory into a MemoryInfo and returns "available/total", both
     * formatted by FileUtil with the same 1024*1024*1024 unit so the two sides are comparable.
     */
    private fun getMemoryUsage(): String {
        val activityManager: ActivityManager =
            App.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val outInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(outInfo)
        return "${FileUtil.getFileSizeFormat(outInfo.availMem, 1024L * 1024 * 1024)}/${
            FileUtil.getFileSizeFormat(
                outInfo.totalMem,
                1024L * 1024 * 1024
            )
        }"
    }

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "app_plugin")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        // Clears the handler so calls stop reaching this instance after the engine detaches; the
        // channel object itself is kept.
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "getUuid" -> result.success(getUuid())
            "isVip" -> result.success(App.getApp().isVip())
            "isNewUser" -> result.success(App.getApp().isNewUser())
            "checkNetwork" -> result.success(NetworkUtil.checkNetwork(App.getApp()))
            "queryVip" -> {
                GlobalScope.launch {
                    // The Handler targets the main looper because the coroutine runs off it; the
                    // Result is answered through a post, with success(null) when queryVip returns
                    // normally, or with an error tagged "queryVip" that carries the exception
                    // message.
                    val mainHandler = Handler(Looper.getMainLooper())
                    try {
                        VipManager.queryVip()
                        mainHandler.post { result.success(null) }
                    } catch (e: Exception) {
                        mainHandler.post { result.error("queryVip", e.message, null) }
                    }
                }
            }
            "queryMemory" -> result.success(getMemoryUsage())
            else -> result.notImplemented()
        }
    }
}
