/*
 * Builds a text-to-image request in which the style string is signed, alongside the point id,
 * consume type and a fixed check value of "3". The same style string is then repeated unencrypted
 * as the content field, after the decrypt and sign fields.
 */
package com.sysalor.aiservice.repository.multipart

import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceConfig
import okhttp3.MultipartBody

class TextToImageMultipartImpl(
    var style: String,
    var aiServiceConfig: AiServiceConfig
) : Multipart {

    override fun aiFunType(): AiFunAction {
        return AiFunAction.TEXT_TO_IMAGE
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val priority = if(aiServiceConfig.isVip) "99" else "50"
        val parts = ArrayList<MultipartBody.Part>()

        // 对数据进行加签&加密处理
        val extraData = listOf(
            Pair("style",style),
            Pair("pointId",aiServiceConfig.pointId),
            Pair("consumeType",aiServiceConfig.consumeType),
            Pair("check","3"))
        val requestDecryptAndSign = ServiceConfigs.getDecryptAndSign(priority,
            aiFunType(),
            *extraData.toTypedArray()
        )
        parts.add(MultipartBody.Part.createFormData("decrypt", requestDecryptAndSign.first))
        parts.add(MultipartBody.Part.createFormData("sign", requestDecryptAndSign.second))

        // 原样上传
        parts.add(MultipartBody.Part.createFormData("content", style))

        return parts
    }
}
