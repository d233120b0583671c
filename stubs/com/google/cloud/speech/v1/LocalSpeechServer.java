// Stand-in for Google Cloud Speech's server (speech.googleapis.com): a plaintext gRPC server on
// loopback serving Speech/StreamingRecognize. No speech engine is rebuilt: each transcript only tells
// how much audio arrived (its language, bytes and milliseconds of 16-bit mono PCM).
package com.google.cloud.speech.v1;

import io.grpc.InsecureServerCredentials;
import io.grpc.Metadata;
import io.grpc.Server;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.okhttp.OkHttpServerBuilder;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

public final class LocalSpeechServer {
    private static final Metadata.Key<String> AUTHORIZATION =
            Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER);
    private final AtomicInteger streams = new AtomicInteger();
    private final Server server;

    private LocalSpeechServer(int port) throws IOException {
        ServerServiceDefinition service = ServerServiceDefinition.builder(SpeechGrpc.SERVICE_NAME)
                .addMethod(SpeechGrpc.STREAMING_RECOGNIZE, ServerCalls.asyncBidiStreamingCall(this::recognize))
                .build();
        server = OkHttpServerBuilder
                .forPort(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), InsecureServerCredentials.create())
                .addService(ServerInterceptors.intercept(service, new BearerCheck()))
                .build()
                .start();
    }

    /** Starts on 127.0.0.1 at the given port (0 for any free one). */
    public static LocalSpeechServer start(int port) throws IOException {
        return new LocalSpeechServer(port);
    }

    /** The setting value that points SpeechService here. */
    public String address() {
        return "127.0.0.1:" + server.getPort();
    }

    /** How many recognize streams have got their config. */
    public int streamsOpened() {
        return streams.get();
    }

    public void stop() {
        server.shutdownNow();
    }

    private StreamObserver<StreamingRecognizeRequest> recognize(StreamObserver<StreamingRecognizeResponse> out) {
        return new StreamObserver<StreamingRecognizeRequest>() {
            RecognitionConfig config = RecognitionConfig.getDefaultInstance();
            long bytes;

            @Override
            public void onNext(StreamingRecognizeRequest request) {
                // The real service rejects a stream whose first request lacks the config; here a
                // config is taken at any point, replaces the earlier one and counts as one more
                // stream.
                if (request.hasStreamingConfig()) {
                    config = request.getStreamingConfig().getConfig();
                    streams.incrementAndGet();
                    return;
                }
                bytes += request.getAudioContent().size();
                // The real service sends interim results only when the streaming config asks for
                // them; here every audio chunk gets a non-final result.
                out.onNext(result(false));
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onCompleted() {
                // A stream that got no audio ends without a result.
                if (bytes > 0) out.onNext(result(true));
                out.onCompleted();
            }

            private StreamingRecognizeResponse result(boolean isFinal) {
                int rate = config.getSampleRateHertz() > 0 ? config.getSampleRateHertz() : 16000;
                String text = config.getLanguageCode() + ": " + bytes + " bytes, " + bytes * 1000 / (2L * rate) + " ms";
                return StreamingRecognizeResponse.newBuilder()
                        .addResults(StreamingRecognitionResult.newBuilder()
                                .setIsFinal(isFinal)
                                .addAlternatives(SpeechRecognitionAlternative.newBuilder().setTranscript(text)))
                        .build();
            }
        };
    }

    /** Refuses a call without a bearer token, as the real service does. */
    private static final class BearerCheck implements ServerInterceptor {
        @Override
        public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(
                ServerCall<ReqT, RespT> call, Metadata headers, ServerCallHandler<ReqT, RespT> next) {
            String auth = headers.get(AUTHORIZATION);
            // Any token text passes; the real service also checks that the token is valid.
            if (auth == null || !auth.startsWith("Bearer ") || auth.trim().length() <= "Bearer".length()) {
                call.close(Status.UNAUTHENTICATED.withDescription("missing access token"), new Metadata());
                return new ServerCall.Listener<ReqT>() {
                };
            }
            return next.startCall(call, headers);
        }
    }
}
