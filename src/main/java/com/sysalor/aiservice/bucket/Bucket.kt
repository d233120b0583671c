/*
 * Uploads image bytes or an existing file to a storage bucket and returns the string that
 * Aws.uploadFile produces, or "" when nothing was uploaded. Each overload switches to
 * Dispatchers.IO and fetches credentials, bucket name, region and key from
 * ServiceApis.getBucketInfo. The byte overloads first write the bytes to a temp file under
 * AIServiceLib.tempFolder named by the current millis. A failed attempt waits one second and calls
 * the same overload again with retry - 1. The three overloads taking options and ssAnalysisMap
 * also write "status" and "#duration" into the caller's map and report them as "ai_bucket_upload"
 * events.
 */
package com.sysalor.aiservice.bucket

import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.api.ServiceApis
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bucket.aws.Aws
import com.sysalor.aiservice.extensions.analysis
import com.sysalor.aiservice.extensions.ssAnalysis
import com.sysalor.aiservice.util.FileUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object Bucket {

    const val BUCKET_ERROR_UPLOAD_FAIL = "bucket upload fail"

    /**
     * 上传文件
     * @param functionTag 功能接口对应的标识
     * @param bytes 图片字节数组
     * @param retry 重试次数
     *
     * @return 文件在桶中的key
     */
    suspend fun uploadFile(functionTag: String, bytes: ByteArray?, retry: Int = 3): String {
        return withContext(Dispatchers.IO) {
            // This overload never reports events, and reaching retry <= 0 just yields "". With the
            // default retry of 3, the calls run at retry 3, 2 and 1, and the call at 0 stops, so
            // there are at most three upload attempts.
            if (!AIServiceLib.isBucketEnable || retry <= 0 || bytes == null) return@withContext ""

            // 将字节数组存储为临时文件
            val tempFilePath = AIServiceLib.tempFolder + File.separator + System.currentTimeMillis() + ".webp"
            // The ".webp" extension is fixed, whatever format the bytes are in.
            val saved = FileUtil.byteArrayToFile(bytes, tempFilePath)
            // Here a failed write ends the call at once without spending the remaining retries.
            if (!saved) return@withContext ""

            // Missing bucket info also returns "" straight away rather than retrying.
            val bucketInfo = ServiceApis.getBucketInfo(functionTag) ?: return@withContext ""

            var uploadedUrl = ""
            // Only type "1" uploads. Any other type leaves uploadedUrl empty, so it goes through
            // every retry before giving up.
            if (bucketInfo.bucketType == "1") {
                // The temp file and the server-given fileKey are handed to Aws.uploadFile, and the
                // string it returns is the result of this method.
                uploadedUrl = Aws.uploadFile(bucketInfo.accessKey, bucketInfo.secretKey, bucketInfo.bucketName, bucketInfo.region, File(tempFilePath), bucketInfo.fileKey)
            } else if (bucketInfo.bucketType == "2") {
                // 类型 "2" 暂无上传实现
            }

            if (uploadedUrl.isEmpty()) {
                // Each retry writes a fresh temp file, because the recursive call repeats the
                // whole flow. With three failures, about three seconds of delay pass before ""
                // comes back.
                delay(1000L)
                uploadFile(functionTag, bytes, retry - 1)
            } else {
                uploadedUrl
            }
        }
    }

    /**
     * 上传文件
     * @param functionTag 功能接口对应的标识
     * @param bytes 图片字节数组
     * @param retry 重试次数
     * @param startTime 上传开始时间，用于计算耗时
     * @return 文件在桶中的key
     */
    suspend fun uploadFile(functionTag: String, bytes: ByteArray?, options: AiServiceOptions?, ssAnalysisMap: MutableMap<String, Any>?, retry: Int = 3, startTime: Long = System.currentTimeMillis()): String {
        // Same flow as the overload above, but it also reports start, success and failure events.
        // The retry recursion carries the same ssAnalysisMap and the first call's startTime.
        return withContext(Dispatchers.IO) {
            try {
                // Disabled buckets and null bytes return "" without any event, so no failure is
                // reported for them.
                if (!AIServiceLib.isBucketEnable || bytes == null) return@withContext ""
                // The failure event is reported only here, once the retries are used up. Its
                // "#duration" spans every attempt and delay since the first call, because startTime
                // is passed on unchanged.
                if (retry <= 0) {
                    analysis(options?.bucketUploadFail)
                    ssAnalysisMap?.put("status", "失败")
                    ssAnalysisMap?.put("#duration", System.currentTimeMillis() - startTime)
                    ssAnalysis("ai_bucket_upload", ssAnalysisMap)
                    return@withContext ""
                }
                // The start event is sent on every attempt, so the map's "status" goes back to
                // "开始" before each try.
                analysis(options?.bucketUploadStart)
                ssAnalysisMap?.put("status", "开始")
                ssAnalysis("ai_bucket_upload", ssAnalysisMap)
                // 将字节数组存储为临时文件
                val tempFilePath = AIServiceLib.tempFolder + File.separator + System.currentTimeMillis() + ".webp"
                val saved = FileUtil.byteArrayToFile(bytes, tempFilePath)
                // Unlike the first overload, a failed temp-file write spends one retry and tries
                // again.
                if (!saved) {
                    delay(1000L)
                    return@withContext uploadFile(functionTag, bytes, options, ssAnalysisMap, retry - 1, startTime)
                }
                val bucketInfo = ServiceApis.getBucketInfo(functionTag)
                // A null bucket info also spends one retry rather than ending the call.
                if (bucketInfo == null) {
                    delay(1000L)
                    return@withContext uploadFile(functionTag, bytes, options, ssAnalysisMap, retry - 1, startTime)
                }

                // A bucket type other than "1" leaves uploadedUrl empty and falls through to the
                // retry below.
                var uploadedUrl = ""
                if (bucketInfo.bucketType == "1") {
                    uploadedUrl = Aws.uploadFile(bucketInfo.accessKey, bucketInfo.secretKey, bucketInfo.bucketName, bucketInfo.region, File(tempFilePath), bucketInfo.fileKey)
                } else if (bucketInfo.bucketType == "2") {
                    // 类型 "2" 暂无上传实现
                }
                if (uploadedUrl.isNotEmpty()) {
                    // The success "#duration" is measured from the first call's startTime, so it
                    // includes earlier failed attempts and their one-second delays.
                    analysis(options?.bucketUploadSuccess)
                    ssAnalysisMap?.put("status", "成功")
                    ssAnalysisMap?.put("#duration", System.currentTimeMillis() - startTime)
                    ssAnalysis("ai_bucket_upload", ssAnalysisMap)
                    return@withContext uploadedUrl
                }

                // Reached when the bucket type is not "1" or Aws.uploadFile returned an empty
                // string.
                delay(1000L)
                uploadFile(functionTag, bytes, options, ssAnalysisMap, retry - 1, startTime)

            } catch (e: Exception) {
                // Any exception thrown by the reporting calls, the file write, the bucket lookup
                // or the upload is printed and counted as one failed attempt.
                e.printStackTrace()
                delay(1000L)
                uploadFile(functionTag, bytes, options, ssAnalysisMap, retry - 1, startTime)
            }
        }
    }

    /**
     * 上传文件
     * @param functionTag 功能接口对应的标识
     * @param bytes 图片字节数组
     * @param suffix 临时文件的后缀，同时用于获取桶信息
     * @param retry 重试次数
     * @param startTime 上传开始时间，用于计算耗时
     * @return 文件在桶中的key
     */
    suspend fun uploadFile(functionTag: String, bytes: ByteArray?, suffix: String, ssAnalysisMap: MutableMap<String, Any>?, options: AiServiceOptions?, retry: Int = 3, startTime: Long = System.currentTimeMillis()): String {
        // Here the suffix is appended directly to the millis in the temp-file name, so it has to
        // carry its own dot. For example, ".png" gives "<millis>.png". The same suffix is also
        // sent to getBucketInfo.
        return withContext(Dispatchers.IO) {
            try {
                if (!AIServiceLib.isBucketEnable || bytes == null) return@withContext ""
                // Failure is reported once, when retries run out, with the same status and
                // duration keys as the overload above.
                if (retry <= 0) {
                    analysis(options?.bucketUploadFail)
                    ssAnalysisMap?.put("status", "失败")
                    ssAnalysisMap?.put("#duration", System.currentTimeMillis() - startTime)
                    ssAnalysis("ai_bucket_upload", ssAnalysisMap)
                    return@withContext ""
                }
                analysis(options?.bucketUploadStart)
                ssAnalysisMap?.put("status", "开始")
                ssAnalysis("ai_bucket_upload", ssAnalysisMap)
                // 将字节数组存储为临时文件
                val tempFilePath = AIServiceLib.tempFolder + File.separator + System.currentTimeMillis() + suffix
                // Every attempt writes a new temp file, whether the previous attempt failed at the
                // write, the lookup or the upload.
                val saved = FileUtil.byteArrayToFile(bytes, tempFilePath)
                if (!saved) {
                    delay(1000L)
                    return@withContext uploadFile(functionTag, bytes, suffix, ssAnalysisMap, options, retry - 1, startTime)
                }
                // Unlike the other byte overload, the bucket lookup here also receives the suffix.
                val bucketInfo = ServiceApis.getBucketInfo(functionTag, suffix)
                if (bucketInfo == null) {
                    delay(1000L)
                    return@withContext uploadFile(functionTag, bytes, suffix, ssAnalysisMap, options, retry - 1, startTime)
                }

                var uploadedUrl = ""
                // Type "1" is the only type that uploads. Any other type leaves uploadedUrl empty
                // and falls through to the retry below.
                if (bucketInfo.bucketType == "1") {
                    uploadedUrl = Aws.uploadFile(bucketInfo.accessKey, bucketInfo.secretKey, bucketInfo.bucketName, bucketInfo.region, File(tempFilePath), bucketInfo.fileKey)
                } else if (bucketInfo.bucketType == "2") {
                    // 类型 "2" 暂无上传实现
                }
                if (uploadedUrl.isNotEmpty()) {
                    // The success event carries the total time since the first attempt, because
                    // startTime is passed on unchanged through each retry.
                    analysis(options?.bucketUploadSuccess)
                    ssAnalysisMap?.put("status", "成功")
                    ssAnalysisMap?.put("#duration", System.currentTimeMillis() - startTime)
                    ssAnalysis("ai_bucket_upload", ssAnalysisMap)
                    return@withContext uploadedUrl
                }

                delay(1000L)
                uploadFile(functionTag, bytes, suffix, ssAnalysisMap, options, retry - 1, startTime)

            } catch (e: Exception) {
                // Printing the exception and retrying means a throwing attempt uses up one of the
                // retries, exactly like an empty upload result.
                e.printStackTrace()
                delay(1000L)
                uploadFile(functionTag, bytes, suffix, ssAnalysisMap, options, retry - 1, startTime)
            }
        }

    }

    /**
     * 上传文件
     *
     * @param functionTag 功能接口对应的标识
     * @param filePath 要上传的文件路径
     * @param suffix 文件后缀，为空时取文件路径的后缀
     * @param retry 重试次数
     * @param startTime 上传开始时间，用于计算耗时
     * @return 文件在桶中的key
     */
    suspend fun uploadFile(functionTag: String, filePath: String, suffix: String = "", ssAnalysisMap: MutableMap<String, Any>?, options: AiServiceOptions? = null, retry: Int = 3, startTime: Long = System.currentTimeMillis()): String {
        return withContext(Dispatchers.IO) {
            try {
                // With an empty suffix, the type becomes a dot plus element [1] of
                // FileUtil.getFileNameAndEnd(filePath). A non-empty suffix is used as given.
                val newFileType = suffix.ifEmpty {
                    "." + FileUtil.getFileNameAndEnd(filePath)[1]
                }

                if (!AIServiceLib.isBucketEnable || newFileType.isEmpty()) return@withContext ""
                // Retries are counted just as in the byte overloads, so the default of 3 allows
                // three lookups or uploads before the failure event is sent.
                if (retry <= 0) {
                    analysis(options?.bucketUploadFail)
                    ssAnalysisMap?.put("status", "失败")
                    ssAnalysisMap?.put("#duration", System.currentTimeMillis() - startTime)
                    ssAnalysis("ai_bucket_upload", ssAnalysisMap)
                    return@withContext ""
                }
                analysis(options?.bucketUploadStart)
                ssAnalysisMap?.put("status", "开始")
                ssAnalysis("ai_bucket_upload", ssAnalysisMap)
                // The file type derived above selects the bucket info, in the same way the suffix
                // does in the byte overload.
                val bucketInfo = ServiceApis.getBucketInfo(functionTag, newFileType)
                if (bucketInfo == null) {
                    delay(1000L)
                    // The recursion passes the caller's original suffix, so newFileType is worked
                    // out again on each attempt.
                    return@withContext uploadFile(functionTag, filePath, suffix, ssAnalysisMap, options, retry - 1, startTime)
                }


                var uploadedUrl = ""
                if (bucketInfo.bucketType == "1") {
                    // The caller's file is uploaded directly, with no temp copy. The file itself
                    // is not checked here, so a bad path only surfaces through Aws.uploadFile.
                    uploadedUrl = Aws.uploadFile(bucketInfo.accessKey, bucketInfo.secretKey, bucketInfo.bucketName, bucketInfo.region, File(filePath), bucketInfo.fileKey)
                } else if (bucketInfo.bucketType == "2") {
                    // 类型 "2" 暂无上传实现
                }

                if (uploadedUrl.isNotEmpty()) {
                    // The success event and its total duration are reported once, on the attempt
                    // that returns a non-empty result.
                    analysis(options?.bucketUploadSuccess)
                    ssAnalysisMap?.put("status", "成功")
                    ssAnalysisMap?.put("#duration", System.currentTimeMillis() - startTime)
                    ssAnalysis("ai_bucket_upload", ssAnalysisMap)
                    return@withContext uploadedUrl
                }

                // Wait one second, then try again with one fewer retry, keeping the same map and
                // start time.
                delay(1000L)
                uploadFile(functionTag, filePath, suffix, ssAnalysisMap, options, retry - 1, startTime)

            } catch (e: Exception) {
                // Exceptions, including those from getFileNameAndEnd on an odd path, are printed
                // and retried until the retries run out.
                e.printStackTrace()
                delay(1000L)
                uploadFile(functionTag, filePath, suffix, ssAnalysisMap, options, retry - 1, startTime)
            }
        }
    }

}
