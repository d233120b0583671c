/*
 * Builds the multipart form for a local-edit AI request from a source bitmap, a mask bitmap and
 * prompt text. Both bitmaps are JPEG-compressed at quality 100 and passed to Bucket.uploadFile.
 * When both uploads return non-empty URLs, those URLs are signed into the "decrypt" payload.
 * Otherwise the raw JPEG bytes are attached as file parts. Either way, the prompts travel as a
 * JSON "content" part next to "decrypt" and "sign".
 */
package com.sysalor.aiservice.repository.multipart

import V3.a_2
import android.graphics.Bitmap
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bucket.Bucket
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.MultipartBody.Part.Companion.createFormData
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.ByteArrayOutputStream

class LocalEditMultipartImpl(
    var source: Bitmap,
    var mask: Bitmap,
    var prompt: String,
    var negativePrompt: String = "",
    var options: AiServiceOptions,
    private val pointId: String,
    private val consumeType: String,
) : Multipart {

    override fun aiFunType(): AiFunAction {
        return AiFunAction.LOCAL_EDIT
    }

    override suspend fun getMultipartBodyParts() : List<MultipartBody.Part> {
        // The level string is "99" when options.isVip is set and "50" otherwise, and both branches
        // pass it to getDecryptAndSign.
        val level = if (options.isVip) { "99" } else { "50" }
        val parts = ArrayList<MultipartBody.Part>()
        // Each compressed stream is kept so the same bytes can serve both the upload and the
        // fallback file part.
        val bytesSource = source.let { image ->
            ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        }
        val bytesMask = mask.let { image ->
            ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        }
        val jsonObject = JSONObject()
        jsonObject.put("prompt", prompt)
        jsonObject.put("negative_prompt", negativePrompt)
        // Both uploads run before the branch is chosen, so their bytes are uploaded even when the
        // fallback attaches them again.
        val urlSource = Bucket.uploadFile(aiFunType().functionTag(), bytesSource.toByteArray(), options)
        val urlMask = Bucket.uploadFile(aiFunType().functionTag(), bytesMask.toByteArray(), options)
        val content = jsonObject.toString()
        a_2.a.e("积分").a("aiFunAction=${aiFunType()},pointId=$pointId,consumeType=$consumeType")
        // If either upload yielded no URL, send the images themselves in the request
        if (urlSource.isEmpty() || urlMask.isEmpty()) {
            val nameSource = "${System.currentTimeMillis()}_source.jpg"
            val requestbodySource = bytesSource.let { image -> image.toByteArray().toRequestBody("app/octet-stream".toMediaTypeOrNull()) }
            parts.add(createFormData("image", nameSource, requestbodySource))
            val nameMask = "${System.currentTimeMillis()}_mask.jpg"
            val requestbodyMask = bytesMask.let { image -> image.toByteArray().toRequestBody("app/octet-stream".toMediaTypeOrNull()) }
            parts.add(createFormData("mask", nameMask, requestbodyMask))
            // In the fallback, the signed payload carries only pointId and consumeType, with no
            // image or mask entries.
            ServiceConfigs.getDecryptAndSign(level, aiFunType(), "pointId" to pointId, "consumeType" to consumeType).apply {
                parts.add(createFormData("decrypt", first))
                parts.add(createFormData("sign", second))
            }
            parts.add(createFormData("content", content))
        } else {
            // Here the URLs are signed under the keys "image" and "mask", alongside pointId and
            // consumeType.
            ServiceConfigs.getDecryptAndSign(level,
                aiFunType(),
                "image" to urlSource,
                "mask" to urlMask,
                "pointId" to pointId,
                "consumeType" to consumeType).apply {
                parts.add(createFormData("decrypt", first))
                parts.add(createFormData("sign", second))

            }
            parts.add(createFormData("content", content))
        }
        // The fallback yields the parts image, mask, decrypt, sign, content, and the URL path
        // yields decrypt, sign, content.
        return parts
    }
}
