/*
 * Placement keys matching top-level keys in the AdJson strategy and config strings.
 */
package com.sysalor.notes.ad

object AdPlacementId {
    const val APP_OPEN_AD_ID = "app_open"
    const val FLOAT_NATIVE = "float_native"
    const val VIP_REWARD = "vip_reward"
}
