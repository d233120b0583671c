/*
 * String constants identifying three ad placements by key.
 */
package com.sysalor.quickart.ad

object AdPlacementId {
    /**
     * 开屏广告ID
     */
    const val APP_OPEN_AD_ID = "app_open"
    const val VIP_REWARD = "vip_reward"
    const val FLOAT_NATIVE = "float_native"
}
