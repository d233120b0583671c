/*
 * Runs one AI server job on the IO dispatcher and reports each stage to ChatService's listeners
 * and to analytics. startService chains the two steps: the upload's data is the queryKey the poll
 * needs, so startObtainService needs a successful upload first. Both steps end in report, which
 * sends each result's code to analytics. Cancellation is rethrown in both steps, and while polling
 * it also asks the server to cancel the task.
 */
package com.sysalor.aiservice.service

import android.text.TextUtils
import com.sysalor.aiservice.api.ApiService
import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.api.ServiceApis
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.bean.AiServiceConfig
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bean.AiServiceResultBean
import com.sysalor.aiservice.extensions.addParts
import com.sysalor.aiservice.extensions.analysis
import com.sysalor.aiservice.extensions.ssAnalysis
import com.sysalor.aiservice.repository.multipart.CancelTaskMultipartImpl
import com.sysalor.aiservice.repository.multipart.Multipart
import com.sysalor.net.RetrofitClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * A server job in two steps: startUploadService sends the job and gets its queryKey back in data,
 * startObtainService polls that key until the result, a failure code or config.timeout.
 * header is the caller's analytics properties; options names the events of each stage.
 */
object ChatSubStepService {

    /**
     * Returns SUCCESS with the queryKey in data, the server's own code, HTTP_ERROR when the call
     * fails, or the fail() result when an error comes before the call.
     */
    suspend fun startUploadService(
        path: String,
        config: AiServiceConfig,
        options: AiServiceOptions?,
        header: Map<String, Any?>,
        multipart: Multipart
    ): AiServiceResultBean = withContext(Dispatchers.IO) {
        // The start event and STATE_UPLOAD are sent before any network work, so they fire even
        // when the upload fails.
        analysis(options?.startServiceAnal)
        ChatService.stateChangeListener?.onStateChange(ErrorCode.STATE_UPLOAD)
        val result = try {
            // The signed payload carries the service UUID, so it is fetched first when stale.
            ServiceApis.updateServiceUUID()
            // A part that can't be built (a missing or unreadable file) fails the job here.
            val parts = multipart.getMultipartBodyParts() ?: emptyList()
            // The job's own parts are added after whatever the common builder already holds.
            val builder = ServiceConfigs.getPublicMultipartBodyBuilder()
            builder.addParts(parts)
            try {
                val response = RetrofitClient.instance.create(ApiService::class.java)
                    .uploadToService(ServiceApis.getUrl(path), builder.build().parts)
                if (response.code == ErrorCode.SUCCESS && !TextUtils.isEmpty(response.data)) {
                    AiServiceResultBean(ErrorCode.SUCCESS, response.message, response.data)
                } else {
                    AiServiceResultBean(response.code, response.message)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Failures of the call itself become HTTP_ERROR and stay apart from the fail()
                // result of the outer catch, which covers errors while preparing.
                AiServiceResultBean(ErrorCode.HTTP_ERROR, e.toString())
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            AiServiceResultBean.fail().apply { errorMessage = e.toString() }
        }
        // Exactly one of the two upload events is sent, chosen by the final code.
        analysis(if (result.errorCode == ErrorCode.SUCCESS) options?.uploadSuccessAnal else options?.uploadFailedAnal)
        report("upload", result, header)
        result
    }

    /**
     * Polls the queryKey for up to config.timeout. The result's code also decides which stage
     * event is sent.
     */
    suspend fun startObtainService(
        queryKey: String,
        config: AiServiceConfig,
        options: AiServiceOptions?,
        header: Map<String, Any?>
    ): AiServiceResultBean = withContext(Dispatchers.IO) {
        ChatService.stateChangeListener?.onStateChange(ErrorCode.STATE_PROCESS)
        // Start time for the job-time event, which counts the whole poll, a timeout included.
        val start = System.currentTimeMillis()
        val result = try {
            // On a timeout, withTimeoutOrNull returns null, and that null is turned into the
            // timeOut() result.
            withTimeoutOrNull(config.timeout) { ServiceApis.getServiceResultByKey(queryKey) }
                ?: AiServiceResultBean.timeOut()
        } catch (e: CancellationException) {
            // The caller gave the job up: the server is told to drop it as well.
            withContext(NonCancellable) {
                // NonCancellable lets this suspend call run even though the coroutine is already
                // cancelled; without it the cancel request could not be sent.
                ServiceApis.cancelTask(ServiceApis.CANCEL_TASK, CancelTaskMultipartImpl(queryKey, config))
            }
            throw e
        } catch (e: Exception) {
            AiServiceResultBean(ErrorCode.HTTP_ERROR, e.toString())
        }
        // Only a successful result moves the listener to STATE_DOWNLOAD; every other code sends
        // one failure event instead.
        when (result.errorCode) {
            ErrorCode.SUCCESS -> {
                ChatService.stateChangeListener?.onStateChange(ErrorCode.STATE_DOWNLOAD)
                analysis(options?.successGetResultAnal)
            }
            ErrorCode.TIME_OUT -> analysis(options?.timeoutAnal)
            else -> analysis(options?.jobFailAnal)
        }
        if (!options?.jobTimePrefixAnal.isNullOrEmpty()) {
            // Seconds are whole, by integer division: a prefix of "t_" and 12,500 ms give "t_12".
            analysis(options?.jobTimePrefixAnal + (System.currentTimeMillis() - start) / 1000)
        }
        // The end event and report follow every outcome except cancellation, which leaves through
        // the rethrow above.
        analysis(options?.endServiceAnal)
        report("obtain", result, header)
        result
    }

    /**
     * Both steps: upload, then poll when a queryKey came back.
     */
    suspend fun startService(
        path: String,
        config: AiServiceConfig,
        options: AiServiceOptions?,
        header: Map<String, Any?>,
        multipart: Multipart
    ): AiServiceResultBean {
        val upload = startUploadService(path, config, options, header, multipart)
        // A failed upload is returned as it is, so neither the poll nor its events run for it.
        if (upload.errorCode != ErrorCode.SUCCESS) return upload
        return startObtainService(upload.data, config, options, header)
    }

    /**
     * Sends each step's code to analytics with the caller's header; "step" and "code" replace any
     * keys of the same name in that header.
     */
    private fun report(step: String, result: AiServiceResultBean, header: Map<String, Any?>) {
        // Codes in the inclusive range from POINTS_USE_DAILY_LIMIT to INSUFFICIENT_POINTS also go
        // to pointErrorListener.
        if (result.errorCode in ErrorCode.POINTS_USE_DAILY_LIMIT..ErrorCode.INSUFFICIENT_POINTS) {
            ChatService.pointErrorListener?.onPointError(result.errorCode)
        }
        ssAnalysis("ai_service", header + mapOf("step" to step, "code" to result.errorCode))
    }
}
