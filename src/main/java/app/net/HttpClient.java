/*
 * Sends HTTP requests on a background executor and reports the status and text to a callback,
 * while sendSync blocks the caller until that callback fires. Callers must call initExecutor
 * first, because send and sendSync refuse to run while executor is null, and setBaseUrl supplies
 * the prefix that buildUrl puts before relative paths. GET parameters are URL-encoded into the
 * query string, while POST parameters are serialized to JSON, encrypted with the secret key under
 * DESede and written as the raw body. One shared instance comes from getInstance, and its public
 * timeouts, key and base URL are read on each request.
 */
package app.net;

import app.util.JsonUtils;
import com.obsavel.libgeneral.log.EnToolLog;

import android.os.SystemClock;
import android.text.TextUtils;

import secret.SecretKeyProvider;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class HttpClient {

    public static HttpClient instance;

    /**
     * Creates the shared instance lazily under a class lock; the outer null check skips locking
     * once it exists.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }


    /**
     * Both values are milliseconds (5000 read, 10000 connect) and are applied as each connection
     * opens, so a change affects only later requests.
     */
    public int readTimeout = 5 * 1000;
    public int connectTimeout = 10 * 1000;
    /**
     * Stays null until initExecutor runs, and while it is null canSend rejects every request.
     */
    public Executor executor = null;
    public String secretKey;
    public String baseUrl;

    public HttpClient() {
        // Fetched once at construction; its UTF-8 bytes become the DESede key for every POST body
        // this instance sends.
        secretKey = SecretKeyProvider.getKey();
    }

    /**
     * Returns at once; the outcome arrives later on an executor thread through l.
     */
    public void post(String url, HashMap params, ResponseCallback l) {
        send(url, "POST", params, l);
    }

    public String buildUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new InvalidParameterException("request url is empty or not valid.");
        }

        // Any url starting with "http", including "https", is taken as already absolute and used
        // unchanged.
        if (url.indexOf("http") == 0) {
            return url;
        }

        // 是否带着全路径，如果没有就拼接baseUrl
        if (!url.startsWith("/")) {
            return baseUrl + "/" + url; //默认加的 "/"
        } else {
            return baseUrl + url;
        }
    }

    /** Whether a request can go out; logs why not. */
    private boolean canSend(String url, String method) {
        if (executor == null) {
            EnToolLog.INSTANCE.d("please init this sdk before send server request.");
            return false;
        }

        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(method)) {
            EnToolLog.INSTANCE.d("server request info not correct, please check it.");
            return false;
        }
        return true;
    }

    /**
     * All network work runs on the executor, so l is called on a worker thread, never the
     * caller's; l may be null, and any exception is reported to it as code 500 with the exception
     * message.
     */
    public final void send(final String url, final String method, final HashMap params, final ResponseCallback l) {
        if (!canSend(url, method)) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String requestUrl = buildUrl(url);

                    if (method.equals("GET")) {
                        if (params != null) {
                            // The first pair is joined with "?" and later ones with "&", so
                            // "/list" with {page: "2"} gives baseUrl + "/list?page=2". Keys and
                            // values are cast to String, so other types throw and end up in the
                            // 500 path below.
                            for (Object entry : params.entrySet()) {
                                // 将参数进行编码
                                String key = URLEncoder.encode((String) ((Map.Entry) entry).getKey(), "UTF-8");
                                String value = URLEncoder.encode((String) ((Map.Entry) entry).getValue(), "UTF-8");

                                if (requestUrl.contains("?")) {
                                    requestUrl += "&" + key + "=" + value;
                                } else {
                                    requestUrl += "?" + key + "=" + value;
                                }
                            }
                        }
                    }

                    URL urlObj = new URL(requestUrl);
                    HttpURLConnection conn = (HttpURLConnection) urlObj.openConnection();
                    conn.setReadTimeout(readTimeout);
                    conn.setConnectTimeout(connectTimeout);
                    conn.setRequestMethod(method);

                    conn.setDoInput(true); //允许输入

                    // 不允许使用缓存
                    conn.setUseCaches(false);

                    conn.setRequestProperty("Content-Type", "application/octet-stream");
                    conn.setRequestProperty("charset", "utf-8"); //设置编码
                    conn.setRequestProperty("User-Agent", AppInfo.getInstance().getUserAgent());

                    //向服务器发送标识，如果 uuid 没获取到，就使用请求参数中的 uuId
                    String uuid = AppInfo.getInstance().getUuid();
                    // Falls back to the "uuId" request parameter only when the stored uuid is
                    // empty.
                    if (TextUtils.isEmpty(uuid)) {
                        if (params != null && params.containsKey("uuId")) {
                            uuid = (String) params.get("uuId");
                        }
                    }

                    // 向服务器发送标识
                    conn.setRequestProperty("x-uuid", uuid);
                    conn.setRequestProperty("x-userid", AppInfo.getInstance().getUserId());
                    conn.setRequestProperty("x-openid", AppInfo.getInstance().getOpenId());

                    // 调试模式下打印请求信息
                    if (EnToolLog.INSTANCE.getDebug()) {
                        // This must come before the body is written, because getRequestProperties
                        // throws IllegalStateException once the connection is open.
                        EnToolLog.INSTANCE.d("request url：" + requestUrl + "  header:" + conn.getRequestProperties().toString());
                    }

                    if (method.equals("POST")) {
                        // Output has to be enabled before getOutputStream, which also opens the
                        // connection.
                        conn.setDoOutput(true);
                        if (params != null) {
                            String inputParams = JsonUtils.toJson(params);

                            // 对数据进行加密传输
                            byte[] src = secretKey.getBytes("UTF-8");
                            byte[] data = inputParams.getBytes("UTF-8");

                            //加密后的数据
                            byte[] destData = null;

                            SecretKeySpec deskey = null;

                            try {
                                // A new Cipher is built for each request, so worker threads never
                                // share cipher state.
                                deskey = new SecretKeySpec(src, "DESede");
                                Cipher cipher = Cipher.getInstance("DESede");
                                cipher.init(Cipher.ENCRYPT_MODE, deskey);
                                destData = cipher.doFinal(data);
                            } catch (NoSuchAlgorithmException e1) {
                                e1.printStackTrace();
                            } catch (NoSuchPaddingException e2) {
                                e2.printStackTrace();
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }

                            // 设置请求体长度
                            conn.setRequestProperty("Content-Length", String.valueOf(destData.length));

                            // 获得输出流，向服务器写入数据
                            OutputStream outputStream = conn.getOutputStream();
                            outputStream.write(destData);

                            EnToolLog.INSTANCE.d("post data：" + inputParams);
                        }
                    }

                    // This sends the request if it has not gone yet and waits for the status line,
                    // bounded by readTimeout.
                    int response = conn.getResponseCode();            //获得服务器的响应码

                    // 读取服务器端返回的内容
                    if (response == HttpURLConnection.HTTP_OK && l != null) {
                        StringBuilder sb = new StringBuilder();

                        InputStream inputStream = conn.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

                        String line;
                        while ((line = reader.readLine()) != null) {
                            sb.append(line);
                        }

                        if (EnToolLog.INSTANCE.getDebug()) {
                            EnToolLog.INSTANCE.d("server response code：" + response + "  response data:" + sb.toString());
                        }

                        l.onResult(HttpURLConnection.HTTP_OK, sb.toString());
                        reader.close();
                    } else {
                        if (l != null) {
                            EnToolLog.INSTANCE.i("server response code：" + response + "  error message:" + conn.getResponseMessage());
                            l.onResult(response, conn.getResponseMessage());
                        } else {
                            // With no callback, the body is read only to log it; for error
                            // statuses getInputStream throws, which lands in the catch block
                            // below.
                            if (EnToolLog.INSTANCE.getDebug()) {
                                StringBuilder sb = new StringBuilder();

                                InputStream inputStream = conn.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

                                String line;
                                while ((line = reader.readLine()) != null) {
                                    sb.append(line);
                                }

                                if (EnToolLog.INSTANCE.getDebug()) {
                                    EnToolLog.INSTANCE.d("server response code：" + response + "  response data:" + sb.toString());
                                }
                            } else {
                                EnToolLog.INSTANCE.i("server response code：" + response);
                            }
                        }
                    }

                    // Reached only when no exception was thrown earlier in the request.
                    conn.disconnect();
                } catch (Exception e) {
                    EnToolLog.INSTANCE.i("server request exception：" + e.getMessage());
                    if (l != null) {
                        l.onResult(500, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * A cached pool reuses idle threads and starts new ones on demand, so concurrent requests do
     * not queue behind one another; calling this again replaces the executor.
     */
    public void initExecutor() {
        // 新建线程池来处理网络请求
        executor = Executors.newCachedThreadPool();
    }


    /**
     * Returns true only when the callback saw status 200; any other status or an exception gives
     * false.
     */
    public boolean sendSync(String url, String method, HashMap params) {
        // flags[0]：是否仍在等待回调，flags[1]：请求结果
        final boolean[] flags = {true, false};
        if (!canSend(url, method)) {
            // 请求不会发出，回调不会被调用，直接返回失败
            return false;
        }
        send(url, method, params, new SyncCallback(flags));

        //在回调之前一直循环等待
        while (flags[0]) {
            // Polls every 5 ms, so the call returns within a few milliseconds after SyncCallback
            // clears flags[0].
            SystemClock.sleep(5);
        }
        synchronized (flags) {
            return flags[1];
        }
    }

    /**
     * No trailing slash is needed, since buildUrl adds the "/" when the path lacks one.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
