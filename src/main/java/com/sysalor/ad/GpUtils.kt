/*
 * Sets up Google Mobile Ads: it starts the SDK, optionally registers test device ids read from a
 * JSON asset, and supplies the AdMob loader.
 */
package com.sysalor.ad

import android.content.Context
import android.text.TextUtils
import com.sysalor.ad.adbase.interfaces.AdLoader
import com.sysalor.ad.admob.AdMobLoader
import com.sysalor.ad.util.FileUtil
import com.sysalor.ad.util.adLog
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

object GpUtils {
    @JvmStatic
    fun init(context: Context) {
        // The empty completion listener means initialization status is ignored.
        MobileAds.initialize(context) {}
    }

    @JvmStatic
    fun addTestDevicesId(context: Context, assetPath: String) {
        val assetsFile = FileUtil.getAssetsFile(context, assetPath)
        // A missing or empty asset leaves the request configuration untouched.
        if (!TextUtils.isEmpty(assetsFile)) {
            adLog("Admob广告", "添加测试设备")
            val list = FileUtil.jsonToList(assetsFile)
            val configuration = RequestConfiguration.Builder()
                .setTestDeviceIds(list)
                .build()
            // This sets a global configuration whose only setting is the test device list.
            MobileAds.setRequestConfiguration(configuration)
        }
    }

    @JvmStatic
    fun getAdLoader(): AdLoader {
        // A new AdMobLoader is created on every call.
        return AdMobLoader()
    }
}
