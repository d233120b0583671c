/*
 * Builds the common request parameters: each read of defaultMap creates a new map and fills it
 * with app, locale, OS version, user and device values taken from AppUtil and DimenUtil.
 */
package com.sysalor.notes.api

import com.sysalor.notes.applacation.App
import com.sysalor.notes.utils.AppUtil
import com.sysalor.notes.utils.DimenUtil
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.HashMap
import timber.log.Timber

/**
 * 请求参数管理
 */
object ParamsManager {
    /**
     * 添加公共参数
     *
     * @param params 参数map
     */
    private fun addParams(params: MutableMap<String, String>) {
        params["ADsupport"] = ""
        params["appType"] = "37"
        params["batchId"] = AppUtil.getFactoryBatchId()
        // country and languagecode both come from getLanguageCountry1, while language and
        // countryCode both come from getLanguageCode, so each value is sent under two keys.
        params["country"] = AppUtil.getLanguageCountry1(App.getApp())
        params["language"] = AppUtil.getLanguageCode(App.getApp())
        params["languagecode"] = AppUtil.getLanguageCountry1(App.getApp())
        params["pver"] = AppUtil.getOSRelease()
        params["userid"] = AppUtil.getUserId()
        // Logs the user id under the Notes tag each time the map is built.
        Timber.tag("Notes").d("ParamsManager->uuid=" + params["userid"])
        params["countryCode"] = AppUtil.getLanguageCode(App.getApp())
        // vercode and verCode differ only in case, so the map holds both keys with the same
        // version code.
        params["vercode"] = "" + AppUtil.getAppVersionCode(App.getApp())
        params["verCode"] = "" + AppUtil.getAppVersionCode(App.getApp())
        val phoneResolution = DimenUtil.getPhoneResolution()
        params["resolution"] = phoneResolution
        try {
            // Only the model name is URL-encoded as UTF-8; if encoding throws, the stack trace is
            // printed and osModel is left out of the map.
            params["osModel"] = URLEncoder.encode(AppUtil.getOSModel(), "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        params["osBrand"] = AppUtil.getOSBrand()
        params["androidId"] = AppUtil.getAndroidId()

    }

    /**
     * 获取默认参数map
     */
    val defaultMap: HashMap<String, String>
        get() {
            // A new map on every read, so a caller can add or change entries without affecting
            // later requests.
            val map: HashMap<String, String> = HashMap()
            addParams(map)
            return map
        }
}
