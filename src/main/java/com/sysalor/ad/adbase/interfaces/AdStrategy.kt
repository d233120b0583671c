package com.sysalor.ad.adbase.interfaces

/**
 * The app's rules for when a placement may load and show an ad.
 */
interface AdStrategy {
    fun isAvailable(adPlacementId: String): Boolean
    fun isConfigured(adPlacementId: String): Boolean
    /**
     * Takes the strategy as a JSON string, like AdSdk's strategyJson.
     */
    fun setAdStrategy(strategyJson: String)
}
