/*
 * Builds the multipart form for the VOICE_CONVERT action in one of two signing modes, chosen by
 * advancedMode. getMultipartBodyParts attaches the whole voice file under a timestamped name. It
 * then signs either a set of recognition options or a fixed platFormId, each together with
 * pointId, seconds and consumeType. Whichever branch runs, the result is four parts: fileName,
 * head_img, decrypt and sign.
 */
package com.sysalor.aiservice.repository.multipart

import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceConfig
import com.sysalor.aiservice.util.AppUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.FileInputStream

/**
 * advancedMode defaults to false, so callers that omit it get the platFormId branch. filePath and
 * aiServiceConfig are var and are read only when getMultipartBodyParts runs.
 */
class VoiceConvertMultipartImpl(
    var filePath: String,
    private val advancedMode: Boolean = false,
    private val seconds: String,
    var aiServiceConfig: AiServiceConfig
) : Multipart {
    override fun aiFunType(): AiFunAction = AiFunAction.VOICE_CONVERT

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part>? {
        val multipartBodyParts = mutableListOf<MultipartBody.Part>()
        // Priority is "99" for VIP and "50" otherwise.
        val priority = if (aiServiceConfig.isVip) {
            "99"
        } else {
            "50"
        }
        // use closes the stream before signing, and a missing path makes FileInputStream throw so
        // nothing is returned. The name, e.g. 12345_voice.mp4, is shared by the fileName field and
        // the head_img part.
        FileInputStream(filePath).use { fis ->
            val fileBytes = fis.readBytes()
            val fileName = "${System.currentTimeMillis()}_voice.mp4"
            val fileRequestBody =
                fileBytes.toRequestBody("app/octet-stream".toMediaTypeOrNull(), 0, fileBytes.size)
            multipartBodyParts.add(MultipartBody.Part.createFormData("fileName", fileName))
            multipartBodyParts.add(
                MultipartBody.Part.createFormData(
                    "head_img",
                    fileName,
                    fileRequestBody
                )
            )

        }

        // Advanced mode signs use_itn, dirt_filter and use_punc as the boolean false and
        // caption_type as auto. It also signs the app language code, looked up when this runs, and
        // sends no platFormId.
        if (advancedMode) {
            ServiceConfigs.getDecryptAndSign(
                priority,
                aiFunType(),
                "use_itn" to  false,
                "dirt_filter" to  false,
                "language" to    AppUtil.getLanguageCode(),
                "caption_type" to  "auto",
                "use_punc" to  false,
                "pointId" to  aiServiceConfig.pointId,
                "seconds" to  seconds,
                "consumeType" to aiServiceConfig.consumeType,
            ).let {
                multipartBodyParts.add(MultipartBody.Part.createFormData("decrypt", it.first))
                multipartBodyParts.add(MultipartBody.Part.createFormData("sign", it.second))
            }
        } else {
            // Default mode signs only the fixed platFormId besides pointId, seconds and
            // consumeType; no language is sent.
            ServiceConfigs.getDecryptAndSign(
                priority,
                aiFunType(),
                "platFormId" to "OpenAIChatGPT",
                "pointId" to aiServiceConfig.pointId,
                "seconds" to seconds,
                "consumeType" to aiServiceConfig.consumeType,
            ).let {
                multipartBodyParts.add(MultipartBody.Part.createFormData("decrypt", it.first))
                multipartBodyParts.add(MultipartBody.Part.createFormData("sign", it.second))
            }
        }
        // Never null: both branches add decrypt and sign after the two file parts, in the same
        // order.
        return multipartBodyParts
    }
}
