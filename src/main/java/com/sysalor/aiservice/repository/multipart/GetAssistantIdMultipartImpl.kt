/*
 * Builds the parts for an assistant-id request. The config JSON is parsed and sent back as text in
 * "content", while the signing call receives only the priority and action. Parts go in the order
 * decrypt, sign, content.
 */
package com.sysalor.aiservice.repository.multipart

import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceConfig
import okhttp3.MultipartBody
import org.json.JSONObject

public class GetAssistantIdMultipartImpl(
    private val configJson: String,
    public var aiServiceConfig: AiServiceConfig,
) : Multipart {

    override fun aiFunType(): AiFunAction {
        return AiFunAction.GET_ASSISTANT_ID
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val priority = if (aiServiceConfig.isVip) "99" else "50"
        val list = mutableListOf<MultipartBody.Part>()

        // Parsing first makes a malformed configJson throw a JSONException before any signing, and
        // the text sent is org.json's re-serialization rather than the input string.
        val jsonParams = JSONObject(configJson)
        val pair = ServiceConfigs.getDecryptAndSign(priority, aiFunType())
        list.add(MultipartBody.Part.createFormData("decrypt", pair.first))
        list.add(MultipartBody.Part.createFormData("sign", pair.second))

        list.add(MultipartBody.Part.createFormData("content", jsonParams.toString()))

        return list
    }
}
