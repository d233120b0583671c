/*
 * Builds a text-to-speech request. The signed pairs carry only the point id and consume type, and
 * the voice configuration JSON is sent as a plain content field after the decrypt and sign fields.
 */
package com.sysalor.aiservice.repository.multipart

import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceConfig
import com.obsavel.libgeneral.log.EnToolLog
import okhttp3.MultipartBody
import org.json.JSONObject

class TextToVoiceMultipartImpl(
    private val configJson: String,
    var aiServiceConfig: AiServiceConfig
) : Multipart {


    override fun aiFunType(): AiFunAction {
        return AiFunAction.TEXT_TO_VOICE
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val priority = if(aiServiceConfig.isVip) "99" else "50"
        val parts = ArrayList<MultipartBody.Part>()
        // Parsing through JSONObject makes a malformed configJson throw JSONException before any
        // part is built. The content field then holds the re-serialized JSON, not the caller's raw
        // string.
        val json = JSONObject(configJson)
        var content = json.toString()
        // 对数据进行加签&加密处理
        val extraData = arrayOf(
            Pair("pointId",aiServiceConfig.pointId),
            Pair("consumeType",aiServiceConfig.consumeType)
        )
        // The debug line logs the raw configJson next to the signed pairs, so the whole voice
        // configuration appears in the log.
        EnToolLog.d("积分", "json=$configJson,extraData=${extraData.contentToString()}")
        val requestDecryptAndSign = ServiceConfigs.getDecryptAndSign(priority,
            aiFunType(),
            *extraData
        )
        parts.add(MultipartBody.Part.createFormData("decrypt", requestDecryptAndSign.first))
        parts.add(MultipartBody.Part.createFormData("sign", requestDecryptAndSign.second))

        parts.add(MultipartBody.Part.createFormData("content", content))

        return parts
    }
}
