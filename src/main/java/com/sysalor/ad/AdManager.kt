/*
 * Keeps one shared in-memory cache of successfully loaded ads and hands them out one at a time.
 * preload and preloadAd check each placement against its cap and AdLoad.isAvailable, load it
 * through AdLoad, and add successful results to cacheList. getCache takes out the first match. An
 * entry matches a placement when its own placement equals the id, or when its id is in
 * AdPlacement.getConfigIds for that placement. The loader callbacks, flow collection and all
 * public methods read and change the same cacheList.
 */
package com.sysalor.ad

import com.sysalor.ad.adbase.AdPlacement
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.util.adLog
import com.sysalor.ad.util.adLogE
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapMerge

class AdManager {
    companion object {
        const val TAG = "广告"

        val instance: AdManager by lazy { AdManager() }
    }

    /**
     * Default cap for each placement, used when setCacheMaxSize was never called for it.
     */
    var maxCount = 1

    private val cacheMaxSize = HashMap<String, Int>()
    private val cacheList = mutableListOf<AdResult.SuccessAdResult>()

    private fun info() {
        adLog("广告缓存", "当前缓存信息------>")
        cacheList.forEach {
            adLog("广告缓存", it.adBean.info())
        }
        adLog("广告缓存", "打印缓存信息结束------>")
    }

    /**
     * Uses the same matching rule as getCache and hasCache, so the cap also counts ads matched
     * through config ids.
     */
    private fun cacheSize(adPlacementId: String): Int {
        val configIds = AdPlacement.getConfigIds(adPlacementId)
        return cacheList.count {
            it.adBean.placement == adPlacementId || configIds.contains(it.adBean.id)
        }
    }

    private fun getCacheMaxSize(adPlacementId: String): Int {
        return cacheMaxSize[adPlacementId] ?: maxCount
    }

    fun clearCache() {
        cacheList.forEach {
            AdLoad.destroy(it)
        }
        cacheList.clear()
    }

    /**
     * The matched entry is removed, so each cached ad is served only once. Its placement is
     * overwritten with the requested id. info runs whether or not a match was found, and the
     * result is null when none matched.
     */
    fun getCache(adPlacementId: String): AdResult.SuccessAdResult? {
        val configIds = AdPlacement.getConfigIds(adPlacementId)
        return cacheList.firstOrNull {
            it.adBean.placement == adPlacementId || configIds.contains(it.adBean.id)
        }?.apply {
            adBean.placement = adPlacementId
            cacheList.remove(this)
        }.apply {
            info()
        }
    }

    fun hasCache(adPlacementId: String): Boolean {
        val configIds = AdPlacement.getConfigIds(adPlacementId)
        return cacheList.any {
            it.adBean.placement == adPlacementId || configIds.contains(it.adBean.id)
        }
    }

    /**
     * True only when AdLoad reports the placement as configured and at least one matching ad is
     * cached.
     */
    fun isConfigured(adPlacementId: String): Boolean {
        return AdLoad.isConfigured(adPlacementId) && hasCache(adPlacementId)
    }

    fun preload(vararg placementIds: String) {
        try {
            val context = AdLoad.activity ?: AdLoad.context
            placementIds.forEach { adPlacementId ->
                if (cacheSize(adPlacementId) >= getCacheMaxSize(adPlacementId)) {
                    adLog("广告缓存", "${adPlacementId}已达到最大缓存数量")
                    return@forEach
                }
                if (!AdLoad.isAvailable(adPlacementId)) {
                    adLog("广告缓存", "${adPlacementId}广告策略已限制展示，不进行预加载")
                    return@forEach
                }
                AdLoad.load(context, adPlacementId, false) { adResult: AdResult ->
                    if (adResult is AdResult.SuccessAdResult) {
                        // The result is added only if no matching entry exists when the callback
                        // runs, so overlapping loads for one placement add just one ad.
                        if (!hasCache(adPlacementId)) {
                            cacheList.add(adResult)
                        }
                        info()
                    } else {
                        adLog(TAG, "${adResult.adBean.placement}:${adResult.msg}")
                    }
                }

            }

        } catch (e: Throwable) {
            // Catches only exceptions thrown while the loads are being started. Load failures
            // reach the callback's else branch instead.
            adLogE(TAG, e.message)
        }
    }

    suspend fun preloadAd(adPlacementIds: Array<String>) {
        try {
            val context = AdLoad.activity ?: AdLoad.context
            adPlacementIds.asFlow()
                .filter {
                    if (cacheSize(it) >= getCacheMaxSize(it)) {
                        adLog("广告缓存", "${it}已达到最大缓存数量")
                        return@filter false
                    }
                    if (!AdLoad.isAvailable(it)) {
                        adLog("广告缓存", "${it}广告策略已限制展示，不进行预加载")
                        return@filter false
                    }
                    true
                }
                .flatMapMerge { AdLoad.loadAd(context, it, true) }
                .catch { }
                .collect { adResult ->
                    if (adResult is AdResult.SuccessAdResult) {
                        cacheList.add(adResult)
                        info()
                    } else {
                        adLog(TAG, "${adResult.adBean.placement}:${adResult.msg}")
                    }
                }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun removeCache(adPlacementId: String) {
        // Drops only entries whose placement equals the id; entries matched through config ids
        // remain.
        val list = cacheList.filter { it.adBean.placement != adPlacementId }
        cacheList.clear()
        cacheList.addAll(list)
        info()
    }

    /**
     * Overrides maxCount for one placement. Only the preload paths read this cap.
     */
    fun setCacheMaxSize(placementId: String, size: Int) {
        cacheMaxSize[placementId] = size
    }
}
