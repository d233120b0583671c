/*
 * Builds a text-to-music request made only of decrypt and sign fields. Every request value,
 * including the priority itself and ServiceConfigs.serviceUUID, goes through getDecryptAndSign.
 */
package com.sysalor.aiservice.repository.multipart

import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceConfig
import com.sysalor.aiservice.bean.RequestData
import okhttp3.MultipartBody

class TextToMusicMultipartImpl(var requestData: RequestData,
    var aiServiceConfig: AiServiceConfig
) : Multipart {

    override fun aiFunType(): AiFunAction {
        return AiFunAction.TEXT_TO_MUSIC
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        // When requestData.plugins is 1, requestType is 3, the description is "[Instrumental]" and
        // the style is "system,input_txt"; for example, system "pop" with input "rainy night"
        // gives "pop,rainy night". Any other value sends type 1, with input_txt as the description
        // and system alone as the style. The priority is passed both as an argument and as a
        // signed pair.
        val priority = if(aiServiceConfig.isVip) "99" else "50"
        val parts = ArrayList<MultipartBody.Part>()

        // 加 密 + 加签
        val requestDecryptAndSign = ServiceConfigs.getDecryptAndSign(
            priority,
            aiFunType(),
             Pair("priority", priority),
            Pair("uId", ServiceConfigs.serviceUUID),
            Pair("requestType", if(requestData.plugins==1) 3 else 1),
            Pair("songDescription", if(requestData.plugins==1) "[Instrumental]" else requestData.input_txt),
            Pair("songStyle", if(requestData.plugins==1) "${requestData.system},${requestData.input_txt}" else requestData.system),
            Pair("pointId", aiServiceConfig.pointId),
            Pair("consumeType", aiServiceConfig.consumeType)
        )
        parts.add(MultipartBody.Part.createFormData("decrypt", requestDecryptAndSign.first))
        parts.add(MultipartBody.Part.createFormData("sign", requestDecryptAndSign.second))
        return parts
    }
}
