/*
 * Builds an image-to-image request. The source file is decoded to a bitmap, JPEG-encoded at
 * quality 100 and uploaded through Bucket.uploadFile. When the upload returns a URL, that URL is
 * signed as "head_img"; when it returns an empty string, the encoded bytes are attached as a file
 * part instead. In both cases the config JSON, with a denoising strength derived from similar,
 * goes in "content", and decrypt and sign come from ServiceConfigs.getDecryptAndSign.
 */
package com.sysalor.aiservice.repository.multipart

import android.graphics.Bitmap
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceConfig
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bucket.Bucket
import com.sysalor.aiservice.util.AiServiceBitmapUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.ByteArrayOutputStream

public class Image2ImageMultipartImpl(

    public var filePath: String,
    public var configJson: String,
    public var similar: Float,
    public var aiServiceConfig: AiServiceConfig,
    public var ssAnalysisMap: Map<String, Any>?,
    public var options: AiServiceOptions?
) : Multipart {

    override fun aiFunType(): AiFunAction {
        return AiFunAction.IMAGE_TO_IMAGE
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val priority = if (aiServiceConfig.isVip) "99" else "50"
        val list = mutableListOf<MultipartBody.Part>()

        //上传文件
        val sourceImgByteArray = ByteArrayOutputStream()
        val sourceBitmap = AiServiceBitmapUtil.decodePath(filePath, 640, 640)

        // The same byte buffer feeds both the upload and the fallback file part, so the image is
        // encoded only once.
        sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, sourceImgByteArray)

        val jsonParams = JSONObject(configJson)
        // similar is a percentage turned around into a strength: similar 30 gives 1 - 0.3, about
        // 0.7, and 100 gives 0. The value is stored as a string.
        val strength = 1 - (similar / 100)
        jsonParams.put("denoising_strength", strength.toString())

        // A missing or non-string "model" entry gives an empty platform id.
        val platformId = jsonParams.opt("model") as? String ?: ""


        //先上传图片
        val url = Bucket.uploadFile(
            aiFunType().functionTag(),
            sourceImgByteArray.toByteArray(),
            options,
            ssAnalysisMap?.toMutableMap()
        )

        // On the fallback path, a timestamped name is sent both in "imageFileName" and as the file
        // name of the "head_img" part, and the signed params carry no image URL.
        if (url.isEmpty()) {
            val headImgName = System.currentTimeMillis().toString() + "_ai_painting.jpg"
            list.add(MultipartBody.Part.createFormData("imageFileName", headImgName))
            list.add(
                MultipartBody.Part.createFormData(
                    "head_img", headImgName,

                    RequestBody.create(
                        "app/octet-stream".toMediaTypeOrNull(),
                        sourceImgByteArray.toByteArray()
                    )
                )
            )
            //还是按照原来的方式走
            val pair = ServiceConfigs.getDecryptAndSign(
                priority, aiFunType(),
                "platFormId" to platformId,
                "pointId" to aiServiceConfig.pointId,
                "consumeType" to aiServiceConfig.consumeType
            )
            list.add(MultipartBody.Part.createFormData("decrypt", pair.first))
            list.add(MultipartBody.Part.createFormData("sign", pair.second))
            list.add(MultipartBody.Part.createFormData("content", jsonParams.toString()))
        } else {
            //走新的方式
            val pair = ServiceConfigs.getDecryptAndSign(
                priority, aiFunType(),
                "platFormId" to platformId,
                "head_img" to url,
                "pointId" to aiServiceConfig.pointId,
                "consumeType" to aiServiceConfig.consumeType
            )
            list.add(MultipartBody.Part.createFormData("decrypt", pair.first))
            list.add(MultipartBody.Part.createFormData("sign", pair.second))
            list.add(MultipartBody.Part.createFormData("content", jsonParams.toString()))
        }

        return list
    }
}
