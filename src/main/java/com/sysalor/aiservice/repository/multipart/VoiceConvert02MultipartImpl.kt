/*
 * Builds the multipart form for the VOICE_CONVERT action from a voice file, passing language and
 * duration only through the signed parameters. getMultipartBodyParts attaches the file under a
 * timestamped name and closes it. It then calls ServiceConfigs.getDecryptAndSign with a fixed
 * platFormId, lang, pointId, seconds and consumeType, and appends the returned pair as decrypt and
 * sign.
 */
package com.sysalor.aiservice.repository.multipart

import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceConfig
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.FileInputStream

/**
 * lang and seconds never become form fields of their own; they reach the server only inside the
 * signed data.
 */
class VoiceConvert02MultipartImpl(
    var filePath: String,
    var lang: String,
    private val seconds: String,
    var aiServiceConfig: AiServiceConfig
) : Multipart {
    override fun aiFunType(): AiFunAction = AiFunAction.VOICE_CONVERT

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part>? {
        val multipartBodyParts = mutableListOf<MultipartBody.Part>()
        // Priority is "99" for VIP and "50" otherwise; it feeds only the signing call.
        val priority = if (aiServiceConfig.isVip) {
            "99"
        } else {
            "50"
        }
        // The whole file is read, and use closes the stream before getDecryptAndSign runs. A
        // missing file throws here, and no parts are returned.
        FileInputStream(filePath).use { fis ->
            val fileBytes = fis.readBytes()
            // The timestamp name, e.g. 12345_voice.mp4, labels both the fileName field and the
            // head_img file part.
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
        ServiceConfigs.getDecryptAndSign(
            priority,
            aiFunType(),
            "platFormId" to "OpenAIChatGPT-transcriptions",
            "lang" to lang,
            "pointId" to aiServiceConfig.pointId,
            "seconds" to seconds,
            "consumeType" to aiServiceConfig.consumeType,
        ).let {
            multipartBodyParts.add(MultipartBody.Part.createFormData("decrypt", it.first))
            multipartBodyParts.add(MultipartBody.Part.createFormData("sign", it.second))
        }
        // Parts come out as fileName, head_img, decrypt, sign. The list is never null despite the
        // nullable return type.
        return multipartBodyParts
    }
}
