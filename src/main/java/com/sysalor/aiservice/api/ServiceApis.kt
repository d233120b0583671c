/*
 * Wraps calls to a remote AI service in suspend functions that build absolute endpoint URLs with
 * getUrl, call ApiService through RetrofitClient and turn the responses into plain values. Shared
 * state lives in ServiceConfigs: a cached service UUID with its timestamp, plus the public params
 * and multipart parts sent with requests. Result polling calls the download endpoint every 1.5
 * seconds until the code is no longer WAIT. File downloads stream a response body to disk through
 * saveFile or saveFileKt and retry recursively after a one-second pause. Bucket lookups attach a
 * fileKey built from a truncated SHA-256 of the server time plus the returned UUID.
 */
package com.sysalor.aiservice.api

import android.text.TextUtils
import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.bean.AiServiceResultBean
import com.sysalor.aiservice.bean.BucketInfo
import com.sysalor.aiservice.extensions.addParts
import com.sysalor.aiservice.extensions.log
import com.sysalor.aiservice.repository.multipart.Multipart
import com.sysalor.aiservice.util.AiServiceUtil
import com.sysalor.aiservice.util.EnvironmentUtil
import com.sysalor.net.RetrofitClient
import com.obsavel.libgeneral.log.EnToolLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object ServiceApis {

    /**
     * The endpoint paths are relative and carry no leading slash, so they only work after getUrl
     * prefixes them.
     */
    const val OCR = "v4/ocr"
    const val AI_CHAT = "v5/chatgpt"
    const val STT_TOKEN = "v5/token"
    const val TRANSLATE = "v5/translation"
    const val VOICE_CONVERT = "v5/transcriptions"
    const val GPT_GEMINI = "v5/mmchatgpt"
    const val VOICE_COMPREHENSIVE = "v5/comprehensive"
    const val TEXT_TO_VOICE = "v5/texttovoice"
    const val AI_CHAT_GPT_4 = "v5/chatgpt4"
    const val VOICE_CONVERT_CN = "v4/videocaption"
    const val TEXT_TO_MUSIC = "v3/texttomusic"
    const val CANCEL_TASK = "v3/cancelVideo"
    const val GPT_MINI = "v3/minigpt"
    const val GET_ASSISTANT_ID = "v5/assistantId"
    const val KNOWLEDGE_OPERATE = "v3/knowledge_operate"

    const val IMAGE_TO_IMAGE = "v3/imagetoimage"

    const val LOCAL_EDIT = "v3/localedit"

    const val TEXT_TO_IMAGE ="v3/texttoimage"

    val taskMap = hashMapOf<String, String>()

    /**
     * Hashes the concatenation time + imgUrl. Each byte becomes two lowercase hex digits, giving
     * 64 characters, and only the first 32 (the first 16 bytes) are kept. For example, time "123"
     * and imgUrl "xyz" hash the string "123xyz". If SHA-256 is unavailable, the raw concatenation
     * is returned untruncated.
     */
    private fun shortSha256(time: String, imgUrl: String): String {
        try {
            // 生成SHA-256哈希
            val digest = MessageDigest.getInstance("SHA-256")
            val hashBytes = digest.digest((time + imgUrl).toByteArray())

            // 将哈希字节数组转换为十六进制字符串
            val hexString = StringBuilder()
            for (b in hashBytes) {
                // For a Byte argument, %02x formats the unsigned value, so a negative byte such as
                // 0xAB gives "ab" and every byte yields exactly two characters.
                val hex = String.format("%02x", b)
                hexString.append(hex)
            }

            // 截取前32个字符
            return hexString.toString().substring(0, 32)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return time + imgUrl
    }

    /**
     * Runs on the IO dispatcher, creates missing directories and copies the body in 4 KB chunks.
     * On any Throwable it returns null instead of throwing. Both streams are closed in finally
     * whichever path is taken.
     */
    private suspend fun saveFile(body: ResponseBody, destFileDir: String, destFileName: String): File? {
        return withContext(Dispatchers.IO) {
            var `is`: InputStream? = null
            val buf = ByteArray(4096)
            var len = 0
            var fos: FileOutputStream? = null
            try {
                `is` = body.byteStream()
                val dir = File(destFileDir)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val file = File(dir, destFileName)
                fos = FileOutputStream(file)
                while ((`is`.read(buf).also { len = it }) != -1) {
                    // A cancelled coroutine stops copying here, and the file written so far is
                    // still flushed and returned.
                    if (!isActive) {
                        break
                    }
                    fos.write(buf, 0, len)
                }
                fos.flush()
                return@withContext file
            } catch (e: Throwable) {
                // Removes the partly written file so that the exists() short-circuit in
                // downloadFile02 cannot later treat it as a finished download.
                File(destFileDir, destFileName).delete()
                null
            } finally {
                try {
                    `is`?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Returns the cached UUID unless it is empty or older than MAX_TIME_INTERVAL. On a refresh,
     * the response data is stored with the current time. On any failure, the cache is cleared and
     * "" is returned, so callers must handle an empty UUID.
     */
    suspend fun updateServiceUUID(): String {
        return withContext(Dispatchers.IO) {
            val currentTimeMillis = System.currentTimeMillis()
            val localServiceUUID = ServiceConfigs.serviceUUID
            // 15分钟以上和无数据时更新
            if (currentTimeMillis - ServiceConfigs.serviceUUIDTimeStamp > ServiceConfigs.MAX_TIME_INTERVAL || localServiceUUID.isEmpty()) {
                try {
                    val response = RetrofitClient.instance.create(ApiService::class.java)
                        .getAiServiceUUID(url = getUrl("v5/getUuid"), params = ServiceConfigs.getPublicParams())
                    ServiceConfigs.updateServiceUUID(response.data, System.currentTimeMillis())
                    log("AiService", "更新服务UUID:成功" + response.data)
                    response.data
                } catch (throwable: Throwable) {
                    // Clearing both the value and the timestamp makes the next call refresh again,
                    // because the elapsed time since 0 exceeds the interval and the UUID is empty.
                    ServiceConfigs.updateServiceUUID("", 0L)
                    throwable.printStackTrace()
                    log("AiService", "更新服务UUID:失败")
                    ""
                }
            } else {
                log("AiService", "当前UUID:${localServiceUUID}")
                localServiceUUID
            }
        }
    }

    /**
     * Builds the request body with the public parts first and the caller's parts appended after
     * them. Exceptions are logged and not rethrown, so the caller cannot tell a failure from the
     * logged result.
     */
    suspend fun cancelTask(url: String, multipart: Multipart): Any? {
        return withContext(Dispatchers.IO) {
            try {
                // Shadows the relative path parameter with its absolute form.
                val url = getUrl(url)
                val publicBuilder: MultipartBody.Builder = ServiceConfigs.getPublicMultipartBodyBuilder()
                val apiMpb: List<MultipartBody.Part> = multipart.getMultipartBodyParts().orEmpty()
                publicBuilder.addParts(apiMpb)
                RetrofitClient.instance.create(ApiService::class.java).cancelTask(url, publicBuilder.build().parts)
            } catch (throwable: Throwable) {
                EnToolLog.e("AiService", throwable)
            }
        }
    }

    /**
     * Plain concatenation with no separator added, so a baseUrl ending in "/" plus "v4/ocr" gives
     * baseUrl + "v4/ocr".
     */
    fun getUrl(api: String) = AIServiceLib.baseUrl + api

    /**
     * Returns the token only when the code is SUCCESS and the data is non-empty, and "" otherwise,
     * never null. Network exceptions are not caught here and reach the caller.
     */
    suspend fun getSttToken(): String? {
        return withContext(Dispatchers.IO) {
            val url = getUrl(STT_TOKEN)
            val response = RetrofitClient.instance.create(ApiService::class.java).getSttToken(url)
            return@withContext if (response.code == ErrorCode.SUCCESS && !TextUtils.isEmpty(response.data)) {
                response.data
            } else ""
        }
    }

    /***
     *  检测是否下载过资源
     */
    tailrec suspend fun getServiceResultByKey(key: String): AiServiceResultBean? {
        // Waits before every request, so even the first check comes after 1.5 seconds. A WAIT code
        // recurses as a tail call, which tailrec turns into a loop with no stack growth. There is
        // no attempt limit: polling ends only on a non-WAIT code or when the coroutine is
        // cancelled during delay.
        delay(1500)
        val response = RetrofitClient.instance.create(ApiService::class.java).getServiceResult(getUrl("v5/downLoad/") + key)
        EnToolLog.d("AiService", "获取状态 message:${response.message}, code:${response.code}")
        // SUCCESS with empty data does not match here and falls to the last branch, yielding a
        // bean with code SUCCESS and empty data.
        return if (response.code == ErrorCode.SUCCESS && !TextUtils.isEmpty(response.data)) {
            AiServiceResultBean(ErrorCode.SUCCESS, "success", response.data)
        } else if (response.code == ErrorCode.WAIT) {
            return getServiceResultByKey(key)
        } else {
            AiServiceResultBean(response.code, response.message, "")
        }
    }

    /***
     * 下载资源
     */
    suspend fun downloadFile(
        url: String,
        destFileDir: String,
        retry: Int = 5,
        filePathParent: String = "ai"
    ): String {
        // Retry counts down to -1, so the default of 5 allows six attempts (5 through 0) before ""
        // is returned. Empty inputs return "" at once.
        if (retry < 0 || url.isEmpty() || destFileDir.isEmpty()) return ""
        try {
            val responseBody = RetrofitClient.instance.create(ApiService::class.java).downLoadFile(url)
            val externalStorageDirectory = EnvironmentUtil.getInternalStorageDirectory(AIServiceLib.context, filePathParent)
            // destFileDir is used as the file name, placed inside the storage directory named by
            // filePathParent. saveFileKt throws on I/O errors, and the catch below turns those
            // into retries.
            val localFile = saveFileKt(responseBody, "${externalStorageDirectory?.absolutePath}${File.separator}", destFileDir)
            if (!localFile?.absolutePath.isNullOrEmpty()) {
                return localFile?.absolutePath!!
            }
            delay(1000)
            EnToolLog.d("AiService", "下载失败进行重试 ,${retry - 1}")
            return downloadFile(url, destFileDir, retry - 1)
        } catch (throwable: Throwable) {
            delay(1000)
            return downloadFile(url, destFileDir, retry - 1)
        }
    }

    /**
     * Names the file after the URL and returns an existing file at once without any network call,
     * even when retry is already negative. Otherwise it downloads through saveFile, which deletes
     * partial files on error, and retries the same way downloadFile does.
     */
    suspend fun downloadFile02(
        url: String,
        destFileDir: String,
        retry: Int = 5,
    ): String {
        val fileName = AiServiceUtil.getFileNameFromUrl(url)
        val outFile = File(destFileDir,fileName)
        if (outFile.exists()){
            return outFile.absolutePath
        }
        try {
            // This check sits after the existence test, so a cached file is still found on the
            // final call.
            if (retry < 0) return ""
            val responseBody = RetrofitClient.instance.create(ApiService::class.java).downLoadFile(url)
            val localFile = saveFile(responseBody, destFileDir,fileName)
            if (!localFile?.absolutePath.isNullOrEmpty()) {
                return localFile?.absolutePath!!
            }
            delay(1000)
            EnToolLog.d("AiService", "下载失败进行重试 ,${retry - 1}")
            return downloadFile02(url, destFileDir, retry - 1)
        } catch (throwable: Throwable) {
            delay(1000)
            return downloadFile02(url, destFileDir, retry - 1)
        }
    }

    /**
     * Unlike saveFile, this has no catch: exceptions propagate and a partly written file stays on
     * disk. The return type is non-null.
     */
    suspend fun saveFileKt(responseBody: ResponseBody, destFileDir: String, destFileName: String): File {
        return withContext(Dispatchers.IO) {
            val start = System.currentTimeMillis()
            val buffer = ByteArray(1024 * 4)
            var input: InputStream? = null
            var output: FileOutputStream? = null
            try {
                input = responseBody.byteStream()
                val destFile = File(destFileDir)
                if (!destFile.exists()) {
                    destFile.mkdirs()
                }
                val objectFile = File(destFile, destFileName)
                output = FileOutputStream(objectFile)
                var read = 0
                // read runs before isActive is checked, so on cancellation one chunk is read and
                // dropped, and the loop then ends with the partial file returned.
                while (input.read(buffer).also { read = it } != -1 && isActive) {
                    output.write(buffer, 0, read)
                }
                output.flush()
                objectFile
            } finally {
                try {
                    input?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    output?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /***
     * 获取bucket信息
     */
    suspend fun getBucketInfo(functionTag: String, suffix:String): BucketInfo?{
        // Adds functionTag to the public params before requesting bucket data. The result is
        // non-null only when other exists and isEnable() is true; request or parse failures give
        // null. For example, functionTag "ocr", appId "A" and suffix ".png" give a fileKey of
        // "ocr/A/" + 32 hex characters + ".png".
        return withContext(Dispatchers.IO){
            try {
                val publicParams = ServiceConfigs.getPublicParams()
                publicParams["functionTag"]=functionTag
                val response = RetrofitClient.instance.create(ApiService::class.java).getBucketInfo(getUrl("v4/getUuid"),publicParams)
                return@withContext try {
                    // A missing UUID falls back to "", so the hash is then computed from the
                    // server time alone.
                    val uuid = response.data ?: ""
                    response.other?.let {
                        it.fileKey = "$functionTag/${AIServiceLib.appId}/${shortSha256(response.currentTime.toString(),uuid)}${suffix}"
                    }
                    if (response.other?.isEnable() == true) response.other else null
                }catch (e: Exception){
                    e.printStackTrace()
                    null
                }
            }catch (e:Exception){
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * Behaves like the suffix overload called with ".webp": same request, same enable check and
     * same fileKey layout.
     */
    suspend fun getBucketInfo(functionTag: String): BucketInfo? {
        return withContext(Dispatchers.IO) {
           try {
               val publicParams = ServiceConfigs.getPublicParams()
               publicParams["functionTag"] = functionTag
               val response =
                   RetrofitClient.instance.create(ApiService::class.java).getBucketInfo(getUrl("v4/getUuid"), publicParams)
               return@withContext try {
                   val uuid = response.data ?: ""
                   response.other?.let {
                       it.fileKey = "$functionTag/${AIServiceLib.appId}/${
                           shortSha256(
                               response.currentTime.toString(),
                               uuid
                           )
                       }" + ".webp"
                   }
                   if (response.other?.isEnable() == true) response.other else null
               } catch (e: Exception) {
                   e.printStackTrace()
                   null
               }
           }catch (e:Exception){
               e.printStackTrace()
               null
           }
        }
    }

}
