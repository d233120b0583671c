/*
 * Checks the networking layer in three parts: RetrofitClient follows NetManager's base URL;
 * ApiResponse.create maps Retrofit responses to success, empty and error types; and
 * RetryInterceptor applies its retry rules. The retry checks drive the interceptor with a
 * FakeChain, which answers each proceed with the next status code from a script and throws
 * IOException once the script is used up, so every call count can be checked exactly.
 */
package com.sysalor.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetTest {

    @Test
    public void retrofitFollowsTheBaseUrlSetOnNetManager() {
        NetManager.INSTANCE.init("http://127.0.0.1:8080/");
        assertEquals("http://127.0.0.1:8080/", RetrofitClient.INSTANCE.getInstance().baseUrl().toString());
        // Until the base URL changes, repeated getInstance calls return the same Retrofit object.
        assertSame(RetrofitClient.INSTANCE.getInstance(), RetrofitClient.INSTANCE.getInstance());
        Object first = RetrofitClient.INSTANCE.getInstance();
        NetManager.INSTANCE.init("http://127.0.0.1:9090/api/");
        // After init with a new URL, getInstance builds a new Retrofit object for that URL.
        assertNotSame(first, RetrofitClient.INSTANCE.getInstance());
        assertEquals("http://127.0.0.1:9090/api/", RetrofitClient.INSTANCE.getInstance().baseUrl().toString());
    }

    @Test
    public void responsesMapToSuccessEmptyAndError() {
        ApiResponse<String> ok = ApiResponse.Companion.create(retrofit2.Response.success("body",
                Headers.of("link", "next")));
        assertEquals("body", ((ApiSuccessResponse<String>) ok).getBody());
        assertEquals("next", ((ApiSuccessResponse<String>) ok).getLinkHeader());
        // A 204 maps to ApiEmptyResponse even though a body "x" is given.
        assertTrue(ApiResponse.Companion.create(retrofit2.Response.success(204, "x")) instanceof ApiEmptyResponse);
        ApiResponse<String> error = ApiResponse.Companion.create(retrofit2.Response.<String>error(500,
                ResponseBody.create(MediaType.get("text/plain"), "server down")));
        assertEquals("server down", ((ApiErrorResponse<String>) error).getErrorMessage());
    }

    @Test
    public void uploadsAreRetriedOnFailureOthersNotAndIoErrorsBecome504() throws IOException {
        // The chatgpt path is retried: answers 500, 500, 200 take three calls, and the interceptor
        // returns the 200.
        FakeChain upload = new FakeChain("https://ai.local/v5/chatgpt", 500, 500, 200);
        assertEquals(200, new RetryInterceptor(3).intercept(upload).code());
        assertEquals(3, upload.calls);

        // This path is not retried, so the first 500 comes back after a single call and the
        // scripted 200 is never used.
        FakeChain other = new FakeChain("https://ai.local/v5/other", 500, 200);
        assertEquals(500, new RetryInterceptor(3).intercept(other).code());
        assertEquals(1, other.calls);

        // With 1 as the argument, one retry follows the first call: 2 calls in all, and the second
        // 500 is returned while two scripted codes stay unused.
        FakeChain limited = new FakeChain("https://ai.local/v1/upload", 500, 500, 500, 200);
        assertEquals(500, new RetryInterceptor(1).intercept(limited).code());
        assertEquals(2, limited.calls);

        // The script is empty, so the first proceed throws; the interceptor returns a 504 response
        // instead of passing on the IOException.
        assertEquals(504, new RetryInterceptor(3).intercept(new FakeChain("https://ai.local/v1/upload")).code());
    }

    /** Answers each proceed with the next code; with none left it throws as an offline network does. */
    private static final class FakeChain implements Interceptor.Chain {
        private final Request request;
        private final List<Integer> codes = new ArrayList<>();
        /**
         * Counts proceed calls and also serves as the index of the next scripted code.
         */
        int calls;

        FakeChain(String url, int... codes) {
            request = new Request.Builder().url(url).build();
            for (int c : codes) this.codes.add(c);
        }

        @Override public Request request() { return request; }

        @Override public Response proceed(Request r) throws IOException {
            if (calls >= codes.size()) throw new IOException("offline");
            // Each response gets an empty body with no media type, because only its code matters
            // to the interceptor.
            return new Response.Builder().request(r).protocol(Protocol.HTTP_1_1).code(codes.get(calls++))
                    .message("m").body(ResponseBody.create(null, "")).build();
        }

        /**
         * These stubs are all RetryInterceptor needs here: there is no connection or call, and the
         * timeouts are fixed at zero.
         */
        @Override public Connection connection() { return null; }
        @Override public Call call() { return null; }
        @Override public int connectTimeoutMillis() { return 0; }
        @Override public Interceptor.Chain withConnectTimeout(int t, TimeUnit u) { return this; }
        @Override public int readTimeoutMillis() { return 0; }
        @Override public Interceptor.Chain withReadTimeout(int t, TimeUnit u) { return this; }
        @Override public int writeTimeoutMillis() { return 0; }
        @Override public Interceptor.Chain withWriteTimeout(int t, TimeUnit u) { return this; }
    }
}
