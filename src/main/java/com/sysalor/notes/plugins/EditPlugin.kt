/*
 * Two-way bridge on the "edit_plugin" channel. Native code starts an export-to-image or share
 * action in Flutter through the companion functions. Flutter reports back by calling the matching
 * "ForResult" method, whose "path" argument, and for sharing also "title", is reposted on the
 * default EventBus for subscribers. The channel is held in the companion, so the static senders
 * work only after onAttachedToEngine has set it; before that, reading the uninitialized lateinit
 * throws.
 */
package com.sysalor.notes.plugins

import com.sysalor.notes.event.ExportTextToPhotoResult
import com.sysalor.notes.event.ShareMoreResult
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.greenrobot.eventbus.EventBus

class EditPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "edit_plugin")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            EXPORT_TEXT_TO_IMAGE_FOR_RESULT -> {
                // The value is null if Flutter leaves out the key, and it is passed on as is.
                val status = call.argument<String>("path")
                EventBus.getDefault().post(ExportTextToPhotoResult(status))
            }

            SHARE_MORE_FOR_RESULT -> {
                val status = call.argument<String>("path")
                val fileExt = call.argument<String>("title")
                EventBus.getDefault().post(ShareMoreResult(status, fileExt))
            }

            else -> {
                result.notImplemented()
            }
        }
    }

    companion object {
        /**
         * Because it lives in the companion, each attach replaces the one shared channel that the
         * static senders use.
         */
        private lateinit var channel: MethodChannel

        const val EXPORT_TEXT_TO_IMAGE = "exportTextToImage"
        const val SHARE_MORE = "shareMore"
        const val EXPORT_TEXT_TO_IMAGE_FOR_RESULT = "exportTextToImageForResult"
        const val SHARE_MORE_FOR_RESULT = "shareMoreForResult"

        const val SEND_EMAIL = "sendEmail"

        /**
         * Sends the map to Flutter without waiting for a reply; the outcome arrives later through
         * EXPORT_TEXT_TO_IMAGE_FOR_RESULT.
         */
        fun exportTextToImage(data: Map<String, String>) {
            channel.invokeMethod(EXPORT_TEXT_TO_IMAGE, data)
        }

        /**
         * The outcome of sharing comes back through SHARE_MORE_FOR_RESULT as a ShareMoreResult
         * event.
         */
        fun shareMore(data: Map<String, String>) {
            channel.invokeMethod(SHARE_MORE, data)
        }
    }
}
