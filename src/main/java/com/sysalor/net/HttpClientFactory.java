/*
 * createClient builds a brand-new OkHttpClient on every call. createClientDefaults fills in masked
 * arguments and then delegates to it. The private INSTANCE exists so the static builder can reach
 * the private logging helper. Logging is added before retry. In OkHttp's chain, the logger
 * therefore sees each call once, and retries happen inside it, so only the final response is
 * logged.
 */
package com.sysalor.net;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 创建带连接池、日志与重试拦截器的 OkHttpClient，超时时间与重试次数由参数指定。
 */
public final class HttpClientFactory {

    public static final HttpClientFactory INSTANCE = new HttpClientFactory();

    public static final OkHttpClient createClient(long connectTimeoutSeconds,
                                                  long readTimeoutSeconds,
                                                  int retryCount) {
        // Every call gets its own pool of up to 20 idle connections, each kept for 2 minutes.
        // Clients from separate calls share no connections.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(20, 2, TimeUnit.MINUTES))
                .addInterceptor(INSTANCE.createLoggingInterceptor())
                .addInterceptor(new RetryInterceptor(retryCount))
                .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(readTimeoutSeconds, TimeUnit.SECONDS);
        return builder.build();
    }

    /**
     * Each set bit of defaultsMask replaces one argument with its default: bit 1 connect 15s,
     * bit 2 read 30s, bit 4 three retries.
     */
    public static /* synthetic */ OkHttpClient createClientDefaults(long connectTimeoutSeconds, long readTimeoutSeconds, int retryCount, int defaultsMask, Object unused) {
        // For example, mask 5 (bits 1 and 4) with arguments (0, 60, 0) yields a 15s connect
        // timeout, a 60s read timeout and 3 retries. Unmasked arguments pass through unchanged.
        if ((defaultsMask & 1) != 0) {
            connectTimeoutSeconds = 15;
        }
        if ((defaultsMask & 2) != 0) {
            readTimeoutSeconds = 30;
        }
        if ((defaultsMask & 4) != 0) {
            retryCount = 3;
        }
        return createClient(connectTimeoutSeconds, readTimeoutSeconds, retryCount);
    }

    private HttpClientFactory() {
    }

    private final HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // The level is fixed when the client is built. A client created before NetManager reports
        // debug keeps logging off. BODY logs headers and bodies.
        if (NetManager.INSTANCE.isDebug()) {
            logging.level(HttpLoggingInterceptor.Level.BODY);
        } else {
            logging.level(HttpLoggingInterceptor.Level.NONE);
        }
        return logging;
    }
}
