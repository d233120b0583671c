package com.sysalor.aiservice.service

import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.api.ServiceApis
import com.sysalor.aiservice.bean.AiServiceConfig
import com.sysalor.aiservice.bean.RequestData
import com.sysalor.aiservice.bean.ResponseData
import com.sysalor.aiservice.repository.multipart.ChatMultipartImpl
import com.sysalor.aiservice.repository.multipart.VoiceConvertMultipartImpl
import com.sysalor.aiservice.util.StringUtil
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import listener.PointErrorListener
import listener.StateChangeListener

/**
 * The library's own chat and speech-token calls; the listeners are those AIServiceLib.init binds.
 */
object ChatService {
    /**
     * AIServiceLib.init sets these; while they are null, state and point events go nowhere.
     */
    var stateChangeListener: StateChangeListener? = null
    var pointErrorListener: PointErrorListener? = null

    /**
     * The speech-recognition token, or "" when the server gives none or can't be reached.
     */
    suspend fun getSttToken(): String? = try {
        ServiceApis.getSttToken()
    } catch (e: CancellationException) {
        // Rethrown so a cancelled caller is not turned into an empty token.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

    /**
     * Sends one chat job and returns the server's reply, errorType SUCCESS or the failing code.
     * A voice file at filePath is transcribed first and becomes the input. The history is cut to
     * the size limit, and by a quarter more each time the server finds the chat too long.
     */
    suspend fun sendMessage(requestData: RequestData, filePath: String): ResponseData {
        val config = AiServiceConfig(AIServiceLib.isVip)
        val header = mapOf<String, Any?>("action" to "chat")
        if (filePath.isNotEmpty()) {
            val voice = ChatSubStepService.startService(ServiceApis.VOICE_CONVERT, config, null, header,
                VoiceConvertMultipartImpl(filePath, seconds = "", aiServiceConfig = config))
            // A failed transcription ends the chat with its code, and no chat is sent.
            if (voice.errorCode != ErrorCode.SUCCESS) return ResponseData(voice.errorCode, null, "")
            requestData.input_txt = voice.data
        }
        // 6000 bounds the first send.
        var request = StringUtil.limitRequest(requestData, 6000)
        while (true) {
            val result = ChatSubStepService.startService(ServiceApis.AI_CHAT, config, null, header,
                ChatMultipartImpl(Gson().toJson(request), aiServiceConfig = config))
            // Trimming stops at fewer than 4 history items; after that CHAT_TOO_LONG is returned
            // as the failure code.
            if (result.errorCode == ErrorCode.CHAT_TOO_LONG && request.history_data.size >= 4) {
                request = StringUtil.limitRequest(request)
                continue
            }
            if (result.errorCode != ErrorCode.SUCCESS) return ResponseData(result.errorCode, null, "")
            // An unparsable reply, or a null from Gson on an empty one, gives OTHER_ERROR.
            val response = try {
                Gson().fromJson(result.data, ResponseData::class.java)
            } catch (e: Exception) {
                null
            } ?: return ResponseData(ErrorCode.OTHER_ERROR, null, "")
            // Any errorType the server put in is replaced, because reaching here means the job
            // succeeded.
            response.errorType = ErrorCode.SUCCESS
            return response
        }
    }
}
