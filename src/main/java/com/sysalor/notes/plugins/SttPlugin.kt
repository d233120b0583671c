/*
 * Bridges streaming speech recognition between Flutter and SpeechService over the stt_plugin
 * channel. refreshToken creates the service and, on a background coroutine, fetches a token,
 * builds the stub and starts recognition. After that, startStream, sendStream and stopStream drive
 * the audio, and releaseStream discards the service. updateConfig passes the sample rate, language
 * and model to SpeechService. Recognition results and errors come back through listener, which
 * moves onto the main thread before calling into Dart as responseStream or onError. The nullable
 * speechService field is the shared state; every call reaches it through ?., so calls made before
 * refreshToken or after releaseStream do nothing.
 */
package com.sysalor.notes.plugins

import android.os.Handler
import android.os.Looper
import com.sysalor.common.utils.NetworkUtil
import com.sysalor.common.utils.ToastUtil
import com.sysalor.notes.R
import com.sysalor.notes.api.recognize.SpeechService
import com.sysalor.notes.applacation.App
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class SttPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private lateinit var channel: MethodChannel
    private var speechService: SpeechService? = null
    /**
     * Bound to the main looper, so listener callbacks invoke channel methods on the thread Flutter
     * requires, whichever thread the service reports from.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "stt_plugin")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    val listener = object : SpeechService.RecognitionListener {

        override fun onResult(result: String?, isFinalResult: Boolean) {
            // A null result is dropped, so no responseStream event is sent for it.
            result ?: return
            handler.post { sendResult(result, isFinalResult) }
        }

        override fun onError() {
            handler.post { reportError() }
        }

        private fun sendResult(result: String, isFinalResult: Boolean) {
            // JSONObject escapes quotes and control characters in the recognized text
            val payload = JSONObject()
                .put("text", result)
                .put("isFinal", isFinalResult)
                .toString()
            // Dart receives a JSON string such as {"text":"hello","isFinal":false}, not a map.
            channel.invokeMethod("responseStream", payload)
        }

        private fun reportError() {
            channel.invokeMethod("onError", null)
        }
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "refreshToken" -> {
                if (speechService == null) {
                    speechService = SpeechService()
                }
                GlobalScope.launch(ErrorHandler(CoroutineExceptionHandler)) {
                    // The token is prepared before createStub() and startRecognition(), which depend
                    // on it.
                    SpeechService.refreshToken()

                    speechService?.createStub()
                    speechService?.addListener(listener)
                    speechService?.startRecognition()
                }
            }

            "updateConfig" -> {
                val lang = call.argument<String>("code") ?: ""
                val model = call.argument<String>("model") ?: ""
                // Missing arguments fall back to an empty language, an empty model and a 44100 Hz
                // sample rate.
                val sampleRate = call.argument<Int>("sampleRate") ?: 44100
                SpeechService.configure(sampleRate, lang, model)
            }

            "startStream" -> {
                // Without a network, a toast is shown and the service is released instead of
                // starting recognition.
                if (!NetworkUtil.isNetWorkAvailable(App.instance)) {
                    ToastUtil.shortBottom(R.string.zp230)
                    GlobalScope.launch {
                        speechService?.release()
                    }
                    return
                }
                // The listener is attached again before startRecognition(), because the service may
                // have been released or rebuilt since the last refresh.
                speechService?.addListener(listener)
                speechService?.startRecognition()
            }

            "sendStream" -> {
                val data = call.argument<ByteArray>("data")
                val size = call.argument<Int>("size")

                // A chunk is forwarded only when data is non-empty and size is present and
                // non-zero; for example, size 0 drops the call without any reply.
                if (data != null && data.isNotEmpty() && size != null && size != 0) {
                    speechService?.sendAudio(data, size)
                }
            }

            "stopStream" -> {
                // Cancels the current request but leaves the field set, so a later startStream
                // reaches the same instance.
                speechService?.cancelRequest()
            }

            "releaseStream" -> {
                // Released off the main thread; the field is cleared first on the platform thread,
                // so calls that arrive meanwhile do not reach the old instance.
                val service = speechService
                speechService = null
                GlobalScope.launch {
                    service?.release()
                }
            }

            else -> result.notImplemented()
        }
    }


}
