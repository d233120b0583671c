/*
 * Builds a translation request. The text to translate is a plain content field added first. The
 * source and target values go into the signed data with the point id and consume type, and the
 * result becomes the decrypt and sign fields.
 */
package com.sysalor.aiservice.repository.multipart

import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceConfig
import com.obsavel.libgeneral.log.EnToolLog
import okhttp3.MultipartBody

class TranslateMultipartImpl(
    var content: String,
    var source: String,
    var target: String,
    var aiServiceConfig: AiServiceConfig
) : Multipart {
    override fun aiFunType(): AiFunAction {
        return AiFunAction.TRANSLATE
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val parts = ArrayList<MultipartBody.Part>()

        // The priority is "99" for VIP configs and "50" otherwise; it is only passed to
        // getDecryptAndSign and never appears as its own field.
        val priority = if(aiServiceConfig.isVip) "99" else "50"

        //原文
        parts.add(MultipartBody.Part.createFormData("content", content))

        // 解密加签
        val extraData = arrayOf(
            Pair("source",source),
            Pair("target",target),
            Pair("pointId",aiServiceConfig.pointId),
            Pair("consumeType",aiServiceConfig.consumeType)
        )
        // The debug log prints the full text being translated along with the signed pairs.
        EnToolLog.d("积分", "content=$content,extraData=${extraData.contentToString()}")
        val signDecryptPair = ServiceConfigs.getDecryptAndSign(
            priority,
            aiFunType(), *extraData)
        parts.add(MultipartBody.Part.createFormData("decrypt", signDecryptPair.first))
        parts.add(MultipartBody.Part.createFormData("sign", signDecryptPair.second))
        return parts
    }
}
