/*
 * Retries selected OkHttp calls whose responses come back unsuccessful. intercept sends the
 * request once and checks the URL with isRetryUrl. Only on a match does it resend the same request
 * up to maxRetry more times, closing each failed response before the next attempt.
 */
package com.sysalor.net;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryIntercepter implements Interceptor {

    public int maxRetry;//最大重试次数

    public RetryIntercepter(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    /**
     * Matching runs on the whole URL text, query string included. Every entry except v5/downLoad
     * must end the URL, while v5/downLoad may appear anywhere in it.
     */
    private boolean isRetryUrl(String url) {
        Log.e("RetryIntercepter", "isRetryUrl:" + url);
        if (url.isEmpty()) {
            return false;
        }

        return url.endsWith("v1/upload") ||
                url.endsWith("v3/inpaintUpload") ||
                url.endsWith("v1/animeAvatar") ||
                url.endsWith("v1/addColor") ||
                url.endsWith("v1/picFaceDriven") ||
                url.endsWith("v3/changeAgePic") ||
                url.endsWith("v3/increase") ||
                url.endsWith("v3/replaceSky") ||
                url.endsWith("v3/cancelVideo")||
                url.endsWith("v4/upload")||
                url.endsWith("v5/transcriptions")||
                url.endsWith("v5/chatgpt")||
                url.endsWith("v5/translation")||
                url.contains("v5/downLoad");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Response response = chain.proceed(request);
        if (isRetryUrl(request.url().toString())){
            int retryNum = 0;//假如设置为3次重试的话，则最大可能请求4次（默认1次+3次重试）
            // The loop stops at the first response in the 200–299 range or when the retries run
            // out. With maxRetry 0 the first response is returned as is, and an IOException thrown
            // by proceed ends the call with no retry.
            while (!response.isSuccessful() && retryNum < maxRetry) {
                retryNum++;
                response.close();
                response = chain.proceed(request);
            }
        }
        return response;
    }
}
