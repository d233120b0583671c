package com.sysalor.ad.adbase.bean

import com.sysalor.ad.adbase.type.AdSize
import java.io.Serializable

/**
 * One ad unit of a placement, as AdPlacement builds it from the placement and ID configs.
 * Serializable so AdBroadcast can put it in an Intent.
 */
class AdBean : Serializable {
    var id: String = ""
    var placement: String = ""
    var advertiser: String = ""
    var adType: String = ""
    var img: String = ""
    var link: String = ""
    var des: String = ""
    var name: String = ""
    var adstrategyId: String = ""
    /**
     * Until the placement config sets a size: full width (-1, as AdSize reads it) and a height of
     * 50.
     */
    var adSize: AdSize = AdSize(-1, 50)
    var numberOfRetries: Int = 1

    fun info(): String {
        return "广告位:$placement 广告商:$advertiser 广告ID:$id 广告类型:$adType"
    }
}
