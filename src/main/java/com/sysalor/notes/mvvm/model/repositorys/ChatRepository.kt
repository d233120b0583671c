/*
 * Wraps the AI service's two-step flow for knowledge operations, OCR, chat and voice
 * transcription. Each call uploads a request through ChatSubStepService.startUploadService, takes
 * the returned data as a query key, then fetches the outcome with startObtainService using that
 * key. Retries happen by each method calling itself with retryMax reduced by one. On OTHER_ERROR
 * or TIME_OUT the key is kept, so only the fetch repeats; any other failure clears it, so the
 * upload runs again, and when attempts run out the code goes to
 * PointsPlugin.reportInsufficientPoints. sendMessage depends on voiceConvert to turn an audio file
 * into chat input before its own upload.
 */
package com.sysalor.notes.mvvm.model.repositorys

import android.text.TextUtils
import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.bean.AiServiceConfig
import com.sysalor.aiservice.bean.AiServiceResultBean
import com.sysalor.aiservice.bean.RequestData
import com.sysalor.aiservice.bean.ResponseData
import com.sysalor.aiservice.repository.multipart.ChatMultipartImpl
import com.sysalor.aiservice.repository.multipart.KnowledgeMultipartImpl
import com.sysalor.aiservice.repository.multipart.OcrMultipartImpl
import com.sysalor.aiservice.repository.multipart.VoiceConvert02MultipartImpl
import com.sysalor.aiservice.repository.multipart.VoiceConvertMultipartImpl
import com.sysalor.aiservice.service.ChatSubStepService
import com.sysalor.notes.applacation.App
import com.sysalor.notes.plugins.AiServicePlugin
import com.sysalor.notes.plugins.PointsPlugin
import com.google.gson.Gson

/**
 * Holds no state of its own; what carries across attempts travels in the parameters, mainly config
 * and queryKey.
 */
object ChatRepository {
    /**
     * Runs a knowledge operation of type operateType on content and returns the bean from the last
     * step reached. With the default retryMax of 2 there is at most one retry. For example, a
     * TIME_OUT on the first fetch recurses with retryMax 1, keeps the key and only fetches again;
     * a second failure gives 1 - 1 = 0, so that result is returned as is.
     */
    suspend fun knowledgeOpt(
        beanId: Int = -1,
        content: String,
        operateType: String,
        queryKey: String = "",
        config: AiServiceConfig = AiServiceConfig(App.getApp().getPoint(), 90000L),
        header: Map<String, Any?>,
        retryMax: Int = 2
    ): AiServiceResultBean {
        // Empty content or operateType, or no attempts left, fail at once without any network
        // call.
        if (retryMax <= 0 || content.isEmpty() || operateType.isEmpty()) {
            return AiServiceResultBean.fail()
        }
        var result = AiServiceResultBean.fail()
        var _queryKey = queryKey
        // Carries beanId, operateType and, once one exists, the query key to
        // AiServicePlugin.getResult.
        val resultMap: MutableMap<String, Any?> = mutableMapOf()
        resultMap["beanId"] = beanId
        resultMap["operateType"] = operateType
        // A non-empty queryKey from the caller or an earlier attempt skips the upload; otherwise
        // the upload's data field becomes the key.
        if (_queryKey.isEmpty()) {
            result = ChatSubStepService.startUploadService(
                "v3/knowledge_operate",
                config,
                null,
                header,
                KnowledgeMultipartImpl(operateType, content, config)
            )
            _queryKey = result.data
        }
        // If the upload gave back empty data, no fetch happens and result keeps the upload's error
        // code, which then drives the retry choice below.
        if (_queryKey.isNotEmpty()) {
            resultMap["queryKey"] = _queryKey
            // The plugin is handed the key before the fetch, so it receives it even when the fetch
            // later fails.
            AiServicePlugin.getResult(resultMap)
            result = ChatSubStepService.startObtainService(_queryKey, config, null, header)
        }
        // SUCCESS falls through and returns the fetched result unchanged.
        when (result.errorCode) {
            ErrorCode.SUCCESS -> {
            }

            ErrorCode.OTHER_ERROR, ErrorCode.TIME_OUT -> {
                if (retryMax - 1 > 0) {
                    return knowledgeOpt(
                        beanId = beanId,
                        content = content,
                        operateType = operateType,
                        queryKey = _queryKey,
                        config = config,
                        header = header,
                        retryMax = retryMax - 1
                    )
                }
            }

            else -> {
                // Any other code drops the key so the next attempt uploads afresh.
                if (retryMax - 1 > 0) {
                    return knowledgeOpt(
                        beanId = beanId,
                        content = content,
                        operateType = operateType,
                        queryKey = "",
                        config = config,
                        header = header,
                        retryMax = retryMax - 1
                    )
                }
                // Reached only on the last attempt with a code other than SUCCESS, OTHER_ERROR or
                // TIME_OUT; operateType is passed along with the code.
                PointsPlugin.reportInsufficientPoints(result.errorCode, operateType)
            }
        }
        return result
    }

    /**
     * Uploads the file at filePath to the OCR endpoint and fetches the recognised result. With the
     * default retryMax of 1, every retry check gives 1 - 1 = 0, so a single attempt is made unless
     * the caller asks for more.
     */
    suspend fun ocr(
        filePath: String,
        queryKey: String = "",
        config: AiServiceConfig = AiServiceConfig(App.getApp().getPoint(), 90000L),
        header: Map<String, Any?>,
        retryMax: Int = 1
    ): AiServiceResultBean {
        if (retryMax <= 0) {
            return AiServiceResultBean.fail()
        }
        var result = AiServiceResultBean.fail()
        var queryKey = queryKey
        if (queryKey.isEmpty()) {
            // OcrMultipartImpl receives the headers as a mutable map with each null value replaced
            // by an empty string.
            result = ChatSubStepService.startUploadService(
                "v4/ocr",
                config,
                null,
                header,
                OcrMultipartImpl(filePath, config, header.mapValues { it.value ?: "" }.toMutableMap(), null)
            )
            queryKey = result.data
        }
        if (queryKey.isNotEmpty()) {
            result = ChatSubStepService.startObtainService(queryKey, config, null, header)
        }
        when (result.errorCode) {
            ErrorCode.SUCCESS -> {
                // Success is rebuilt as a fresh bean holding the fetched data and a "success"
                // message.
                return AiServiceResultBean(ErrorCode.SUCCESS, "success", result.data)
            }

            ErrorCode.OTHER_ERROR, ErrorCode.TIME_OUT -> {
                if (retryMax - 1 > 0) {
                    return ocr(
                        filePath = filePath,
                        queryKey = queryKey,
                        config = config,
                        header = header,
                        retryMax = retryMax - 1
                    )
                }
                // When retries run out on OTHER_ERROR or TIME_OUT, the code is returned without
                // any report.
                return AiServiceResultBean(result.errorCode, "")
            }

            else -> {
                if (retryMax - 1 > 0) {
                    return ocr(
                        filePath = filePath,
                        queryKey = "",
                        config = config,
                        header = header,
                        retryMax = retryMax - 1
                    )
                }
                // Reports with the fixed label "note" rather than an operation type.
                PointsPlugin.reportInsufficientPoints(result.errorCode, "note")
            }
        }
        return AiServiceResultBean(result.errorCode, "")
    }

    /**
     * Sends a chat request and returns the service's reply parsed as ResponseData, with errorType
     * set to the final outcome. When filePath is given, the audio is transcribed first and its
     * text replaces requestData.input_txt. Every retry passes filePath again, so each attempt
     * transcribes again.
     */
    suspend fun sendMessage(
        requestData: RequestData?,
        filePath: String?,
        queryKey: String = "",
        seconds: String = "",
        config: AiServiceConfig = AiServiceConfig(App.getApp().getPoint(), 90000L),
        header: Map<String, Any?>,
        retryMax: Int = 1
    ): ResponseData {
        // A null request or no attempts left returns an OTHER_ERROR response without network
        // traffic.
        if (retryMax <= 0 || requestData == null) {
            return ResponseData(ErrorCode.OTHER_ERROR, null, "")
        }
        var queryKey = queryKey
        // The transcription is given this call's queryKey and retryMax, so a caller-supplied key
        // reaches voiceConvert as well as the chat fetch below.
        if (!filePath.isNullOrEmpty()) {
            // Transcribe the voice file first and use its text as the chat input
            val convertBean = voiceConvert(
                filePath = filePath,
                queryKey = queryKey,
                seconds = seconds,
                retryMax = retryMax,
                config = config,
                header = header
            )
            // The transcript is used only if it is non-empty and not "you" in any letter case;
            // otherwise input_txt stays as the caller set it.
            val transcript = convertBean.resultText
            if (!TextUtils.isEmpty(transcript) && !transcript.equals("you", true)) {
                requestData.input_txt = transcript.orEmpty()
            }
        }
        var result = AiServiceResultBean.fail()
        if (queryKey.isEmpty()) {
            // requestData, possibly holding the transcript, is serialised to JSON with Gson and
            // sent as the chat payload.
            val data = Gson().toJson(requestData)
            result = ChatSubStepService.startUploadService(
                "v5/chatgpt",
                config,
                null,
                header,
                ChatMultipartImpl(data, aiServiceConfig = config)
            )
            queryKey = result.data
        }
        if (queryKey.isNotEmpty()) {
            result = ChatSubStepService.startObtainService(queryKey, config, null, header)
        }
        // The fetched data is parsed as ResponseData. A parse exception, or a null from Gson such
        // as for empty data, falls back to an OTHER_ERROR response, so resultData is never null.
        val resultData = try {
            Gson().fromJson(result.data, ResponseData::class.java)
        } catch (e: Throwable) {
            null
        } ?: ResponseData(ErrorCode.OTHER_ERROR, null, "")

        // A failed upload or fetch overrides whatever errorType the parsed body held with the
        // transport's error code.
        resultData.errorType = if (result.errorCode == ErrorCode.SUCCESS) {
            if ("$resultData".isEmpty()) {
                ErrorCode.OTHER_ERROR
            } else {
                ErrorCode.SUCCESS
            }
        } else {
            result.errorCode
        }
        when (resultData.errorType) {
            ErrorCode.SUCCESS -> {
            }

            ErrorCode.OTHER_ERROR, ErrorCode.TIME_OUT -> {
                // Timeouts and general errors retry with the same key, so only the chat fetch
                // repeats, though the transcription step still runs again.
                if (retryMax - 1 > 0) {
                    return sendMessage(
                        requestData = requestData,
                        filePath = filePath,
                        queryKey = queryKey,
                        config = config,
                        header = header,
                        retryMax = retryMax - 1
                    )
                }
            }

            else -> {
                // Other codes clear the key so the chat is uploaded again.
                if (retryMax - 1 > 0) {
                    return sendMessage(
                        requestData = requestData,
                        filePath = filePath,
                        queryKey = "",
                        config = config,
                        header = header,
                        retryMax = retryMax - 1
                    )
                }
                // Reached only when attempts are exhausted on a code outside SUCCESS, OTHER_ERROR
                // and TIME_OUT.
                PointsPlugin.reportInsufficientPoints(resultData.errorType, "note")
            }
        }
        // After exhausted OTHER_ERROR or TIME_OUT retries, resultData comes back with that
        // errorType and no report.
        return resultData
    }

    /**
     * Transcribes the audio at filePath and returns a ResponseData built from the outcome code,
     * with the fetched data as its third constructor argument.
     */
    suspend fun voiceConvert(
        filePath: String?,
        queryKey: String = "",
        seconds: String = "",
        retryMax: Int = 1,
        config: AiServiceConfig = AiServiceConfig(App.getApp().getPoint(), 90000L),
        header: Map<String, Any?>,
    ): ResponseData {
        if (retryMax <= 0) {
            return ResponseData(ErrorCode.OTHER_ERROR, null, "")
        }
        // Writes consumeType on the config that was passed in, so a caller-supplied config keeps
        // the change after return. A non-empty seconds picks "voice_to_text"; otherwise
        // "notes_stt" is used.
        config.consumeType =
            if (seconds.isNotEmpty()) "voice_to_text" else "notes_stt"
        var result = AiServiceResultBean.fail()
        // A null path fails with INVALID, after consumeType has already been set.
        if (filePath == null) {
            return ResponseData(ErrorCode.INVALID, null, "")
        }
        var queryKey = queryKey
        if (queryKey.isEmpty()) {
            result = ChatSubStepService.startUploadService(
                "v5/transcriptions",
                config,
                null,
                header,
                VoiceConvertMultipartImpl(
                    filePath = filePath,
                    seconds = seconds,
                    aiServiceConfig = config
                )
            )
            queryKey = result.data
        }
        if (queryKey.isNotEmpty()) {
            result = ChatSubStepService.startObtainService(queryKey, config, null, header)
        }
        when (result.errorCode) {
            ErrorCode.SUCCESS -> {
                return ResponseData(ErrorCode.SUCCESS, null, result.data)
            }

            ErrorCode.OTHER_ERROR, ErrorCode.TIME_OUT -> {
                if (retryMax - 1 > 0) {
                    return voiceConvert(
                        filePath = filePath,
                        queryKey = queryKey,
                        seconds = seconds,
                        retryMax = retryMax - 1,
                        config = config,
                        header = header
                    )
                }
                // After exhausted OTHER_ERROR or TIME_OUT retries, the fetched data is still
                // returned alongside the code.
                return ResponseData(result.errorCode, null, result.data)
            }

            else -> {
                if (retryMax - 1 > 0) {
                    return voiceConvert(
                        filePath = filePath,
                        queryKey = "",
                        seconds = seconds,
                        retryMax = retryMax - 1,
                        config = config,
                        header = header
                    )
                }
                // Reported with the error code alone, with no operation label.
                PointsPlugin.reportInsufficientPoints(result.errorCode)
            }
        }
        return ResponseData(result.errorCode, null, result.data)
    }

    /**
     * Performs the same upload-then-fetch transcription against the same endpoint as voiceConvert.
     * Unlike voiceConvert, it sends lang through VoiceConvert02MultipartImpl and answers a null
     * path with OTHER_ERROR rather than INVALID.
     */
    suspend fun voiceConvert02(
        filePath: String?,
        lang: String = "",
        queryKey: String = "",
        seconds: String = "",
        config: AiServiceConfig = AiServiceConfig(App.getApp().getPoint(), 90000L),
        header: Map<String, Any?>,
        retryMax: Int = 1
    ): ResponseData {
        if (retryMax <= 0) {
            return ResponseData(ErrorCode.OTHER_ERROR, null, "")
        }
        // Sets consumeType on the shared config just as voiceConvert does, before the null-path
        // check.
        config.consumeType =
            if (seconds.isNotEmpty()) "voice_to_text" else "notes_stt"
        var result = AiServiceResultBean.fail()
        if (filePath == null) {
            return ResponseData(ErrorCode.OTHER_ERROR, null, "")
        }
        var queryKey = queryKey
        if (queryKey.isEmpty()) {
            result = ChatSubStepService.startUploadService(
                "v5/transcriptions",
                config,
                null,
                header,
                VoiceConvert02MultipartImpl(filePath, lang, seconds, config)
            )
            queryKey = result.data
        }
        if (queryKey.isNotEmpty()) {
            result = ChatSubStepService.startObtainService(queryKey, config, null, header)
        }
        when (result.errorCode) {
            ErrorCode.SUCCESS -> {
                return ResponseData(ErrorCode.SUCCESS, null, result.data)
            }

            ErrorCode.OTHER_ERROR, ErrorCode.TIME_OUT -> {
                if (retryMax - 1 > 0) {
                    return voiceConvert02(
                        filePath = filePath,
                        lang = lang,
                        queryKey = queryKey,
                        config = config,
                        header = header,
                        retryMax = retryMax - 1
                    )
                }
                return ResponseData(result.errorCode, null, result.data)
            }

            else -> {
                if (retryMax - 1 > 0) {
                    // Other codes clear the key so the audio is uploaded again on the next
                    // attempt.
                    return voiceConvert02(
                        filePath = filePath,
                        lang = lang,
                        queryKey = "",
                        config = config,
                        header = header,
                        retryMax = retryMax - 1
                    )
                }
                PointsPlugin.reportInsufficientPoints(result.errorCode)
            }
        }
        return ResponseData(result.errorCode, null, result.data)
    }
}
