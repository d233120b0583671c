/*
 * Prepares an OCR request from an image on disk. The file is decoded, re-encoded as JPEG, and
 * offered to Bucket.uploadFile. When that returns a key, only the key is sent, folded into the
 * signed data; otherwise the JPEG bytes themselves are attached under a generated file name. Both
 * paths end with decrypt and sign fields built from the priority, point id and consume type.
 */
package com.sysalor.aiservice.repository.multipart

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceConfig
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bucket.Bucket
import com.obsavel.libgeneral.log.EnToolLog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream
import java.io.IOException

class OcrMultipartImpl(
    private val filePath: String,
    var aiServiceConfig: AiServiceConfig,
    var ssAnalysisMap: MutableMap<String,Any>?,
    var options: AiServiceOptions?
) : Multipart {

    override fun aiFunType(): AiFunAction {
        return AiFunAction.OCR
    }

    override suspend fun getMultipartBodyParts(): List<MultipartBody.Part> {
        val priority = if(aiServiceConfig.isVip) "99" else "50"

        val parts = ArrayList<MultipartBody.Part>()
        val baos = ByteArrayOutputStream()
        // decodeFile returns null for a missing or undecodable file, which is turned into an
        // IOException so that no request parts are built.
        val bitmap = BitmapFactory.decodeFile(filePath)
            ?: throw IOException("Cannot decode image file: $filePath")
        // The JPEG bytes stay in baos; they are read once for the upload and again in the fallback
        // branch, and each toByteArray call returns a fresh copy.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)

        val fileKey = Bucket.uploadFile(aiFunType().functionTag(),baos.toByteArray(),options, ssAnalysisMap)
        EnToolLog.d("积分", "aiFunAction=${aiFunType()},pointId=${aiServiceConfig.pointId},consumeType=${aiServiceConfig.consumeType}")

        // 上传失败时直接以文件形式提交
        if (fileKey.isEmpty()) {
            // The name is the current epoch milliseconds followed by "_ai_ocr.jpg". It is sent
            // both as its own imageFileName field and as the file name of the head_img part.
            val imgName = "${System.currentTimeMillis()}_ai_ocr.jpg"

            // 图片文件名
            parts.add(
                MultipartBody.Part.createFormData(
                    "imageFileName",
                    imgName
                )
            )

            // 图片文件
            val requestHeadImg: RequestBody =
                RequestBody.create("app/octet-stream".toMediaTypeOrNull(), baos.toByteArray())
            parts.add(
                MultipartBody.Part.createFormData(
                    "head_img",
                    imgName,
                    requestHeadImg
                )
            )


            // Without an uploaded key, head_img is absent from the signed pairs, because the image
            // travels as the raw file part added above.
            val requestDecryptAndSign = ServiceConfigs.getDecryptAndSign(priority,
                aiFunType(),
                Pair("pointId",aiServiceConfig.pointId),
                Pair("consumeType",aiServiceConfig.consumeType),
            )

            parts.add(MultipartBody.Part.createFormData("decrypt", requestDecryptAndSign.first))
            parts.add(MultipartBody.Part.createFormData("sign", requestDecryptAndSign.second))
        } else {
            // 进行解密处理
            val requestDecryptAndSign = ServiceConfigs.getDecryptAndSign(priority,
                aiFunType(),
                Pair("head_img",fileKey),
                Pair("pointId",aiServiceConfig.pointId),
                Pair("consumeType",aiServiceConfig.consumeType),
            )

            parts.add(MultipartBody.Part.createFormData("decrypt", requestDecryptAndSign.first))
            parts.add(MultipartBody.Part.createFormData("sign", requestDecryptAndSign.second))
        }
        return parts
    }
}
