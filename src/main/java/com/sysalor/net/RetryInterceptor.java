/*
 * An OkHttp interceptor that re-sends requests to URLs from a fixed list of path endings while the
 * response is unsuccessful, up to maxRetries extra attempts. Every other URL is sent once and
 * returned as is. Any Throwable along the way, including one from a retry, is turned into a
 * locally built 504 response instead of propagating. Callers therefore see network failures as
 * HTTP errors rather than exceptions.
 */
package com.sysalor.net;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.net.HttpURLConnection;

public class RetryInterceptor implements Interceptor {


    /**
     * Counts extra attempts after the first send. Zero or a negative value means no retry happens.
     */
    public int maxRetries;//最大重试次数

    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        try {
            Request request = chain.request();
            // Every request is sent once; only URLs matched by isRetryUrl are retried.
            Response response = chain.proceed(request);
            String url = request.url().toString();
            boolean shouldRetry = isRetryUrl(url);

            if (shouldRetry) {
                int retryCount = 0;//重试次数
                // Unsuccessful means a code outside 200–299. With maxRetries 3, a URL that fails
                // every time is sent 4 times. Each discarded response is closed before the next
                // attempt so its connection is released.
                while (!response.isSuccessful() && retryCount < maxRetries) {
                    retryCount++;
                    response.close();
                    response = chain.proceed(request);
                }
            }
            return response;
        } catch (Throwable e) {
            // Catches Throwable, so even an error thrown by a retry returns the 504 response
            // rather than the earlier failed one.
            return offlineResponse();
        }
    }

    private Response offlineResponse() {
        ResponseBody body = ResponseBody.create(MediaType.get("text/plain"), "No network connection");
        return new Response.Builder()
                .code(HttpURLConnection.HTTP_GATEWAY_TIMEOUT) // HTTP 状态码，表明服务器无响应
                .message("No network connection")
                .request(new Request.Builder().url("https://example.com").build()) // 这是个 dummy request
                .protocol(Protocol.HTTP_1_1)
                .body(body)
                .build();
    }

    /**
     * Most entries match with endsWith, so a query string defeats the match: ".../v5/chatgpt?x=1"
     * is not retried. v5/downLoad uses contains and matches anywhere in the URL. An empty URL is
     * never retried.
     */
    private boolean isRetryUrl(String url) {
        if (!url.isEmpty()) {
            return (url.endsWith("v1/upload")
                    || url.endsWith("v3/inpaintUpload")
                    || url.endsWith("v1/animeAvatar")
                    || url.endsWith("v1/addColor")
                    || url.endsWith("v1/picFaceDriven")
                    || url.endsWith("v3/changeAgePic")
                    || url.endsWith("v3/increase")
                    || url.endsWith("v3/replaceSky")
                    || url.endsWith("v4/upload")
                    || url.endsWith("v5/transcriptions")
                    || url.endsWith("v5/chatgpt")
                    || url.endsWith("v5/translation")
                    || url.contains("v5/downLoad"));
        }
        return false;
    }
}
