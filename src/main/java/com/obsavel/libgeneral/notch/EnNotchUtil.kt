/*
 * Applies immersive status-bar and display-cutout settings to an AppCompatActivity and reports
 * whether the device has a cutout. setImmersiveMode is the public entry. It forwards to
 * setImmersiveBarsMode, which hides the action bar, makes the status bar transparent, sets light
 * or dark bar content and then picks a cutout strategy in setNotchMode by API level and vendor
 * ROM. isHasCutout detects the cutout once through vendor-specific queries and caches the answer
 * in isHasCutout and isInitCutout.
 */
package com.obsavel.libgeneral.notch

import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.appcompat.app.AppCompatActivity

object EnNotchUtil {

    /**
     * Cached detection result, meaningful only once isInitCutout is true.
     */
    private var isHasCutout = false
    private var isInitCutout = false

    private fun setImmersiveBarsMode(
        context: Context,
        isUseImmersiveBars: Boolean,
        isUseCutout: Boolean,
        isLightMode: Boolean,
        cutoutMode: Int,
        color: Int
    ) {
        // Any other Context, such as an application context, is ignored without effect, since the
        // helpers below take an AppCompatActivity.
        if (context !is AppCompatActivity)
            return
        if (isUseImmersiveBars) {
            val app = context as AppCompatActivity?
            app!!.supportActionBar?.hide()
            EnStatusBarUtil.transparencyBar(context)
            setLightMode(app, isLightMode)
            setNotchMode(app, isUseCutout, cutoutMode)
        } else {
            // Restores the status bar with color, then still applies light or dark content and a
            // cutout mode chosen by API level.
            EnStatusBarUtil.restoreBar(context, color)
            setLightMode(context, isLightMode)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                EnNotchThirdUtil.setNotchModeforApi28(
                    context,
                    isUseImmersiveBars,
                    isUseCutout,
                    cutoutMode
                )
            } else {
                EnNotchThirdUtil.setNormalMode(context)
            }
        }
    }

    private fun setLightMode(app: AppCompatActivity, isLightMode: Boolean) {
        if (isLightMode) {
            EnStatusBarUtil.statusBarLightMode(app)
        } else {
            EnStatusBarUtil.statusBarDarkMode(app)
        }
    }

    private fun setNotchMode(app: AppCompatActivity, isUseCutout: Boolean, cutoutMode: Int) {
        // From API 28 (P) the cutout mode goes through setNotchModeforApi28 with immersive fixed
        // to true; the vendor branches below run only on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            EnNotchThirdUtil.setNotchModeforApi28(app, true, isUseCutout, cutoutMode)
        } else if (EnOSUtil.isEmui()) {
            if (EnNotchThirdUtil.hasNotchInScreenAtHuawei(app)) {
                if (isUseCutout) {
                    EnNotchThirdUtil.setFullScreenWindowLayoutInDisplayCutout(app.window)
                } else {
                    EnNotchThirdUtil.setNotFullScreenWindowLayoutInDisplayCutout(app.window)
                }
            }
        } else if (!EnOSUtil.isOppo() && !EnOSUtil.isVivo() && EnOSUtil.isMiui()) {
            // When this check is true, normal mode is applied and the return skips the extra-flag
            // handling below.
            if (EnNotchThirdUtil.isHideNotchScreen4Xiaomi(app)) {
                EnNotchThirdUtil.setNormalMode(app)
                return
            }
            if (EnNotchThirdUtil.hasNotchInScreenAtXiaomi()) {
                if (isUseCutout) {
                    EnNotchThirdUtil.addExtraFlag(app)
                } else {
                    EnNotchThirdUtil.clearExtraFlag(app)
                }
            }
        }
    }

    /**
     * Every call after the first returns the cached answer, whatever activity is passed.
     */
    fun isHasCutout(app: AppCompatActivity): Boolean {
        if (isInitCutout)
            return isHasCutout
        // Set before detection, so if a vendor query throws, later calls return the default false
        // without retrying.
        isInitCutout = true
        // The first matching branch wins, so the order decides the result when several ROM checks
        // report true; e.g. if both isEmui and isMiui are true, only the Huawei query runs.
        return when {
            EnOSUtil.isEmui() -> {
                isHasCutout = EnNotchThirdUtil.hasNotchInScreenAtHuawei(app)
                isHasCutout
            }
            EnOSUtil.isOppo() -> {
                isHasCutout = EnNotchThirdUtil.hasNotchInScreenAtOppo(app)
                isHasCutout
            }
            EnOSUtil.isVivo() -> {
                isHasCutout = EnNotchThirdUtil.hasNotchInScreenAtVivo(app)
                isHasCutout
            }
            EnOSUtil.isMiui() -> {
                isHasCutout = EnNotchThirdUtil.hasNotchInScreenAtXiaomi()
                isHasCutout
            }
            "706SH" == Build.MODEL -> {
                isHasCutout = true
                isHasCutout
            }
            EnOSUtil.isSamsung() -> {
                isHasCutout = EnNotchThirdUtil.hasNotchInScreenAtSamsung(app)
                isHasCutout
            }
            else -> {
                isHasCutout = false
                isHasCutout
            }
        }
    }

    /**
     * Always requests immersive bars with a transparent color, so setImmersiveBarsMode takes its
     * immersive branch; cutout is passed through as the cutout mode for the API 28 path.
     */
    fun setImmersiveMode(
        context: Context,
        isUseCutout: Boolean,
        isLightMode: Boolean,
        cutout: Int
    ) {
        setImmersiveBarsMode(
            context,
            true,
            isUseCutout,
            isLightMode,
            cutout,
            Color.TRANSPARENT
        )
    }
}
