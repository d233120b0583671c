/*
 * Builds the multipart form for a local edit request by compressing the source image and mask to
 * full-quality JPEG and uploading both to the bucket. When both uploads return a URL, the URLs are
 * signed together with the priority and the point and consume settings. If either URL is empty,
 * the raw JPEG bytes are attached as file parts instead, and only the priority and the point and
 * consume values are signed. The prompts go in a JSON "content" field in both cases.
 */
package com.sysalor.aiservice.repository.multipart.energy

import android.graphics.Bitmap
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceConfig
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bucket.Bucket
import com.sysalor.aiservice.repository.multipart.Multipart
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.ByteArrayOutputStream

/**
 * Every property is a var, so each call to getMultipartBodyParts reads the values current at that
 * moment.
 */
class LocalEditMultipartImpl(
    var source: Bitmap,
    var mask: Bitmap,
    var prompt: String,
    var negativePrompt: String = "",
    var aiServiceConfig: AiServiceConfig,
    var ssAnalysisMap: Map<String, Any>?,
    var options: AiServiceOptions?,
) : Multipart {
    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        // The priority is passed as a string: "99" for VIP users and "50" otherwise.
        val priority = if (aiServiceConfig.isVip) "99" else "50"
        val multipartBodyParts = arrayListOf<MultipartBody.Part>()
        val sourceBos = ByteArrayOutputStream()
        // The same byte buffer serves both the upload and any fallback file part.
        source.compress(Bitmap.CompressFormat.JPEG, 100, sourceBos)
        val maskBos = ByteArrayOutputStream()
        mask.compress(Bitmap.CompressFormat.JPEG, 100, maskBos)
        val jsonObject = JSONObject()
        jsonObject.put("prompt", prompt)
        jsonObject.put("negative_prompt", negativePrompt)

        // The tag of LOCAL_EDIT names the bucket folder for both uploads.
        val dirType = aiFunType().functionTag()
        // Each upload gets its own mutable copy of ssAnalysisMap, or null when the map is null.
        val imageUrl = Bucket.uploadFile(dirType, sourceBos.toByteArray(), ".jpg", ssAnalysisMap?.toMutableMap(), options)
        val maskUrl = Bucket.uploadFile(dirType, maskBos.toByteArray(), ".jpg", ssAnalysisMap?.toMutableMap(), options)
        val content = jsonObject.toString()
        // One failed upload is enough to send both images as bytes, even if the other URL was
        // obtained.
        if (imageUrl.isEmpty() || maskUrl.isEmpty()) {
            // An upload failed: send the raw image bytes in the request instead of the URLs
            multipartBodyParts.add(
                MultipartBody.Part.createFormData(
                    "image",
                    "${System.currentTimeMillis()}_source.jpg",
                    sourceBos.toByteArray().toRequestBody("app/octet-stream".toMediaTypeOrNull())
                )
            )
            multipartBodyParts.add(
                MultipartBody.Part.createFormData(
                    "mask",
                    "${System.currentTimeMillis()}_mask.jpg",
                    maskBos.toByteArray().toRequestBody("app/octet-stream".toMediaTypeOrNull())
                )
            )
            // No URLs exist here, so the signature covers only the priority, the function and the
            // point and consume values.
            val (decrypt, sign) = ServiceConfigs.getDecryptAndSign(
                priority,
                aiFunType(),
                "pointId" to aiServiceConfig.pointId,
                "consumeType" to aiServiceConfig.consumeType,
            )
            multipartBodyParts.add(MultipartBody.Part.createFormData("decrypt", decrypt))
            multipartBodyParts.add(MultipartBody.Part.createFormData("sign", sign))
            multipartBodyParts.add(MultipartBody.Part.createFormData("content", content))
        } else {
            // Both URLs go into the signed payload, so no file parts are added in this branch.
            val (decrypt, sign) = ServiceConfigs.getDecryptAndSign(priority,
                aiFunType(),
                "image" to imageUrl,
                "mask" to maskUrl,
                "pointId" to aiServiceConfig.pointId,
                "consumeType" to aiServiceConfig.consumeType)

            multipartBodyParts.add(MultipartBody.Part.createFormData("decrypt", decrypt))
            multipartBodyParts.add(MultipartBody.Part.createFormData("sign", sign))
            multipartBodyParts.add(MultipartBody.Part.createFormData("content", content))
        }
        // The list holds five parts in the fallback case and three otherwise.
        return multipartBodyParts
    }

    override fun aiFunType(): AiFunAction {
        return AiFunAction.LOCAL_EDIT
    }
}
