package com.sysalor.notes.plugins

import android.app.Activity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Registered by MainActivity with itself on "activity_plugin"; the native side implements no method
 * of it, so every call is answered as not implemented.
 */
class ActivityPlugin(private val activity: Activity) : FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * lateinit: set in onAttachedToEngine; detaching before attaching throws.
     */
    private lateinit var channel: MethodChannel

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "activity_plugin").apply {
            setMethodCallHandler(this@ActivityPlugin)
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Clears the handler so the engine stops calling into this plugin and its activity.
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        result.notImplemented()
    }
}
