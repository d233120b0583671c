/*
 * Runs one encrypted POST on its own thread and hands the reply text to a listener. run() picks
 * the endpoint from the param's action path, turns the param data into JSON with getDataToString,
 * encrypts it and writes the bytes. getResponse then drains the reply, reporting each chunk size
 * to the optional progress UI. The listener is called at most once per run: with the body on
 * success, or with an empty string if anything throws before it was reached.
 */
package com.obsavel.videodownload.VsCommunity.Api;

import android.content.Context;
import android.content.SharedPreferences;

import com.sysalor.notes.applacation.App;
import com.obsavel.videodownload.VsCommunity.ConfigServer;

import com.app.common.log.LogUtils;
import com.obsavel.maincomponent.util.DebugLog;

import crypto.Encryptor;
import crypto.KeyLoader;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VsCommunityHttpRequestThread extends Thread {

    public static final String TAG = "VsCommunityHttpRequestThread";
    public static final String METHOD_POST = "POST";
    /**
     * Milliseconds, applied separately to the connect timeout and to the read timeout.
     */
    public static final int TIME_OUT = 15000;
    public static final int HTTP_OK = 200;

    public VsCommunityRequestParam param = null;

    public VSAsyncRequestEntity.ResponseListener _responseListener;
    /**
     * Set just before the listener is invoked so the catch block can tell whether the callback
     * already happened; without it an exception thrown inside the listener would trigger a second,
     * empty callback.
     */
    public boolean isResponseCallBack = false;

    /**
     * Optional progress sink; when null, getResponse reads without reporting.
     */
    public VSCommunityUI _VideoShowUpdateUI;


    /**
     * Builds a request with no progress reporting; if the listener is null, run() finishes without
     * delivering the response to anyone.
     */
    public VsCommunityHttpRequestThread(
            VsCommunityRequestParam param,
            VSAsyncRequestEntity.ResponseListener _LoadHttpResultListener) {
        this.param = param;
        _responseListener = _LoadHttpResultListener;
    }


    public VsCommunityHttpRequestThread(
            VsCommunityRequestParam param,
            VSCommunityUI _VideoShowUpdateUI,
            VSAsyncRequestEntity.ResponseListener _LoadHttpResultListener) {
        this.param = param;
        _responseListener = _LoadHttpResultListener;
        this._VideoShowUpdateUI = _VideoShowUpdateUI;
    }


    /**
     * Reads the whole stream into memory in 1024-byte chunks and decodes it with the platform
     * default charset. Each read reports that chunk's byte count, not the running total, so a
     * 2500-byte body read in full buffers gives calls with 1024, 1024 and 452. A null stream
     * returns the empty string.
     */
    private String getResponse(InputStream inStream) throws IOException {


        String result = "";
        if (inStream != null) {
            ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            int total_len = 0;
            while ((len = inStream.read(buffer)) != -1) {
                outSteam.write(buffer, 0, len);
                if (_VideoShowUpdateUI != null) {
                    _VideoShowUpdateUI.OnVideoShowUpdateUI(len);
                }

                total_len += len;
                String msg = String.valueOf(total_len);
                if (DebugLog.isDebug) {
                    if (msg != null) {
                        LogUtils.log("Thread.currentThread()", LogUtils.withSeparator(msg, " | "));
                    }
                }
            }
            byte[] data = outSteam.toByteArray();
            result = new String(data);
        } else {
            if (DebugLog.isDebug) {
                LogUtils.log("Thread.currentThread()", LogUtils.withSeparator("inStream is null", " | "));
            }
        }

        return result;
    }

    @Override
    public void run() {
        super.run();
        boolean is_ad_url = false;
        final String actionURL;
        String BaseURL = null;
        // Only param_type 0 with one of the two action paths below gets a URL; any other
        // combination leaves BaseURL null, so new URL throws and the catch reports an empty
        // response.
        if (param.getParam_type() == 0) {
            if (param.getActionID().equals("/shuffleClient/getShuffleInfo.htm")) {
                Context context = App.getContext();
                // If reading preferences fails, is_ad_url stays false and the configured app
                // server is used.
                try {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE);
                    is_ad_url = sharedPreferences.getBoolean("is_test_ad_url", false);
                } catch (Exception ex) {
                    String msg = ex.toString();
                    if (DebugLog.isDebug) {
                        if (msg != null) {
                            LogUtils.log("Thread.currentThread()", LogUtils.withSeparator(msg, " | "));
                        }
                    }
                }

                // The flag switches only the shuffle-info action between the configured app server
                // and a fixed test host; the mail action below always uses the app server.
                if (!is_ad_url) {
                    BaseURL = ConfigServer.getAppServer() + "1.0.1" + param.getActionID();
                } else {
                    // test ad server
                    BaseURL = "http://ads-test.example:88/zone/1.0.1" + param.getActionID();
                }
            }
            if (param.getActionID().equals("/downloader/sendMail.html")) {
                BaseURL = ConfigServer.getAppServer() + "1.0.1" + param.getActionID();
            }
        }

        actionURL = BaseURL;
        try {
            byte[] sendData = null;

            // The body is the param data as JSON, encrypted as UTF-8 bytes with the loaded key, so
            // the server receives only ciphertext, matching the octet-stream content type below.
            String encodeKey = KeyLoader.INSTANCE.loadKey("KEY_SEED_PLACEHOLDER", 3, "UTF-8");
            String encodeContent = param.getDataToString();
            byte[] encrypt = Encryptor.INSTANCE.encryptMode(encodeKey.getBytes("UTF-8"), encodeContent.getBytes("UTF-8"));
            sendData = encrypt;

            final URL url = new URL(actionURL);
            final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(TIME_OUT);
            conn.setReadTimeout(TIME_OUT);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod(METHOD_POST);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            // Taken from the ciphertext length, not the JSON length, since the encrypted bytes are
            // what gets written.
            conn.setRequestProperty("Content-Length", String.valueOf(sendData.length));
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.connect();
            // The body must be written and the stream closed before getResponseCode, which
            // completes the exchange and blocks until the status arrives.
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            dos.write(sendData);
            dos.flush();
            dos.close();

            int responseCode = conn.getResponseCode();
            String response = null;
            if (responseCode == HTTP_OK) {
                InputStream inStream = conn.getInputStream();
                String msg = String.valueOf(inStream.available());
                if (DebugLog.isDebug) {
                    if (msg != null) {
                        Thread thread = Thread.currentThread();
                        String varInfo = msg + " | " + thread.getName();
                    }
                }
                response = getResponse(inStream);
                String varInfo = "连接成功，response[" + response + "]";
                final int max = 1998;
                int left = varInfo.length();
                while (left > max) {
                    String lineString = varInfo.substring(0, max);
                    varInfo = varInfo.substring(max);
                    left = varInfo.length();
                }
            } else {
                // Any status other than 200 is reported as an empty string; the error body is
                // never read.
                response = getResponse(null);
                String varInfo = "连接失败，response[" + response + "]";
                final int max = 1998;
                int left = varInfo.length();
                while (left > max) {
                    String lineString = varInfo.substring(0, max);
                    varInfo = varInfo.substring(max);
                    left = varInfo.length();
                }
            }

            // With no listener the response is dropped and the thread simply ends.
            if (_responseListener == null) {
                if (DebugLog.isDebug) {
                    Thread thread = Thread.currentThread();
                    String varInfo = "VsCommunityHttpRequestThread _responseListener error by not init | " + thread.getName();
                }
                return;
            }

            isResponseCallBack = true;
            _responseListener.ResponseCallBack(response);
        } catch (Exception exp) {
            if (DebugLog.isDebug) {
                LogUtils.log("Thread.currentThread()", LogUtils.withSeparator("thread Exception", " | "));
            }

            // An empty string is how the listener learns of a failure, whether from a null URL, a
            // timeout or an encryption error.
            if (isResponseCallBack == false && _responseListener != null) {
                if (DebugLog.isDebug) {
                    LogUtils.log("Thread.currentThread()", LogUtils.withSeparator("thread Exception ResponseCallBack", " | "));
                }
                _responseListener.ResponseCallBack("");
            }

            isResponseCallBack = false;
            exp.printStackTrace();
            if (DebugLog.isDebug) {
                LogUtils.log("Thread.currentThread()", LogUtils.withSeparator("VsCommunityHttpRequestThread Exception", " | "));
            }
        }
    }

}
