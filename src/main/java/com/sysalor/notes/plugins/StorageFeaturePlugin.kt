package com.sysalor.notes.plugins

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Registered by MainActivity and AppServiceImpl on "storage_feature_plugin"; the native side implements no method
 * of it, so every call is answered as not implemented.
 */
class StorageFeaturePlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private lateinit var channel: MethodChannel

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "storage_feature_plugin").apply {
            setMethodCallHandler(this@StorageFeaturePlugin)
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Clearing the handler on detach stops calls reaching a detached engine. The channel is
        // lateinit, so a detach without an attach throws.
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Every method is answered as not implemented, which Dart receives as a
        // MissingPluginException.
        result.notImplemented()
    }
}
