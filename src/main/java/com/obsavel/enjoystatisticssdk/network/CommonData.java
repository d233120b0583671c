/*
 * Holds one process-wide set of client and device fields that requests read from. loadData fills
 * the device uuid, the language and the build fields from the platform, while app version,
 * channel, package name and the user and open ids come in through setters. getHttpUserAgent joins
 * these into a User-Agent string. setStartTime and updateEndTime measure a session length in
 * seconds and hand it to SessionUtils.
 */
package com.obsavel.enjoystatisticssdk.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.obsavel.enjoystatisticssdk.utils.DeviceUtils;
import com.obsavel.libgeneral.log.EnToolLog;
import com.obsavel.enjoystatisticssdk.utils.SessionUtils;

import java.util.Locale;

public class CommonData {

    /**
     * Created eagerly when the class loads, and getInstance returns this same object; because the
     * field is public and non-final, code can also reassign it directly.
     */
    public static CommonData instance = new CommonData();

    public String deviceUuid = "";

    public String userId = "";

    public String openId = "";

    public String appVersion;

    public String osVersion;

    public String phoneModel;

    public String phoneBrand;

    public String lang;

    public String channel;

    public String packageName;

    /**
     * Seconds since the epoch, set by setStartTime; it stays 0 until that call.
     */
    public long startTime;

    public static CommonData getInstance() {
        return instance;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getChannel() {
        return channel;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public String getLang() {
        return lang;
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

    public String getPhoneBrand() {
        return phoneBrand;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPackageName(String packName) {
        this.packageName = packName;
    }

    public void setStartTime() {
        this.startTime = System.currentTimeMillis() / 1000L;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void updateCurrentEndTime() {
        long endTime = System.currentTimeMillis() / 1000L;
        updateEndTime(endTime);
    }

    /**
     * Duration is a plain subtraction in seconds, e.g. start 1000 and end 1090 save 90, so
     * setStartTime has to run first.
     */
    public void updateEndTime(long endTime) {
        long duration = endTime - this.startTime;
        SessionUtils.saveDuration(duration);
    }

    public String getHttpUserAgent() {
        // e.g. channel "store", package "com.example.app" and version "1.2" give
        // "store/com.example.app/1.2 (Linux; U; Android 13; <model>/<brand>)"; model and brand are
        // read from Build here, not from the phoneModel and phoneBrand fields.
        String ua = this.channel + "/" +
                this.packageName + "/" +
                this.appVersion +
                " (Linux; U; Android " +
                Build.VERSION.RELEASE +
                "; " +
                Build.MODEL + "/" +
                Build.BRAND + ")";
        return ua;
    }

    public void loadData(Context context) {

        deviceUuid = DeviceUtils.getDeviceUuid(context);
        if (TextUtils.isEmpty(deviceUuid)) {
            EnToolLog.INSTANCE.i("uuid is empty，please check it");
        }
        // Language and country joined with a dash, e.g. "en-US"; a locale with no country yields
        // "en-".
        lang = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();

        osVersion = Build.VERSION.RELEASE;
        phoneModel = Build.MODEL;
        phoneBrand = Build.BRAND;

        EnToolLog.INSTANCE.i("uuid is " + deviceUuid + "  lang：" + lang);
    }
}
