/*
 * Connects a Flutter method channel named "ai_service_plugin" to the app's OCR, chat,
 * speech-to-text, knowledge and upload services. For each supported call, onMethodCall reads the
 * arguments and launches a coroutine in the activity's lifecycleScope. It stores that coroutine in
 * currentJob and answers the pending MethodChannel.Result with the service output. replyOnCancel
 * must follow each launch so that a cancelled job still answers Flutter, with an error. The
 * channel sits in the companion object, set in onAttachedToEngine, so getResult can push results
 * to Flutter without a plugin instance.
 */
package com.sysalor.notes.plugins

import androidx.lifecycle.lifecycleScope
import com.sysalor.aiservice.bean.AiServiceConfig
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bean.RequestData
import com.sysalor.aiservice.bucket.Bucket
import com.sysalor.notes.applacation.App
import com.sysalor.notes.mvvm.model.repositorys.ChatRepository
import com.sysalor.notes.mvvm.ui.activity.MainActivity
import com.sysalor.points.api.PointsApi
import com.google.gson.Gson
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.obsavel.libgeneral.log.EnToolLog

class AiServicePlugin(private val activity: MainActivity) : FlutterPlugin, MethodChannel.MethodCallHandler {

    companion object {
        /**
         * Static and shared by every plugin instance, so the most recent attach wins. Until
         * onAttachedToEngine runs it is null, and the safe call in getResult then sends nothing.
         */
        private var channel: MethodChannel? = null

        // Pushes the result map back to Flutter on the main thread
        fun getResult(resultMap: Map<String, Any?>) {
            // Each call creates a new MainScope, which runs on the main dispatcher, so
            // invokeMethod happens on the platform thread whichever thread called getResult.
            MainScope().launch {
                channel?.invokeMethod("getResult", resultMap)
            }
        }
    }

    /**
     * Holds only the most recently launched request. Each launching branch overwrites it, so
     * cancelRequest cancels the latest request while earlier ones keep running.
     */
    private var currentJob: Job? = null

    // Answers the call with an error when its job is cancelled before replying
    private fun replyOnCancel(result: MethodChannel.Result) {
        // Attaches to whatever job currentJob holds at this moment, so it must run straight after
        // the assignment. A normal finish passes a null cause, and no reply is sent here. The
        // lifecycleScope being cancelled with the activity also counts as cancellation.
        currentJob?.invokeOnCompletion { cause ->
            if (cause is CancellationException) {
                // The completion handler may run on any thread, so the error reply is posted to
                // the UI thread.
                activity.runOnUiThread { result.error("cancelled", "Request cancelled", null) }
            }
        }
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "ai_service_plugin").apply {
            setMethodCallHandler(this@AiServicePlugin)
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
    }

    /**
     * Dispatches on the method name. Every branch except cancelRequest and an early-returning
     * uploadFile answers the result later, from inside the launched coroutine.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "cancelRequest" -> {
                // With no job started yet, this does nothing. This call is answered at once with
                // null, and the cancelled request gets its "cancelled" error through
                // replyOnCancel.
                currentJob?.cancel()
                result.success(null)
            }

            "ocr" -> {
                // A missing filePath becomes "" and is passed on without a check, unlike in
                // uploadFile.
                val imagePath = call.argument<String?>("filePath").orEmpty()
                currentJob = activity.lifecycleScope.launch {
                    val imgResult = ChatRepository.ocr(
                        filePath = imagePath,
                        config = AiServiceConfig(
                            isVip = App.getApp().isVip(),
                            pointId = PointsApi.getPointId().orEmpty()
                        ),
                        header = mapOf(
                            "action" to "OCR",
                        ),
                    )
                    // Gson serializes whatever ocr returned into a JSON string for the Dart side.
                    result.success(Gson().toJson(imgResult))
                }
                replyOnCancel(result)
            }

            "gpt" -> {
                val requestJson = call.argument<String?>("requestData").orEmpty()
                val filePath = call.argument<String?>("filePath").orEmpty()
                currentJob = activity.lifecycleScope.launch {
                    val gptResult = ChatRepository.sendMessage(
                        requestData = runCatching {
                            Gson().fromJson(
                                requestJson,
                                RequestData::class.java
                            )
                        }.getOrNull(),
                        filePath = filePath,
                        config = AiServiceConfig(
                            isVip = App.getApp().isVip(),
                            pointId = PointsApi.getPointId().orEmpty(),
                            consumeType = "gpt_chat",
                        ),
                        header = mapOf(
                            "action" to "AI笔记助手",
                        )
                    )
                    // The chat result is serialized the same way as the OCR result.
                    result.success(Gson().toJson(gptResult))
                }
                replyOnCancel(result)
            }

            "stt" -> {
                val language = call.argument<String?>("lang").orEmpty()
                val filePath = call.argument<String?>("filePath").orEmpty()
                // The duration stays a string and is forwarded unchanged to whichever convert call
                // is chosen.
                val seconds = call.argument<String?>("seconds").orEmpty()

                currentJob = activity.lifecycleScope.launch {
                    // An empty or missing "lang" selects voiceConvert, which takes no language,
                    // and any other value selects voiceConvert02.
                    val audioResult = if (language.isNotEmpty()) {
                        ChatRepository.voiceConvert02(
                            filePath = filePath,
                            lang = language,
                            seconds = seconds,
                            config = AiServiceConfig(
                                isVip = App.getApp().isVip(),
                                pointId = PointsApi.getPointId().orEmpty()
                            ),
                            header = mapOf(
                                "action" to "语音转文字",
                            ),
                        )
                    } else {
                        ChatRepository.voiceConvert(
                            filePath = filePath,
                            seconds = seconds,
                            config = AiServiceConfig(
                                isVip = App.getApp().isVip(),
                                pointId = PointsApi.getPointId().orEmpty()
                            ),
                            header = mapOf(
                                "action" to "语音转文字",
                            ),
                        )
                    }
                    // Both speech branches end here, so Flutter receives the same JSON answer
                    // shape from either service.
                    result.success(Gson().toJson(audioResult))
                }
                replyOnCancel(result)
            }

            "knowledgeOpt" -> {
                val content = call.argument<String>("content") ?: ""
                val operateType = call.argument<String?>("operateType").orEmpty()
                val jsonOptions = call.argument<String?>("options").orEmpty()
                val queryKey = call.argument<String?>("queryKey").orEmpty()
                // A missing beanId becomes -1 before it reaches knowledgeOpt.
                val beanId = call.argument<Int?>("beanId") ?: -1
                val consumeType = call.argument<String?>("consumeType").orEmpty()

                // Logs the consume type received from Flutter before the request starts, under the
                // "Point" tag.
                EnToolLog.d("Point", "knowledgeOpt->consumeType=${consumeType}")

                currentJob = activity.lifecycleScope.launch {
                    // The parsed options only select the branch; both build the same config
                    val aiServiceOptions = runCatching {
                        // A parse failure yields null, which selects the first branch of the
                        // config choice below.
                        Gson().fromJson(jsonOptions, AiServiceOptions::class.java)
                    }.getOrNull()
                    val knowledgeResult = ChatRepository.knowledgeOpt(
                        beanId = beanId,
                        operateType = operateType,
                        queryKey = queryKey,
                        config = if (aiServiceOptions == null)
                            AiServiceConfig(
                                isVip = App.getApp().isVip(),
                                pointId = PointsApi.getPointId().orEmpty(),
                                consumeType = consumeType,
                            )
                        else
                            AiServiceConfig(
                                isVip = App.getApp().isVip(),
                                pointId = PointsApi.getPointId().orEmpty(),
                                consumeType = consumeType,
                            ),
                        header = mapOf(
                            "action" to "AI对话",
                        ),
                        content = content,
                    )
                    // The knowledge result goes back as a Gson JSON string, like the other
                    // ChatRepository calls.
                    result.success(Gson().toJson(knowledgeResult))
                }
                replyOnCancel(result)
            }

            "uploadFile" -> {
                val filePath = call.argument<String?>("filePath").orEmpty()
                val functionTag = call.argument<String?>("functionTag").orEmpty()
                val jsonOptions = call.argument<String?>("options").orEmpty()
                val actionTag = call.argument<String?>("action").orEmpty()

                // Returns "" synchronously without launching anything. currentJob therefore keeps
                // the previous job, and no cancel hook is registered for this call.
                if (filePath.isEmpty() || functionTag.isEmpty()) {
                    result.success("")
                    return
                }

                currentJob = activity.lifecycleScope.launch {
                    // Unparseable or absent options give null, which is passed to
                    // Bucket.uploadFile as is.
                    val options = kotlin.runCatching {
                        Gson().fromJson(jsonOptions, AiServiceOptions::class.java)
                    }.getOrNull()

                    // The action argument becomes the only entry of the analysis map. A missing
                    // action is sent as "".
                    val response = Bucket.uploadFile(
                        functionTag = functionTag,
                        filePath = filePath,
                        ssAnalysisMap = mutableMapOf(
                            "action" to actionTag,
                        ),
                        options = options,
                    )

                    // The upload response is handed to Flutter directly, not serialized through
                    // Gson like the other branches.
                    result.success(response)
                }
                replyOnCancel(result)
            }

            else -> {
                // Any method name not listed above is reported back to Flutter as not implemented.
                result.notImplemented()
            }
        }
    }
}
