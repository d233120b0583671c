/*
 * Forwards only successful load results to the optional lambda; failures are logged with their
 * placement and not passed on.
 */
package com.sysalor.ad.adbase.interfaces

import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.util.adLogE

class AdLoadCallBackImpl(
    var call: ((AdResult) -> Unit)?
) : AdLoadCallBack {
    override fun callback(adResult: AdResult) {
        if (adResult is AdResult.SuccessAdResult) {
            call?.invoke(adResult)
        } else {
            adLogE("广告", "广告${adResult.adBean.placement} 加载失败")
        }
    }
}
