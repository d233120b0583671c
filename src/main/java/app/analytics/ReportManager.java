/*
 * Singleton that reports device registration, activity, install referrer, purchases, purchase
 * history and batched events to an analytics host and a store host. init chains the setup: the
 * base init, server selection, package and channel info, reloading stored events, then an
 * advertising-id fetch on another thread. Each report builds a parameter map from AppInfo and
 * cached ids; when AppInfo has no uuid, most reports park the map in pendingRequests, drop it or
 * return false, while registerDevice takes or generates an id itself. reportActive stays silent
 * until registerDevice has found the device already registered.
 */
package app.analytics;

import app.util.DeviceIdUtils;
import app.util.JsonUtils;
import com.obsavel.libgeneral.log.EnToolLog;
import app.storage.UuidStorage;
import app.request.ReportHelper;
import app.request.RequestCallback;
import app.net.AppInfo;
import app.net.HttpClient;
import app.net.ResponseCallback;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 数据上报管理者
 */
public class ReportManager extends BaseReporter {

    /**
     * Created lazily in getInstance under a lock on the class.
     */
    public static ReportManager instance;

    /**
     * Default 3; init overwrites it through configureServer.
     */
    public int serverType = 3;
    public boolean reportFlag = false;
    /**
     * Filled in init from stored events, keeping the last 1000; access is guarded by synchronizing
     * on the list itself.
     */
    public LinkedList pendingEvents = new LinkedList();

    public int retryCount = 5;
    /**
     * Store host prefix, used only by the two purchase reports; the other reports pass a bare path
     * to send.
     */
    public String baseUrl = "";
    /**
     * Fallback device id used when AppInfo has none; set by setUuid, getUuid or registerDevice.
     */
    public String uuid;//设备号
    public String userPseudoId;


    /**
     * When false, reportActive returns at once.
     */
    public boolean reportActive = true;
    /**
     * Starts true, so reportActive sends nothing before registerDevice runs; registerDevice leaves
     * it false only when the device was already registered.
     */
    public boolean firstRegister = true;
    public String deviceUuid;
    public String historyProductType;
    /**
     * Written by AdIdFetchTask on its own thread, so reports made before the fetch finishes send a
     * null deviceAdId.
     */
    public String deviceAdId;

    public static ReportManager getInstance() {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null)
                    instance = new ReportManager();
            }

        }
        return instance;
    }

    /**
     * 初始化
     *
     * @param serverType 目标服务器
     */
    @Override
    public void init(Context context, int serverType) {

        // Must come first: it sets context, which AppInfo.init in setPackageInfo and the storage
        // reads below rely on.
        super.init(context, serverType);

        configureServer(serverType);
        // If the package lookup throws, setPackageInfo and the hard-coded channel are both
        // skipped, leaving AppInfo's package, version and channel unset.
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

            String version = packInfo.versionName;
            // openId is passed as an empty string here.
            setPackageInfo(packInfo.packageName, version, "");
            setChannel("GOOGLEPLAY");
        } catch (Exception e) {
            e.printStackTrace();
        }

        synchronized (pendingEvents) {

            List events = UuidStorage.loadEvents();
            // Example: 1200 stored events clear the first 200, leaving the last 1000.
            if (events.size() > 1000) {
                events.subList(0, events.size() - 1000).clear();
            }
            pendingEvents.addAll(events);
        }
        AppInfo.getInstance().recordStartTime();
        // Runs even when the package lookup failed, so the common map is still filled before the
        // first request.
        fillCommonParams();
        if (TextUtils.isEmpty(deviceAdId)) {
            // The fetch runs on a new single-thread executor, so init returns before deviceAdId is
            // set; it starts only while no ad id is held.
            Executors.newSingleThreadExecutor().execute(new AdIdFetchTask(this));
        }
    }

    public int getServerType() {
        return serverType;
    }

    /**
     * Order of preference: AppInfo's uuid, then the cached field, then a fresh AppInfo init, and
     * only when generateIfMissing is true a generated id.
     */
    public String getUuid(boolean generateIfMissing) {//设备号 如果为空且 generateIfMissing 为 true 就生成一个
        String result = AppInfo.getInstance().getUuid();
        if (!TextUtils.isEmpty(result)) return result;
        if (TextUtils.isEmpty(uuid)) {
            AppInfo.getInstance().init(context);
            uuid = AppInfo.getInstance().getUuid();
            if (TextUtils.isEmpty(uuid) && generateIfMissing) {
                uuid = DeviceIdUtils.generate(context);
            }
        }
        // A found or generated id is written back to AppInfo so the next call returns at the first
        // check; with nothing found and generateIfMissing false the result is null or empty.
        if (!TextUtils.isEmpty(uuid)) {
            AppInfo.getInstance().setUuid(uuid);
        }
        return uuid;
    }

    public void setPackageInfo(String packageName, String version, String openId) {

        if (EnToolLog.INSTANCE.getDebug()) {
            EnToolLog.INSTANCE.d("packageName:"+packageName+"   appVersion:"+version+"  openId:"+openId);
        }

        // Package name and version name go into AppInfo's packageName and versionName;
        // fillCommonParams reads them back under the "pkgName" and "appVersion" keys.
        AppInfo.getInstance().setPackageName(packageName);
        AppInfo.getInstance().setVersionName(version);
        AppInfo.getInstance().setOpenId(openId);

        // AppInfo.init runs after the setters and needs the context set by init; fillCommonParams
        // then copies the new values into the common map.
        AppInfo.getInstance().init(context);
        fillCommonParams();
    }


    public void setChannel(String channel) {
        AppInfo.getInstance().setChannel(channel);
        // Rebuilds the common map so the next request carries the new channelName.
        fillCommonParams();
    }

    public void configureServer(int type) {
        this.serverType = type;
        String url = "";
        // Types 1, 2 and 3 each pick a store and analytics host pair; any other type leaves
        // baseUrl at its previous value and hands an empty analytics url to HttpClient.
        switch (serverType) {
            case 1:
                baseUrl = "https://sit-buy.store.example/zone/1.0.1";
                url = "https://sit-analytics.stats.example/appAnalytics/1.0.1";
                break;
            case 2:
                baseUrl = "https://buy.store.example/zone/1.0.1";
                url = "https://analytics.stats.example/appAnalytics/1.0.1";
                break;
            case 3:
                baseUrl = "https://cn-buy.shop.example/zone/1.0.1";
                url = "https://cn-analytics.shop.example/appAnalytics/1.0.1";
                break;
        }
        // The server is a setting (system property "stats.server", e.g. http://127.0.0.1:8080): it
        // replaces the scheme and host named above; unset, those hosts stay.
        String server = System.getProperty("stats.server");
        if (server != null && !server.isEmpty()) {
            // The pattern matches the scheme and host up to the first slash, so only the path
            // after the host is kept behind the configured value.
            baseUrl = baseUrl.replaceFirst("^https?://[^/]+", server);
            url = url.replaceFirst("^https?://[^/]+", server);
        }
        HttpClient.getInstance().setBaseUrl(url);

    }

    /**
     * Empty input is ignored, so this cannot clear an existing value; setDeviceUuid behaves the
     * same way.
     */
    public void setUserPseudoId(String userPseudoId) {
        if (!TextUtils.isEmpty(userPseudoId))
            this.userPseudoId = userPseudoId;
    }

    public void setUuid(String uuid) {
        // An empty id still overwrites the field, but only a non-empty id reaches AppInfo and
        // persistent storage.
        this.uuid = uuid;
        if (TextUtils.isEmpty(uuid)) {
            EnToolLog.INSTANCE.w(" uuid是空的");
        } else {
            AppInfo.getInstance().setUuid(uuid);
            DeviceIdUtils.save(context, uuid);
        }
    }

    public void setDeviceUuid(String uuid) {
        if (!TextUtils.isEmpty(uuid))
            this.deviceUuid = uuid;
    }



    /**** 上报数据 ****/

    public void registerDevice(String userId, String userPseudoId) {

        // The user id is stored before the registered check, so reportActive can read it even when
        // no registration request is sent.
        AppInfo.getInstance().setUserId(userId);
        // Cleared before the check so that the already-registered path leaves it false, which lets
        // reportActive send; a fresh registration sets it back to true below.
        firstRegister = false;
        boolean registered = UuidStorage.isRegistered();
        // A device already marked registered only records the call and sends nothing.
        if (registered) {
            UuidStorage.recordCall("RegisterDevice");
            return;
        }


        if (!TextUtils.isEmpty(AppInfo.getInstance().getUuid())) {//如果外部有设置uuid 那么直接存到本地
            DeviceIdUtils.save(context, AppInfo.getInstance().getUuid());
        }
        // Id priority: the cached field, then AppInfo after a fresh init, then a generated id, so
        // uuId is never left empty here.
        if (TextUtils.isEmpty(uuid)) {
            AppInfo.getInstance().init(context);
            uuid = AppInfo.getInstance().getUuid();
            if (TextUtils.isEmpty(uuid)) {//初始化的时候没有调用setUuid 就需要在这里动态生成了
                uuid = DeviceIdUtils.generate(context);
            }

        }
        firstRegister = true;
        HashMap map = new HashMap<String, String>(5);
        if (userId == null) {
            userId = "";
        }
        map.put("userId", userId);
        // deviceUuid may still be null if setDeviceUuid was never called with a value.
        map.put("deviceUuid", deviceUuid);
        map.put("uuId", uuid);

        if (!TextUtils.isEmpty(userPseudoId)) {//如果第三方有值传 就使用他们传过来的值
            this.userPseudoId = userPseudoId;
        }
        map.put("userPseudoId", this.userPseudoId);
        map.put("deviceAdId", deviceAdId);

        String registerInfo = UuidStorage.getRegisterInfo();
        // Stored register info triggers ReportHelper.reset before the new registration is sent.
        if (!TextUtils.isEmpty(registerInfo)) {
            ReportHelper.reset();
        }
        String url = "/clientDevice/registerNewDevice.html?osType=1";

        send(url, map, new RequestCallback() {
            @Override
            public void onResult(int responseCode, String errorMsg) {
                super.onResult(responseCode, errorMsg);
                // Only HTTP 200 marks the device registered; any other result leaves it
                // unregistered, so the next registerDevice call sends again.
                if (responseCode == HttpURLConnection.HTTP_OK) UuidStorage.setRegistered();
            }
        });


    }


    public void reportActive() {

        EnToolLog.INSTANCE.d("active->isReportActive=" + reportActive + ",isFirstRegister=" + firstRegister);
        if (!reportActive) {
            return;
        }

        if (firstRegister) {//registerDevice 发现设备已注册过后才上报活跃
            return;
        }


        String userId = AppInfo.getInstance().getUserId();
        HashMap map = new HashMap<String, String>(5);
        if (userId == null) {
            userId = "";
        }
        map.put("userId", userId);

        // uuId is read from AppInfo, not the cached field, so an id that only registerDevice
        // generated is not used here.
        String uid = AppInfo.getInstance().getUuid();
        map.put("uuId", uid);
        map.put("activeDuration", String.valueOf(UuidStorage.getActiveDuration()));
        map.put("deviceUuid", deviceUuid);
        // Without an AppInfo uuid the map is parked under its path instead of sent, and the log
        // warns about the empty id.
        if (TextUtils.isEmpty(AppInfo.getInstance().getUuid())) {//如果uuid为空
            String url = "/clientDevice/activeDeviceReport.html?osType=1";
            if (null != pendingRequests) {
                pendingRequests.put(url, map);//暂存起来
            }
            EnToolLog.INSTANCE.w("active->uuid is empty，please check it");
            return;
        }

        String url = "/clientDevice/activeDeviceReport.html?osType=1";
        // The result is ignored; nothing retries a failed active report.
        send(url, map, new ResponseCallback() {

            @Override
            public void onResult(int responseCode, String errorMsg) {

            }
        });
    }


    public void reportReferrer(String userPseudoId) {

        if (UuidStorage.isReferrerReported()) {//防止安装推荐重复上报
            return;
        }
        // The pseudo id is replaced only by a non-empty argument; otherwise the value set earlier
        // is sent.
        if (!TextUtils.isEmpty(userPseudoId))
            this.userPseudoId = userPseudoId;
        HashMap map = new HashMap<String, String>(10);
        String uid = AppInfo.getInstance().getUuid();
        map.put("uuId", uid);
        // lang, channelName, appVersion and pkgName are also common keys, so send overwrites them
        // with the common-map snapshot.
        map.put("userId", AppInfo.getInstance().getUserId());
        map.put("lang", AppInfo.getInstance().getLanguage());
        map.put("channelName", AppInfo.getInstance().getChannel());
        map.put("appVersion", AppInfo.getInstance().getVersionName());
        map.put("pkgName", AppInfo.getInstance().getPackageName());
        map.put("userPseudoId", this.userPseudoId);
        map.put("deviceAdId", deviceAdId);
        map.put("deviceUuid", deviceUuid);


        if (TextUtils.isEmpty(AppInfo.getInstance().getUuid())) {//如果uuid为空
            String url = "/clientDevice/upDeviceUtmSource.html?osType=1";
            if (null != pendingRequests) {
                pendingRequests.put(url, map);//暂存起来
            }
            EnToolLog.INSTANCE.w("referrer->uuid is empty，please check it");
            return;
        }
        String url = "/clientDevice/upDeviceUtmSource.html?osType=1";


        // The callback runs RequestCallback's handling and then logs the response.
        send(url, map, new UtmSourceCallback(this));


    }


    public void reportPurchase(String orderId, String productId, long purTime, String purchaseToken, String productType, String appsflyerId) {

        // Logged only when debug logging is on.
        if (EnToolLog.INSTANCE.getDebug()) {
            EnToolLog.INSTANCE.d("orderId：" + orderId + "productId：" + productId + "purchaseTime：" + purTime);
        }

        HashMap map = new HashMap<String, String>(15);

        map.put("userPseudoId", userPseudoId);
        // productType must be non-null: "inapp" maps to "1", anything else to "2".
        map.put("productType", productType.equals("inapp") ? "1" : "2");
        map.put("orderId", orderId);
        map.put("productId", productId);
        map.put("purchaseTime", String.valueOf(purTime));
        map.put("purchaseToken", purchaseToken);
        map.put("appsflyer_id", appsflyerId);

        String uid = AppInfo.getInstance().getUuid();
        map.put("uuId", uid);
        map.put("channelname", AppInfo.getInstance().getChannel());
        map.put("lang", AppInfo.getInstance().getLanguage());
        map.put("versionName", AppInfo.getInstance().getVersionName());
        map.put("pkgName", AppInfo.getInstance().getPackageName());

        map.put("deviceUuid", deviceUuid);


        // Purchase endpoints prepend baseUrl, the store host chosen in configureServer, unlike the
        // bare paths of the other reports.
        String url = baseUrl + "/googlePay/purchaseReport.html?osType=1";


        // Unlike the active, referrer and history reports, an empty uuid drops the purchase
        // without parking it.
        if (TextUtils.isEmpty(AppInfo.getInstance().getUuid())) {//如果uuid为空
            EnToolLog.INSTANCE.w("uuid is empty，please check it");
            return;
        }

        send(url, map, new RequestCallback() {
            @Override
            public void onResult(int responseCode, String errorMsg) {
                super.onResult(responseCode, errorMsg);
                // Logs the code and message after the base handling, whatever the code is.
                EnToolLog.INSTANCE.w("eventReportPurchase error! responseCode:" + responseCode + ",errorMsg:" + errorMsg);

            }
        });


    }

    /**
     * 如果 force==true 则不管该产品类型的历史订单是否已上报过，都强制上报，
     * 如果 force==false 且该产品类型之前已上报过，则不再上报
     */
    public void reportPurchaseHistory(List productInfos, String productType, boolean force, String appsflyerId) {

        // A null or empty list ends the call before the reported flag is checked and before
        // anything is stored.
        if (null == productInfos || productInfos.isEmpty()) {
            return;
        }
        String productListJson = JsonUtils.toJson(productInfos);
        // force bypasses the per-type reported flag; the list is serialized before this check even
        // when the call then returns.
        if (UuidStorage.isHistoryReported(productType) && !force) {
            return;
        }
        // Stored as soon as the report is attempted, even if it ends up parked below.
        historyProductType = productType;

        EnToolLog.INSTANCE.d("历史订单数据：" + productListJson);
        HashMap<String, String> map = new HashMap<>(10);
        map.put("purchaseHistoryData", productListJson);
        map.put("userPseudoId", userPseudoId);
        map.put("productType", productType.equals("inapp") ? "1" : "2");
        map.put("appsflyer_id", appsflyerId);

        String uid = AppInfo.getInstance().getUuid();
        map.put("uuId", uid);
        map.put("channelname", AppInfo.getInstance().getChannel());
        map.put("lang", AppInfo.getInstance().getLanguage());
        map.put("versionName", AppInfo.getInstance().getVersionName());
        map.put("pkgName", AppInfo.getInstance().getPackageName());
        map.put("deviceUuid", deviceUuid);


        // productType 1 内购 2 订阅
        String url = baseUrl + "/googlePay/purchaseHistoryRecordReport.html?osType=1";

        // Parked under the full store url, not a bare path.
        if (TextUtils.isEmpty(AppInfo.getInstance().getUuid())) {//如果uuid为空
            if (null != pendingRequests) {
                pendingRequests.put(url, map);
            }
            EnToolLog.INSTANCE.w("history->uuid is empty，please check it");

            return;
        }

        send(url, map, new RequestCallback() {
            @Override
            public void onResult(int responseCode, String errorMsg) {
                super.onResult(responseCode, errorMsg);
                EnToolLog.INSTANCE.w("eventReportPurchaseHistory error! responseCode:" + responseCode + ",errorMsg:" + errorMsg);
            }
        });


    }


    /**
     * Blocking call that returns false without sending when AppInfo has no uuid, otherwise
     * HttpClient's sync result; the parameter hides the pendingEvents field.
     */
    public boolean syncEvents(String userId, List pendingEvents) {

        if (EnToolLog.INSTANCE.getDebug()) {
            EnToolLog.INSTANCE.d("eventReportSync->" + JsonUtils.toJson(pendingEvents));
        }

        HashMap map = new HashMap<String, String>(5);
        if (userId == null)
            userId = "";
        map.put("userId", userId);
        String uid = AppInfo.getInstance().getUuid();
        map.put("uuId", uid);
        map.put("deviceUuid", deviceUuid);

        // The whole list goes out as one JSON string under eventData.
        map.put("eventData", JsonUtils.toJson(pendingEvents));

        String url = "/clientEvent/eventDataReport.html?osType=1";


        if (TextUtils.isEmpty(AppInfo.getInstance().getUuid())) {//如果uuid为空
            EnToolLog.INSTANCE.w("uuid is empty，please check it");
            return false;
        }
        return sendSync(url, map);
    }


    /**
     * One event record: key and timestamp are fixed at construction, and value, label and extra
     * are optional; only the constructor and setters in this class touch the fields.
     */
    public static class Entry {
        private String key;
        private String value;
        private long timestamp;
        private String label;
        private String extra;

        public Entry(String key, long timestamp) {
            this.key = key;
            this.timestamp = timestamp;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }
    }

}
