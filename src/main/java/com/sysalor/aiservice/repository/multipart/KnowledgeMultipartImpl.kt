/*
 * Builds the multipart form for a knowledge operation. The operate type and content travel as
 * plain form fields. The point id, consume type and current user id are handed to
 * ServiceConfigs.getDecryptAndSign together with a priority, and the returned pair becomes the
 * decrypt and sign fields.
 */
package com.sysalor.aiservice.repository.multipart

import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceConfig
import com.sysalor.aiservice.util.AppUtil
import okhttp3.MultipartBody

class KnowledgeMultipartImpl(
    private val operateType: String,
    private val content: String,
    var aiServiceConfig: AiServiceConfig
): Multipart {
    override fun aiFunType(): AiFunAction {
       return AiFunAction.KNOWLEDGE_OPERATE
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val parts = ArrayList<MultipartBody.Part>()

        // VIP configs get priority "99" and all others get "50"; this string is the first argument
        // of getDecryptAndSign, not a form field of its own.
        val priority = if(aiServiceConfig.isVip) "99" else "50"

        parts.add(MultipartBody.Part.createFormData("operateType", operateType))
        parts.add(MultipartBody.Part.createFormData("content", content))

        // 解密加签
        val extraData = listOf(
            Pair("pointId",aiServiceConfig.pointId),
            Pair("consumeType",aiServiceConfig.consumeType),
            Pair("userId",AppUtil.getUserId()),
        )
        val signDecryptPair = ServiceConfigs.getDecryptAndSign(priority,
            aiFunType(),
            *extraData.toTypedArray()
        )
        parts.add(MultipartBody.Part.createFormData("decrypt", signDecryptPair.first))
        parts.add(MultipartBody.Part.createFormData("sign", signDecryptPair.second))

        return parts
    }
}
