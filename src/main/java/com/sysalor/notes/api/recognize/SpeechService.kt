/*
 * Streams 16-bit linear PCM audio to the Cloud Speech streaming API over gRPC and passes
 * transcripts to registered listeners. The expected order is refreshToken to store a token,
 * createStub to build an OkHttp channel whose interceptor adds auth headers from that token, then
 * startRecognition to open a stream and send its config, then repeated sendAudio calls. sendAudio
 * reopens the stream once no response has come for the idle timeout. cancelRequest half-closes the
 * stream, and release also shuts the channel down. The settings and lastStreamTime sit in the
 * companion, so every instance shares them.
 */
package com.sysalor.notes.api.recognize

import io.grpc.stub.StreamObserver
import android.text.TextUtils
import com.sysalor.aiservice.extensions.analysis
import com.sysalor.aiservice.service.ChatService
import com.sysalor.common.utils.SPUtil
import com.google.auth.Credentials
import com.google.auth.oauth2.AccessToken
import com.google.auth.oauth2.GoogleCredentials
import com.google.cloud.speech.v1.RecognitionConfig
import com.google.cloud.speech.v1.RecognizeResponse
import com.google.cloud.speech.v1.SpeechGrpc
import com.google.cloud.speech.v1.SpeechRecognitionResult
import com.google.cloud.speech.v1.StreamingRecognitionConfig
import com.google.cloud.speech.v1.StreamingRecognizeRequest
import com.google.cloud.speech.v1.StreamingRecognizeResponse
import com.google.protobuf.ByteString
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.ForwardingClientCall
import io.grpc.ManagedChannel
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.Status
import io.grpc.internal.DnsNameResolverProvider
import io.grpc.okhttp.OkHttpChannelProvider
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Service to create audio streams to Google Cloud Speech Service and retrieve recognition results.
 */
class SpeechService {

    /**
     * startRecognition reads these settings when it builds each stream's config, so a configure
     * call only affects streams opened after it.
     */
    companion object {
        private val scopes = listOf("https://www.googleapis.com/auth/cloud-platform")
        private var sampleRate = 44100
        private var languageCode = "en-US"

        // Recognition model name; "default" means no model is set on the config.
        private var model = "latest_long"
        /**
         * If more than this many milliseconds pass since the last response or stream start,
         * sendAudio opens a new stream before sending.
         */
        private const val IDLE_TIMEOUT_MS = 10000L
        /**
         * Starts at 0 and is set by startRecognition and by every streaming response. sendAudio
         * never sets it, so audio alone does not keep a stream counted as active.
         */
        private var lastStreamTime = 0L

        /**
         * Stores the fetched token and the time it was fetched in SPUtil, and createStub reads the
         * token from there. A null or empty token leaves the stored values as they were. A stub
         * that already exists keeps its old token until createStub runs again.
         */
        suspend fun refreshToken() {
            analysis("STT_Google_成功率_请求token")
            val token = ChatService.getSttToken()
            if (!TextUtils.isEmpty(token)) {
                analysis("STT_Google_成功率_成功token")
                SPUtil.setSP("stt_token",token!!)
                SPUtil.setSP("stt_token_time",System.currentTimeMillis())
            }
        }

        fun configure(sampleRate:Int,languageCode:String,model:String){
            this.sampleRate = sampleRate
            this.languageCode = languageCode
            this.model = model
        }
    }

    /**
     * addListener rejects duplicates, so each listener is told once, in the order it was
     * registered.
     */
    private val listeners = ArrayList<RecognitionListener>()
    private var stub: SpeechGrpc.SpeechStub? = null
    /**
     * Both flags are reset by startRecognition, so the first-response and first-audio events are
     * reported once per stream.
     */
    private var responseReceived = false
    private var recognizing = false

    /** The core API to communicate with the Cloud Speech API. */
    private var requestObserver: StreamObserver<StreamingRecognizeRequest>? = null

    /** The API callback. It receives recognition results and passes them to the listeners. */
    private val streamObserver: StreamObserver<StreamingRecognizeResponse> =
        object : StreamObserver<StreamingRecognizeResponse> {

            override fun onNext(response: StreamingRecognizeResponse) {
                handleResponse(response)
            }

            private fun handleResponse(response: StreamingRecognizeResponse) {
                // Refreshing the idle clock here keeps sendAudio from restarting the stream while
                // results keep arriving.
                lastStreamTime = System.currentTimeMillis()
                if (!responseReceived) {
                    responseReceived = true
                    analysis("STT_Google_成功率_成功返回")
                }
                var text: String? = null
                var isFinal = false

                // Only the first result and its first alternative are used. For example, a
                // response holding one non-final result with transcript "hello" calls
                // onResult("hello", false). A response with no results or no alternatives reaches
                // no listener.
                if (response.resultsCount > 0) {
                    val result = response.getResults(0)
                    isFinal = result.isFinal
                    if (result.alternativesCount > 0) {
                        val alternative = result.getAlternatives(0)
                        text = alternative.transcript
                    }
                }
                text?.let {
                    for (listener in listeners) {
                        listener.onResult(it,isFinal)
                    }

                }

            }

            // Listeners are told, but requestObserver stays set. The next sendAudio call sends on
            // it unless 10 s have passed since the last response or start, in which case it
            // reopens the stream.
            override fun onError(t: Throwable) {
                analysis("STT_Google_成功率_错误")
                for (listener in listeners) {
                    listener.onError()
                }
            }

            override fun onCompleted() {}
        }

    private val recognizeObserver: StreamObserver<RecognizeResponse> =
        object : StreamObserver<RecognizeResponse> {

            override fun onNext(response: RecognizeResponse) {
                handleResponse(response)
            }

            // Handles a one-shot recognize response the same way, taking the first transcript and
            // always reporting it as final.
            private fun handleResponse(response: RecognizeResponse) {
                var result: SpeechRecognitionResult? = null
                if (response.resultsCount > 0) {
                    result = response.getResults(0)
                }
                var text:String? = null
                if (result != null && result.alternativesCount > 0) {
                    text = result.getAlternatives(0).transcript
                }
                text?.let {
                    for (listener in listeners) {
                        listener.onResult(it,true)
                    }

                }

            }

            override fun onError(t: Throwable) {
            }

            override fun onCompleted() {
            }
        }

    interface RecognitionListener {
        fun onResult(text:String?,isFinal:Boolean)
        fun onError()
    }

    fun addListener(listener: RecognitionListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Stop streaming audio to Cloud Speech API.
     */
    fun cancelRequest() {
        // onCompleted half-closes the client side, and the server can still deliver remaining
        // results to streamObserver. Clearing the field turns sendAudio into a no-op until
        // startRecognition opens a new stream.
        if (requestObserver == null){
            return
        }
        if (requestObserver != null) {
            requestObserver?.onCompleted()
        }
        requestObserver = null

    }

    /**
     * The stream is closed before the channel is shut down. awaitTermination blocks the calling
     * thread for up to 5 seconds. The stub is cleared even if the wait is interrupted, so
     * startRecognition does nothing until createStub runs again.
     */
    fun release() {
        cancelRequest()
        listeners.clear()

        stub?.let {
            val channel = it.channel
            if (channel is ManagedChannel) {
                if (!channel.isShutdown) {
                    try {
                        channel.shutdown().awaitTermination(
                            5,
                            TimeUnit.SECONDS
                        )
                    } catch (e: InterruptedException) {
                        // Ignore
                    }
                }
            }
            stub = null
        }
    }

    /**
     * Stream the audio data to Cloud Speech API
     */
    fun sendAudio(data: ByteArray, dataSize: Int) {
        // No stream is open before startRecognition or after cancelRequest, so the audio is
        // dropped.
        if (requestObserver == null){
            return
        }
        if (!recognizing) {
            recognizing = true
            analysis("STT_Google_成功率_识别开始")
        }
        // 超过10s
        if (System.currentTimeMillis() - lastStreamTime > IDLE_TIMEOUT_MS) {
            // For example, if the last response came at t=0 and this chunk arrives at t=10001 ms,
            // a new stream is opened and its config is sent first. This chunk then goes to the new
            // stream.
            startRecognition()
        }

        // Only the first dataSize bytes are copied into the request, so the caller can reuse its
        // buffer. dataSize must not be larger than data.size.
        requestObserver?.onNext(
            StreamingRecognizeRequest.newBuilder()
                .setAudioContent(ByteString.copyFrom(data, 0, dataSize))
                .build()
        )
    }

    /**
     * Does nothing until createStub has set a stub. Any stream that is already open is half-closed
     * first, so only one request stream is in use at a time.
     */
    fun startRecognition() {
        if (stub == null) {
            return
        }
        cancelRequest()

        lastStreamTime = System.currentTimeMillis()
        recognizing = false
        responseReceived = false
        analysis("STT_Google_成功率_初始化")
        try {
            val config = RecognitionConfig.newBuilder()
                .setLanguageCode(languageCode)
                .setEncoding(RecognitionConfig.AudioEncoding.LINEAR16)
                .setSampleRateHertz(sampleRate)
                .setEnableAutomaticPunctuation(true)
            // The value "default" leaves the model unset in the config.
            if (model != "default"){
                config.setModel(model)
            }
            // Responses on this stream go to streamObserver. The config must be the first message,
            // before any audio request.
            requestObserver = stub?.streamingRecognize(streamObserver)

            // First request
            requestObserver?.onNext(
                StreamingRecognizeRequest.newBuilder()
                    .setStreamingConfig(
                        StreamingRecognitionConfig.newBuilder()
                            .setConfig(config.build())
                            .setInterimResults(true) // 是否返回中间识别结果
                            .setSingleUtterance(true) //  true 识别音频中的单局对话，识别到说话停止时自动停止识别。false 表示持续完整保留整段对话内容，不受说话停顿暂停的影响。
                            .build()
                    )
                    .build()
            )
        }catch(e:Exception){
            // A failure while building or starting the stream is reported to every listener
            // through onError.
            e.printStackTrace()
            for (listener in listeners) {
                listener.onError()
            }
        }

    }

    fun createStub(){
        // Reads the token that refreshToken stored.
        val token = SPUtil.getSP("stt_token", "")
        // 3600 * 1000 = 3,600,000 ms, so the declared expiry is one hour after this call, whatever
        // the stored stt_token_time says.
        val expirationTime = System.currentTimeMillis() + 3600 * 1000 * 1

        // Creating an AccessToken and GoogleCredentials.
        val accessToken = AccessToken(token, Date(expirationTime))
        try {
            // Creating a ManagedChannel and a SpeechStub. The "speech.server" setting (host:port)
            // points it elsewhere; only a loopback server is spoken to in plaintext.
            val server = System.getProperty("speech.server", "speech.googleapis.com:443")
            // The default "speech.googleapis.com:443" splits into host "speech.googleapis.com" and
            // port 443. A value with no colon yields a non-numeric port, and the
            // NumberFormatException from toInt is not caught by the catch below.
            val host = server.substringBeforeLast(':')
            val builder = OkHttpChannelProvider().builderForAddress(host, server.substringAfterLast(':').toInt())
            if (host == "127.0.0.1" || host == "localhost") builder.usePlaintext()
            val channel = builder
                .nameResolverFactory(DnsNameResolverProvider())
                .intercept(
                    AuthInterceptor(
                        GoogleCredentials(accessToken).createScoped(scopes)
                    )
                )
                .build()
            stub = SpeechGrpc.newStub(channel)
        }catch (e:NoClassDefFoundError){
            e.printStackTrace()
        }
    }

    /**
     * Wraps each call so that, when the call starts, the request metadata from the credentials is
     * merged into the outgoing headers.
     */
    private class AuthInterceptor(private val credentials: Credentials) : ClientInterceptor {

        /**
         * The converted headers are reused for as long as the credentials return the same map
         * instance.
         */
        private var cachedMetadata: MutableMap<String, List<String?>>? = null
        private var cachedHeaders: Metadata? = null

        override fun <ReqT, RespT> interceptCall(
            method: MethodDescriptor<ReqT, RespT>,
            callOptions: CallOptions,
            next: Channel
        ): ClientCall<ReqT, RespT> {
            // Use one Credentials object for all calls.
            val call = next.newCall(method, callOptions)
            return object :
                ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(
                    call
                ) {
                override fun start(
                    responseListener: Listener<RespT>,
                    headers: Metadata
                ) {
                    // Build the service URI from the channel authority and the method.
                    val uri = buildServiceUri(next, method)

                    // To reuse Metadata
                    val headersToMerge: Metadata?
                    synchronized(this) {
                        // Get request metadata from Google API requirements.
                        val metadata = loadRequestMetadata(uri)
                        // The comparison is by identity, so any new map instance, even one with
                        // equal content, is converted again.
                        if (cachedMetadata == null || cachedMetadata !== metadata) {
                            cachedMetadata = metadata
                            cachedHeaders = converter.toMetadata(cachedMetadata)
                        }
                        headersToMerge = cachedHeaders
                    }

                    // Add the cached auth headers to the outgoing headers.
                    headers.merge(headersToMerge)

                    // Headers are merged, let's continue on the data.
                    delegate().start(responseListener, headers)
                }
            }
        }

        private fun buildServiceUri(
            channel: Channel,
            method: MethodDescriptor<*, *>
        ): URI {
            val authority = channel.authority()
                ?: throw Status.UNAUTHENTICATED.withDescription("Channel has no authority").asException()
            // Always use HTTPS, by definition.
            val scheme = "https"
            val defaultPort = 443
            val path = "/" + MethodDescriptor.extractFullServiceName(method.fullMethodName)
            var uri: URI
            try {
                uri = URI(scheme, authority, path, null, null)
            } catch (e: URISyntaxException) {
                throw Status.UNAUTHENTICATED.withDescription("Unable to construct service URI for auth")
                    .withCause(e).asException()
            }

            // The default port must not be present. Alternative ports should be present.
            if (uri.port == defaultPort) {
                uri = removeExplicitPort(uri)
            }
            return uri
        }

        /**
         * Rebuilds the URI with port -1, meaning no port, and keeps every other part as it was.
         */
        private fun removeExplicitPort(uri: URI): URI {
            return try {
                URI(
                    uri.scheme,
                    uri.userInfo, uri.host, -1, uri.path, uri.query,
                    uri.fragment
                )
            } catch (e: URISyntaxException) {
                throw Status.UNAUTHENTICATED.withDescription(
                    "Unable to construct service URI after removing port"
                )
                    .withCause(e).asException()
            }
        }

        /**
         * An IOException from the credentials becomes an UNAUTHENTICATED status exception, so the
         * call fails when it starts.
         */
        private fun loadRequestMetadata(uri: URI): MutableMap<String, List<String?>> {
            return try {
                credentials.getRequestMetadata(uri)
            } catch (e: IOException) {
                throw Status.UNAUTHENTICATED.withCause(e).asException()
            }
        }

        private class HeadersConverter {
            /**
             * Each value of each key is added under an ASCII-marshalled key, so a key with two
             * values becomes two header entries. A null map gives empty Metadata.
             */
            fun toMetadata(mapHeaders: Map<String, List<String?>>?): Metadata {
                val headers = Metadata()
                if (mapHeaders != null) {
                    for (key in mapHeaders.keys) {
                        val metadataKey =
                            Metadata.Key.of(key, Metadata.ASCII_STRING_MARSHALLER)
                        for (value in mapHeaders[key]!!) {
                            headers.put(metadataKey, value)
                        }
                    }
                }
                return headers
            }
        }

        companion object {
            /**
             * One converter instance is shared by all interceptors.
             */
            private val converter = HeadersConverter()
        }
    }
}
