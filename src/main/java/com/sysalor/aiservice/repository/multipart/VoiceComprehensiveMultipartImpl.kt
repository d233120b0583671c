/*
 * Builds the multipart form for the VOICE_COMPREHENSIVE action from a recorded voice file and two
 * JSON strings. getMultipartBodyParts reads the whole file and attaches it under a timestamped
 * name. It then asks ServiceConfigs.getDecryptAndSign for a pair covering the priority, action
 * type, pointId and consumeType, and appends the pair as decrypt and sign. Both JSON strings are
 * added last and never go to the signer. Parts are sent in the order they are added.
 */
package com.sysalor.aiservice.repository.multipart

import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceConfig
import com.obsavel.libgeneral.log.EnToolLog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.FileInputStream

/**
 * filePath and aiServiceConfig are var and are read only when getMultipartBodyParts runs, so
 * changing them earlier changes which file is read and which VIP flag, pointId and consumeType are
 * used.
 */
class VoiceComprehensiveMultipartImpl(
    var filePath: String,
    private val configJson: String,
    private val voiceConfigJson: String,
    var aiServiceConfig: AiServiceConfig
) : Multipart {
    override fun aiFunType(): AiFunAction = AiFunAction.VOICE_COMPREHENSIVE

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part>? {

        // Priority passed to the signer is "99" for VIP accounts and "50" otherwise, sent as a
        // string.
        val priority = if (aiServiceConfig.isVip) {
            "99"
        } else {
            "50"
        }

        val multipartBodyParts = mutableListOf<MultipartBody.Part>()

        // use closes the stream even if reading or signing throws. A missing or unreadable path
        // makes FileInputStream throw, so the call fails with no list returned. The whole file is
        // held in memory.
        FileInputStream(filePath).use { fis ->
            val fileBytes = fis.readBytes()
            // One name, e.g. 12345_voice.mp4 for a clock reading of 12345 ms, labels both the
            // fileName text part and the uploaded file part, whatever the file's real format.
            val fileName = "${System.currentTimeMillis()}_voice.mp4"
            val fileRequestBody =
                fileBytes.toRequestBody("app/octet-stream".toMediaTypeOrNull(), 0, fileBytes.size)
            multipartBodyParts.add(MultipartBody.Part.createFormData("fileName", fileName))
            multipartBodyParts.add(
                MultipartBody.Part.createFormData(
                    "file_imgs",
                    fileName,
                    fileRequestBody
                )
            )

            val extraData = arrayOf(
                "pointId" to aiServiceConfig.pointId,
                "consumeType" to aiServiceConfig.consumeType
            )

            EnToolLog.e("积分", "json=$configJson,extraData=${extraData.contentToString()}")

            // Signing runs inside the use block, so the file stays open until the pair returns;
            // first becomes decrypt and second becomes sign.
            ServiceConfigs.getDecryptAndSign(
                priority,
                aiFunType(),
                *extraData,
            ).let {
                multipartBodyParts.add(MultipartBody.Part.createFormData("decrypt", it.first))
                multipartBodyParts.add(MultipartBody.Part.createFormData("sign", it.second))
            }

            // content and texttovoiceContent carry the JSON strings unchanged.
            multipartBodyParts.add(MultipartBody.Part.createFormData("content", configJson))
            multipartBodyParts.add(
                MultipartBody.Part.createFormData(
                    "texttovoiceContent",
                    voiceConfigJson
                )
            )
        }
        return multipartBodyParts
    }
}
