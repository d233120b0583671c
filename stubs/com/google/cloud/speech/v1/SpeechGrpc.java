// Stand-in for the generated gRPC stub of Google Cloud Speech v1 (grpc-google-cloud-speech-v1, not
// served): only the streaming recognize call that SpeechService makes, on grpc-stub and the served protos.
package com.google.cloud.speech.v1;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.AbstractAsyncStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.StreamObserver;

public final class SpeechGrpc {
    public static final String SERVICE_NAME = "google.cloud.speech.v1.Speech";

    public static final MethodDescriptor<StreamingRecognizeRequest, StreamingRecognizeResponse> STREAMING_RECOGNIZE =
            MethodDescriptor.<StreamingRecognizeRequest, StreamingRecognizeResponse>newBuilder()
                    .setType(MethodDescriptor.MethodType.BIDI_STREAMING)
                    .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "StreamingRecognize"))
                    .setRequestMarshaller(ProtoUtils.marshaller(StreamingRecognizeRequest.getDefaultInstance()))
                    .setResponseMarshaller(ProtoUtils.marshaller(StreamingRecognizeResponse.getDefaultInstance()))
                    .build();

    private SpeechGrpc() {
    }

    public static SpeechStub newStub(Channel channel) {
        return new SpeechStub(channel, CallOptions.DEFAULT);
    }

    public static final class SpeechStub extends AbstractAsyncStub<SpeechStub> {
        private SpeechStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected SpeechStub build(Channel channel, CallOptions callOptions) {
            return new SpeechStub(channel, callOptions);
        }

        /** Opens a bidirectional stream: requests go to the returned observer, responses to the given one. */
        public StreamObserver<StreamingRecognizeRequest> streamingRecognize(
                StreamObserver<StreamingRecognizeResponse> responseObserver) {
            return ClientCalls.asyncBidiStreamingCall(
                    getChannel().newCall(STREAMING_RECOGNIZE, getCallOptions()), responseObserver);
        }
    }
}
