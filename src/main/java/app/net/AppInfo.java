/*
 * Holds client metadata in one eagerly created static instance: app version, channel, package,
 * locale, device model and brand, and two identifiers. init(context) fills the device id, a random
 * id kept in UuidStorage across launches, the locale tag and the device fields. The app-level
 * values come only from the setters. The locale tag is language, dash, country, so en_US gives
 * "en-US" and a locale with no country gives "en-". getUserAgent reads channel, package and
 * version directly, so each prints as "null" until its setter has run.
 */
package app.net;

import app.storage.UuidStorage;
import app.util.DeviceIdUtils;
import com.obsavel.libgeneral.log.EnToolLog;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;
import java.util.UUID;

public class AppInfo {

    public static AppInfo instance = new AppInfo();

    public static AppInfo getInstance() {
        return instance;
    }

    /**
     * Whole seconds since the epoch, set only by recordStartTime; it stays 0 until then.
     */
    public long startTimeSeconds;

    public String versionName;//应用版本名
    public String channel;   // 渠道名称
    public String language;  // 当前系统语言
    public String uuid = "";        // 当前客户端指纹
    public String persistentId = "";        // 持久化保存的客户端标识
    public String userId = "";      // 用户ID
    public String openId = "";     // 自定义ID
    public String packageName;

    // 手机设备
    public String osVersion;
    public String model;
    public String brand;


    public String getVersionName() {
        return versionName;
    }

    public String getChannel() {
        return channel;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUserAgent() {
        // Reads Build directly rather than the fields init caches, so it works before init;
        // channel "c", package "p" and version "1.0" give "c/p/1.0 (Linux; U; Android <release>;
        // <model>/<brand>)".
        return channel + "/" + packageName + "/" + versionName + " (Linux; U; Android " + Build.VERSION.RELEASE + "; "
                + Build.MODEL + "/" + Build.BRAND + ")";
    }

    public String getLanguage() {
        return language;
    }

    public String getOpenId() {
        return openId;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }


    public String getUserId() {
        return userId;
    }

    public void init(Context context) {
        // 获取唯一id
        uuid = DeviceIdUtils.getDeviceId(context);

        // 优先查询持久化本地存储
        persistentId = UuidStorage.getUuid();
        // An empty stored value means no id was saved yet, so a random UUID is created and stored,
        // and later launches read it back instead.
        if (persistentId.equals("")) {
            String id = UUID.randomUUID().toString();
            UuidStorage.saveUuid(id);
            persistentId = id;
        }

        // An empty device id is only logged; init carries on and uuid stays empty.
        if (TextUtils.isEmpty(uuid)) {
            EnToolLog.INSTANCE.i("uuid is empty，please check it");
        }

        // 获取本地语言
        language = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();

        // 手机设备相关信息
        osVersion = Build.VERSION.RELEASE;
        model = Build.MODEL;
        brand = Build.BRAND;

        EnToolLog.INSTANCE.i("uuid is " + uuid + "  lang：" + language);
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }


    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Integer division truncates, so 1234999 ms records 1234.
     */
    public void recordStartTime() {
        this.startTimeSeconds = System.currentTimeMillis() / 1000;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }
}
