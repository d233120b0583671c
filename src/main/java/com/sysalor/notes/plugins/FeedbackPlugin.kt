/*
 * Lets the Flutter side open the help and feedback screen through the feedback_plugin channel, by
 * starting HelpFeedbackActivity from the MainActivity passed to the constructor.
 */
package com.sysalor.notes.plugins

import com.sysalor.notes.mvvm.ui.activity.HelpFeedbackActivity
import com.sysalor.notes.mvvm.ui.activity.MainActivity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FeedbackPlugin(private val activity: MainActivity) : FlutterPlugin, MethodChannel.MethodCallHandler {
    private lateinit var channel: MethodChannel

    /**
     * This has to run before any call arrives, since it creates the channel that
     * onDetachedFromEngine later reads.
     */
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "feedback_plugin")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Only openFeedbackPage is handled; any other method name is answered with notImplemented.
        when (call.method) {
            "openFeedbackPage" -> {
                HelpFeedbackActivity.startActivity(activity)
            }
            else -> result.notImplemented()
        }
    }
}
