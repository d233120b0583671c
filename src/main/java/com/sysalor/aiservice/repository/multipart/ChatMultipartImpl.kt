/*
 * Builds chat request parts. The message travels as a plain "content" part, while model, point id,
 * consume type and an optional chat model go with the priority to the signing call, whose result
 * fills "decrypt" and "sign".
 */
package com.sysalor.aiservice.repository.multipart

import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceConfig
import okhttp3.MultipartBody

public class ChatMultipartImpl(
    public var message: String,
    private val chatModel: String = "",
    private val model: String = "16k",
    public var aiServiceConfig: AiServiceConfig
) : Multipart {


    override fun aiFunType(): AiFunAction {
        return AiFunAction.AI_CHAT
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val list = mutableListOf<MultipartBody.Part>()
        val priority = if (aiServiceConfig.isVip) "99" else "50"
        list.add(MultipartBody.Part.createFormData("content", message))
        // chatModel is added only when it is not empty, so with its "" default the signed set has
        // three keys; model defaults to "16k".
        val params = mutableListOf<Pair<String, Any>>().apply {
            add("model" to model)
            add("pointId" to aiServiceConfig.pointId)
            add("consumeType" to aiServiceConfig.consumeType)
            if (chatModel.isNotEmpty()) {
                add("chatModel" to chatModel)
            }
        }
        // The list is spread into the vararg parameter in the order it was built.
        val pair = ServiceConfigs.getDecryptAndSign(
            priority,
            aiFunType(),
            *(params.toTypedArray())
        )
        list.add(MultipartBody.Part.createFormData("decrypt", pair.first))
        list.add(MultipartBody.Part.createFormData("sign", pair.second))

        return list
    }
}
