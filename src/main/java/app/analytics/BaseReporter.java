/*
 * Shared base for report senders. init prepares id storage, the pending-request map and the HTTP
 * executor, and fillCommonParams snapshots app and device fields from AppInfo into one map. send
 * and sendSync merge that map into every request, stamping a fresh requestId, and fill an empty
 * uuId from AppInfo before posting through HttpClient. init and fillCommonParams must run before
 * sending; otherwise the common map is empty and no common fields are added.
 */
package app.analytics;

import com.obsavel.libgeneral.log.EnToolLog;
import app.storage.UuidStorage;
import app.net.AppInfo;
import app.net.HttpClient;
import app.net.ResponseCallback;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报公共基类
 */
public abstract class BaseReporter {


    public Context context;

    /**
     * Holds values copied from AppInfo when fillCommonParams runs, so later AppInfo changes reach
     * requests only after it runs again.
     */
    public HashMap commonParams = new HashMap(5);

    /**
     * Null until init runs; subclasses key it by request path, so a later request parked under the
     * same path replaces the earlier one.
     */
    public HashMap pendingRequests;//uuid 为空时暂存的请求


    /**
     * Common params go in after the caller's entries, so a caller value under a common key such as
     * "lang" is overwritten. An uuId key that exists but is empty is filled from AppInfo; a
     * missing uuId key is not added. A null map is posted as is.
     */
    public void send(String url, HashMap params, ResponseCallback cb) {
        if (params != null) {
            params.putAll(getCommonParams());

            if (params.containsKey("uuId") && TextUtils.isEmpty((String) params.get("uuId")) && !TextUtils.isEmpty(AppInfo.getInstance().getUuid())) {
                params.put("uuId", AppInfo.getInstance().getUuid());
            }
        }

        HttpClient.getInstance().post(url, params, cb);
    }

    /**
     * Same merging as send, but blocks the calling thread and returns HttpClient's boolean result.
     */
    public boolean sendSync(String url, HashMap params) {
        if (params != null) {
            params.putAll(getCommonParams());

            if (params.containsKey("uuId") && TextUtils.isEmpty((String) params.get("uuId")) && !TextUtils.isEmpty(AppInfo.getInstance().getUuid())) {
                params.put("uuId", AppInfo.getInstance().getUuid());
            }
        }
        return HttpClient.getInstance().sendSync(url, "POST", params);
    }


    /**
     * UuidStorage is initialized before anything reads stored ids or events, and context is
     * assigned last, so subclass code after super.init can use it.
     */
    public void init(Context context, int serverType) {
        UuidStorage.init(context, serverType);
        pendingRequests = new HashMap(5);
        HttpClient.getInstance().initExecutor();
        this.context = context;
    }


    public void fillCommonParams() {

        commonParams.put("pkgName", AppInfo.getInstance().getPackageName());
        commonParams.put("lang", AppInfo.getInstance().getLanguage());
        commonParams.put("channelName", AppInfo.getInstance().getChannel());
        commonParams.put("appVersion", AppInfo.getInstance().getVersionName());
        // The first requestId has no trailing "0"; getCommonParams replaces it on every request.
        commonParams.put("requestId", System.nanoTime() + "");
        commonParams.put("phoneModel", AppInfo.getInstance().getModel());
        commonParams.put("osVersion", AppInfo.getInstance().getOsVersion());
        commonParams.put("phoneBrand", AppInfo.getInstance().getBrand());
    }

    /****
     * 显示更多的日志
     */
    public void setDebug(boolean debug) {
        EnToolLog.INSTANCE.setDebug(debug);
    }

    /**
     * Returns the shared map itself, so the refreshed requestId stays in it. Example: nanoTime
     * 987654 gives "9876540". Before fillCommonParams has run the key is absent and nothing is
     * refreshed.
     */
    public Map getCommonParams() {

        if (commonParams != null && commonParams.containsKey("requestId")) {
            //每次请求刷新 requestId
            commonParams.put("requestId", System.nanoTime() + "" + "0");

        }
        return commonParams;
    }

}
