/*
 * Builds the parts for an image question under the GPT_MINI action: the prompt text, the raw image
 * file and a signature over priority and action. Parts go in the order content, fileName,
 * head_img, decrypt, sign.
 */
package com.sysalor.aiservice.repository.multipart

import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceConfig
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.BufferedInputStream
import java.io.FileInputStream

public class ImageMultipartImpl(

    public var filePath: String,
    public var content: String = "What's in this picture?",
    public var aiServiceConfig: AiServiceConfig
) : Multipart {
    override fun aiFunType(): AiFunAction {
        return AiFunAction.GPT_MINI
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val list = mutableListOf<MultipartBody.Part>()
        val priority = if (aiServiceConfig.isVip) "99" else "50"

        list.add(MultipartBody.Part.createFormData("content", content))

        // The whole file is read into memory, and `use` closes the stream. A missing path throws
        // before any signing happens.
        val bytes = BufferedInputStream(FileInputStream(filePath), 8192).use { it.readBytes() }
        // The name always ends in ".png" whatever the file holds, and the same name is sent in
        // "fileName" and on the "head_img" part.
        val headImgName = "${System.currentTimeMillis()}_image.png"
        val requestBody = bytes.toRequestBody("app/octet-stream".toMediaTypeOrNull(), 0, bytes.size)

        list.add(MultipartBody.Part.createFormData("fileName", headImgName))
        list.add(MultipartBody.Part.createFormData("head_img", headImgName, requestBody))

        // Only the priority and action are signed; the content and image parts are not covered.
        val pair = ServiceConfigs.getDecryptAndSign(
            priority, aiFunType()
        )

        list.add(MultipartBody.Part.createFormData("decrypt", pair.first))
        list.add(MultipartBody.Part.createFormData("sign", pair.second))

        return list
    }
}
