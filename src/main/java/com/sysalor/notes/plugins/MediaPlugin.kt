/*
 * Runs audio trimming for Flutter over the "media_plugin" channel. onMethodCall reads the input
 * path, output path and start and end positions from a map argument, substitutes empty strings or
 * 0 for missing keys, and passes them with the Result to splitAudio. The work goes to
 * MediaUtils.splitAudio off the main thread, and Flutter always receives a success reply: the
 * utility's outcome, or false if it throws.
 */
package com.sysalor.notes.plugins

import android.os.Handler
import android.os.Looper
import com.sysalor.notes.utils.MediaUtils
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MediaPlugin : FlutterPlugin, MethodCallHandler {
    companion object {}

    private lateinit var channel: MethodChannel

    private fun splitAudio(
        result: Result,
        inputFilePath: String,
        outputFilePath: String,
        startTimeMs: Int,
        endTimeMs: Int
    ) {
        // The split runs on the IO dispatcher; the Result is answered on the main thread once it
        // finishes.
        GlobalScope.launch(Dispatchers.IO) {
            val mainHandler = Handler(Looper.getMainLooper())
            try {
                val outcome = MediaUtils.splitAudio(
                    inputFilePath,
                    outputFilePath,
                    startTimeMs,
                    endTimeMs
                )
                mainHandler.post { result.success(outcome) }
            } catch (e: Exception) {
                // A thrown exception is reported as success(false), not as a channel error, so the
                // caller gets no exception message.
                mainHandler.post { result.success(false) }
            }
        }
    }

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "media_plugin")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "splitAudio" -> splitAudio(
                result,
                call.argument("inputPath") ?: "",
                call.argument("outputPath") ?: "",
                call.argument("startPos") ?: 0,
                call.argument("endPos") ?: 0
            )
            else -> result.notImplemented()
        }
    }
}
