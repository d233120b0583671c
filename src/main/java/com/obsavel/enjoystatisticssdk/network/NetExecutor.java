/*
 * Sends HTTP GET and POST requests on a background executor and reports the outcome to an
 * IServerResponseCallback. A single lazily created instance holds the shared settings: base URL,
 * timeouts, the executor and an encoded public key. init or setThreadExecutor must run before any
 * request, because sendRequest drops requests while the executor is null. Each request resolves
 * its URL against baseUrl and adds User-Agent, x-uuid, x-userid and x-openid headers from
 * CommonData. POST parameters are sent as encrypted JSON, and the HTTP status and parsed retCode
 * decide between onSuccess and onError, both called on the worker thread.
 */
package com.obsavel.enjoystatisticssdk.network;

import android.text.TextUtils;

import com.obsavel.enjoystatisticssdk.bean.Response;
import com.obsavel.enjoystatisticssdk.crypto.EncryptUtils;
import com.obsavel.enjoystatisticssdk.crypto.KeyUtils;
import com.obsavel.enjoystatisticssdk.utils.JsonUtils;
import com.obsavel.libgeneral.log.EnToolLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class NetExecutor {

    public static final String CURRENT_PUBLIC_KEY = "YOUR_PUBLIC_KEY";

    public static final String DEFAULT_CHARSET = "UTF-8";

    public static final int CURRENT_ENCRYPTION_MODE = 3;

    public Executor threadExecutor = null;

    /**
     * Both timeouts are in milliseconds and are read when each request opens its connection, so a
     * change applies only to later requests.
     */
    public int readTimeOut = 5 * 1000;

    public int connectTimeOut = 10 * 1000;

    public String baseUrl;

    /**
     * Computed once when the instance is built; its bytes serve as the key argument to
     * EncryptUtils.encrypt for every POST body.
     */
    public String encodedPublicKey = KeyUtils.encodeKey(CURRENT_PUBLIC_KEY, DEFAULT_CHARSET);

    public static NetExecutor instance;

    /**
     * Double-checked creation: the class lock is taken only while no instance exists, so later
     * calls return the same object without locking.
     */
    public static NetExecutor getInstance() {
        if (instance == null) {
            synchronized (NetExecutor.class) {
                if (instance == null) {
                    instance = new NetExecutor();
                }
            }

        }
        return instance;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getConnectTimeOut() {
        return connectTimeOut;
    }

    public int getReadTimeOut() {
        return readTimeOut;
    }

    public Executor getThreadExecutor() {
        return threadExecutor;
    }

    /**
     * Creates a cached pool, which starts threads on demand and reuses idle ones; calling it again
     * replaces the pool held here.
     */
    public void init() {
        threadExecutor = Executors.newCachedThreadPool();
    }

    public void requestGet(String url, HashMap<String, String> parameters, IServerResponseCallback callback) {
        sendRequest(url, "GET", parameters, callback);
    }

    public void requestPost(String url, HashMap<String, String> parameters, IServerResponseCallback callback) {
        sendRequest(url, "POST", parameters, callback);
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setConnectTimeOut(int connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
    }

    public void setReadTimeOut(int readTimeOut) {
        this.readTimeOut = readTimeOut;
    }

    public void setThreadExecutor(Executor threadExecutor) {
        this.threadExecutor = threadExecutor;
    }

    private void sendRequest(final String url, final String method, final HashMap<String, String> parameters, final IServerResponseCallback callback) {
        // Both early returns only log and never call the callback, so a caller waiting on it gets
        // no answer.
        if (threadExecutor == null) {
            EnToolLog.INSTANCE.d("please init this sdk before send server request.");
            return;
        }
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(method)) {
            EnToolLog.INSTANCE.d("server request info not correct, please check it.");
            return;
        }
        threadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String requestUrl = resolveUrl(NetExecutor.this, url);
                    // GET only: parameters are added to the query string. Each key and value is
                    // URL-encoded. The first pair is joined with "?" unless the URL already has
                    // one, and the rest with "&", e.g. {a=1} on ".../log" gives ".../log?a=1".
                    // Pair order follows HashMap iteration.
                    if (method == "GET" && parameters != null) {
                        Set<Map.Entry<String, String>> set = parameters.entrySet();
                        for (Map.Entry<String, String> entry : set) {
                            String key = URLEncoder.encode(entry.getKey(), DEFAULT_CHARSET);
                            String val = URLEncoder.encode(entry.getValue(), DEFAULT_CHARSET);
                            if (!requestUrl.contains("?")) {
                                requestUrl += "?" + key + "=" + val;
                            } else {
                                requestUrl += "&" + key + "=" + val;
                            }
                        }
                    }
                    URL requestURL = new URL(requestUrl);
                    HttpURLConnection connection = (HttpURLConnection) requestURL.openConnection();
                    connection.setReadTimeout(readTimeOut);
                    connection.setConnectTimeout(connectTimeOut);
                    connection.setRequestMethod(method);
                    connection.setDoInput(true);
                    /* 不使用缓存 */
                    connection.setUseCaches(false);
                    connection.setRequestProperty("Content-Type", "application/octet-stream");
                    connection.setRequestProperty("charset", "utf-8");
                    /* 添加 user-agent header */
                    CommonData commonData = CommonData.getInstance();
                    connection.setRequestProperty("User-Agent", commonData.getHttpUserAgent());
                    String tmpUuid = commonData.getDeviceUuid();
                    // When CommonData has no device uuid yet, a "deviceUuid" entry in the request
                    // parameters is sent as the x-uuid header instead.
                    String uuid = TextUtils.isEmpty(tmpUuid) && parameters != null && parameters.containsKey("deviceUuid")
                            ? parameters.get("deviceUuid") : tmpUuid;
                    connection.setRequestProperty("x-uuid", uuid);
                    connection.setRequestProperty("x-userid", commonData.getUserId());
                    connection.setRequestProperty("x-openid", commonData.getOpenId());
                    EnToolLog.INSTANCE.d("request url：" + requestUrl + "  header:" + connection.getRequestProperties().toString());
                    // For POST the parameter map is serialized to JSON, encrypted and written as
                    // the octet-stream body; with null parameters nothing is written.
                    if (method.equals("POST")) {
                        connection.setDoOutput(true);
                        if (parameters != null) {
                            String jsonString = JsonUtils.toJson(parameters);
                            // 添加请求数据
                            byte[] postData = jsonString.getBytes(DEFAULT_CHARSET);
                            // 加密请求数据
                            postData = EncryptUtils.encrypt(encodedPublicKey.getBytes(DEFAULT_CHARSET), postData);

                            // The length is that of the encrypted bytes, which is what goes on the
                            // wire, not that of the JSON text.
                            connection.setRequestProperty("Content-Length", String.valueOf(postData.length));

                            OutputStream outputStream = connection.getOutputStream();
                            outputStream.write(postData);
                            EnToolLog.INSTANCE.d("post data：" + jsonString);
                        }
                    }
                    // This call completes the request and blocks until the status line arrives or
                    // a timeout fires; a timeout surfaces as an exception caught below.
                    int resultCode = connection.getResponseCode();

                    if (resultCode == 200 && callback != null) {
                        BufferedReader reader = null;
                        reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        String line = "";
                        StringBuilder resultBuilder = new StringBuilder();
                        while ((line = reader.readLine()) != null) {
                            resultBuilder.append(line);
                        }
                        EnToolLog.INSTANCE.d("server response code：" + resultCode
                                + "  response data:" + resultBuilder.toString());
                        // A 200 status alone is not success: the body must parse to a Response
                        // whose retCode is 1. Otherwise onError receives 200 and the raw body.
                        Response serverParam = (Response) JsonUtils.fromJson(resultBuilder.toString(), Response.class);
                        if (serverParam != null && serverParam.getRetCode() == 1) {
                            callback.onSuccess(resultBuilder.toString());
                        } else {
                            callback.onError(resultCode, resultBuilder.toString());
                        }
                        reader.close();
                    } else {
                        // 当没有设置回调，而且是debug模式时，打印出响应数据
                        if (callback == null) {
                            // Without a callback, the body is read only so it can be logged in
                            // debug mode; otherwise just the status code is logged.
                            if (EnToolLog.INSTANCE.getDebug()) {
                                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                                String line = "";
                                StringBuilder resultBuilder = new StringBuilder();
                                while ((line = reader.readLine()) != null) {
                                    resultBuilder.append(line);
                                }
                                EnToolLog.INSTANCE.d("server response code：" + resultCode
                                        + "  response data:" + resultBuilder.toString());
                            } else {
                                EnToolLog.INSTANCE.i("server response code：" + String.valueOf(resultCode));
                            }
                        } else {
                            // A non-200 status with a callback reports the status code and the
                            // HTTP reason phrase rather than the body.
                            EnToolLog.INSTANCE.i("server response code：" + resultCode
                                    + "  error message:" + connection.getResponseMessage());
                            callback.onError(resultCode, connection.getResponseMessage());
                        }
                    }

                    connection.disconnect();
                } catch (Exception e) {
                    // Any failure, including the InvalidParameterException from resolveUrl, an
                    // unknown host or a timeout, reaches the callback as code 500 with the
                    // exception message.
                    EnToolLog.INSTANCE.i("server request exception：" + e.getMessage());
                    if (callback != null) {
                        callback.onError(500, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Urls starting with "http" are used as is; others are joined to baseUrl, adding a "/" only
     * when the url does not start with one, e.g. "log" becomes baseUrl + "/log" and "/log"
     * becomes baseUrl + "/log".
     */
    public static String resolveUrl(NetExecutor executor, String url) {
        if (TextUtils.isEmpty(url)) {
            throw new InvalidParameterException("request url is empty or not valid.");
        }
        // Matches "https" as well, since only the leading "http" is checked.
        if (url.indexOf("http") == 0) {
            return url;
        } else {
            if (!url.startsWith("/")) {
                return executor.baseUrl + "/" + url;
            } else {
                return executor.baseUrl + url;
            }
        }
    }
}
