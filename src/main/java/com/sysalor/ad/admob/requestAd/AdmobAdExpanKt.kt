/*
 * Holds shared AdMob helpers for revenue reporting, adaptive banner sizing, error-code text and
 * success logging; JvmName fixes the Java-visible class name. analAdValue turns an AdValue into a
 * Bundle, logs it under three Firebase Analytics event names and then notifies the global
 * listener. printAdInfo is what the native and rewarded loaders call on a successful load.
 */
@file:JvmName("AdmobAdExpanKt")

package com.sysalor.ad.admob.requestAd

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle

import com.sysalor.ad.AdConfigure
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.util.DensityUtil
import com.sysalor.ad.util.adLog
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * 统计广告收益
 *
 * @param adPlacementId 广告位ID
 */
@SuppressLint("RestrictedApi")
fun analAdValue(adValue: AdValue, info: ResponseInfo?, adPlacementId: String) {
    try {
        adLog("广告价值统计", adPlacementId)
        // valueMicros is in millionths of a unit, so 2500 micros become 0.0025; the same figure
        // goes to every event and to onValue.
        val value = adValue.valueMicros / 1000000.0
        val params = Bundle().apply {
            putDouble("value", value)
            putString("currency", "USD")
            putString("precisionType", adValue.precisionType.toString())
            putString("adNetwork", info?.mediationAdapterClassName)
        }
        adLog("广告价值统计", params.toString())
        // All three logEvent calls share one Bundle; if any step throws, the catch below skips the
        // remaining events and the onValue call.
        FirebaseAnalytics.getInstance(AdConfigure.instance.context)
            .logEvent("Ad_Impression_Revenue", params)

        FirebaseAnalytics.getInstance(AdConfigure.instance.context)
            .logEvent("a_用户综合价值", params)

        FirebaseAnalytics.getInstance(AdConfigure.instance.context)
            .logEvent("remote_用户综合价值", params)

        AdConfigure.instance.onGlobalListener?.onValue(adPlacementId, value)
    } catch (ignore: Throwable) {
        ignore.printStackTrace()
    }
}

/**
 * 获取 AdSize  这里是自适应广告大小
 */
fun getAdSize(context: Context): AdSize {
    val density = DensityUtil.getDensity(context)
    // 屏幕宽度，像素为单位
    val screenWidth = DensityUtil.getScreenWidth(context)
    // 屏幕宽度dp为单位
    val screenDSize = (screenWidth / density).toInt()
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, screenDSize)
}

/**
 *
 * 获取失败 code 信息 (广告加载失败)
 *
 * code = 0 表示admob 内部发生了一些事情; 例如，从广告服务器收到无效响应 code:0
 * code = 1 表示广告请求无效; 例如，广告单元ID不正确。。code:1
 * code = 2 表示由于网络连接，广告请求未成功。code:2
 * code = 3 没有填充广告 code:3
 */
fun getFailedCodeInfo(code: Int): String {
    // Codes outside 0 to 3 fall to the generic text, which still ends with the number, e.g. code:
    // 9.
    return when (code) {
        0 -> {
            "admob 内部发生了一些事情; 例如，从广告服务器收到无效响应 code:0"
        }
        1 -> {
            "admob 广告请求无效; 例如，广告单元ID不正确。。code:1"
        }
        2 -> {
            "admob 由于网络连接，广告请求未成功。code:2"
        }
        3 -> {
            "admob 没有填充广告 code:3"
        }
        else -> {
            "其他错误 code: $code"
        }
    }
}



fun printAdInfo(adBean: AdBean, info: ResponseInfo?) {
    adLog("广告", "-------------------------------------------------------------------")
    adLog("广告", "广告加载成功")
    adLog("广告", "广告商:${adBean.advertiser}")
    adLog("广告", "广告位:${adBean.placement}")
    adLog("广告", "广告ID:${adBean.id}")
    adLog("广告", "广告类型:${adBean.adType}")
    // info may be null; the string template then prints null instead of throwing.
    adLog("广告", "广告中介提供商:${info?.mediationAdapterClassName}")
    adLog("广告", "-------------------------------------------------------------------")
}
