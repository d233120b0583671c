package com.sysalor.ad.adbase.interfaces

import com.sysalor.ad.adbase.AdResult

/**
 * Receives the result of one ad request.
 */
interface AdLoadCallBack {
    /**
     * Gets every outcome, including EmptyAdResult for unsupported types.
     */
    fun callback(adResult: AdResult)
}
