package com.sysalor.ad.adbase.interfaces

/**
 * The app's resources that the ad module asks for; ad SDKs may reset the app's language.
 */
interface AdResource {
    /**
     * Lets the app restore its language after an SDK changed it.
     */
    fun updateLanguage()
}
