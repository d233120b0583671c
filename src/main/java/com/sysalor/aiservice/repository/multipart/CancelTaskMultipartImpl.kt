/*
 * Builds the form parts for a cancel-task request. The file id and priority go to
 * ServiceConfigs.getDecryptAndSign, and the pair it returns becomes the "decrypt" and "sign"
 * fields. No file or content part is sent, so the body always has exactly two parts.
 */
package com.sysalor.aiservice.repository.multipart

import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceConfig
import okhttp3.MultipartBody

public class CancelTaskMultipartImpl(
    public var fileId: String,
    public var aiServiceConfig: AiServiceConfig,
) : Multipart {

    override fun aiFunType(): AiFunAction {
        return AiFunAction.CANCEL_TASK
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        // "99" marks a VIP request and "50" any other; the same priority is passed to the signing
        // call.
        val priority = if (aiServiceConfig.isVip) "99" else "50"

        val list = mutableListOf<MultipartBody.Part>()
        val pair = ServiceConfigs.getDecryptAndSign(
            priority,
            aiFunType(),
            "fileId" to fileId
        )
        // As in every request type here, the first value of the pair goes to "decrypt" and the
        // second to "sign".
        list.add(MultipartBody.Part.createFormData("decrypt", pair.first))
        list.add(MultipartBody.Part.createFormData("sign", pair.second))

        return list
    }
}
