/*
 * Writes one framed block of error logs for a failed load, listing advertiser, placement, id, ad
 * type and message. The output appears only while logging is enabled in the ad configuration.
 */
package com.sysalor.ad.extensions

import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.util.adLogE

/**
 * 加载失败信息
 */
fun printLoadFailInfo(failAdResult: AdResult.FailAdResult) {
    adLogE("广告", "-------------------------------------------------------------------")
    adLogE("广告", "广告加载失败")
    adLogE("广告", "广告商:${failAdResult.adBean.advertiser}")
    adLogE("广告", "广告位:${failAdResult.adBean.placement}")
    adLogE("广告", "广告ID:${failAdResult.adBean.id}")
    adLogE("广告", "广告类型:${failAdResult.adBean.adType}")
    adLogE("广告", "错误信息:${failAdResult.msg}")
    adLogE("广告", "-------------------------------------------------------------------")
}
