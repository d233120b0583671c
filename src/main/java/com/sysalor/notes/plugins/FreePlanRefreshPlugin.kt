/*
 * Opens the "free_plan_refresh_plugin" channel on attach so that native code can tell Dart to
 * refresh its free plan. Unlike FreePlanPlugin, the channel belongs to the instance, so
 * refreshFreePlan must be called on the attached instance itself.
 */
package com.sysalor.notes.plugins

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FreePlanRefreshPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private lateinit var channel: MethodChannel

    companion object {
        private const val METHOD_REFRESH_FREE_PLAN = "refreshFreePlan"
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "free_plan_refresh_plugin").apply {
            setMethodCallHandler(this@FreePlanRefreshPlugin)
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {

    }

    fun refreshFreePlan()
    {
        // channel is lateinit, so calling this before onAttachedToEngine throws
        // UninitializedPropertyAccessException. No reply is awaited.
        channel.invokeMethod(METHOD_REFRESH_FREE_PLAN, null)
    }
}
