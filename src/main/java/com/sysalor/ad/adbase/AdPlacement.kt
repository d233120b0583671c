/*
 * Keeps an in-memory table from placement id to the AdBean lists used to load ads. The table is
 * built by matching each placement's ad list, passed to setAdConfig, against the advertiser id
 * layout that setPlacement or setAssetPlacement stored in configJSON. Because parsing reads
 * configJSON, the layout must be set first; with an empty layout every placement is skipped.
 * Callers read the results through getAdBeans or getConfigIds. ignores decides which placements
 * survive clearAdConfig(true), while excludes stops placements from being parsed at all.
 */
package com.sysalor.ad.adbase

import com.sysalor.ad.AdConfigure
import com.sysalor.ad.adbase.bean.AdBean
import com.sysalor.ad.adbase.type.AdSize
import com.sysalor.ad.util.FileUtil
import com.sysalor.ad.util.adLog
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds two layers: configJSON maps each placement to advertiser ad-id arrays, and
 * adBeansByPlacement holds the parsed AdBean lists that setAdConfig builds from it.
 */
object AdPlacement {
    const val TAG = "广告位配置"
    /**
     * Maps each placement id to its parsed beans; only clearAdConfig and setAdConfig hold the lock
     * while changing it.
     */
    private val adBeansByPlacement = hashMapOf<String, MutableList<AdBean>>()
    private val ignores = arrayListOf<String>()
    private var configJSON: JSONObject = JSONObject()
    private val excludes = arrayListOf<String>()

    /**
     * Returns an empty list, not null, when the placement has no beans.
     */
    fun getConfigIds(adPlacementId: String): List<String> {
        val adBeans = getAdBeans(adPlacementId)
        val ids: MutableList<String> = mutableListOf()
        adBeans?.forEach {
            ids.add(it.id)
        }
        return ids
    }

    @JvmStatic
    fun clearAdConfig(ignore: Boolean) {
        synchronized(this) {
            // True keeps only the placements listed in ignores and drops the rest; false drops
            // everything.
            if (ignore) {
                adLog(TAG, "清空广告配置执行忽略列表")
                adLog(TAG, "开始执行。。。。")
                // Keys are gathered first and removed after the loop, because removing through the
                // map while its iterator is open would throw ConcurrentModificationException.
                val iterator = adBeansByPlacement.iterator()
                val keys = mutableListOf<String>()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    if (!ignores.contains(entry.key)) {
                        keys.add(entry.key)
                    }
                }

                keys.forEach {
                    adBeansByPlacement.remove(it)
                }
                adLog(TAG, "执行完成。。。。")
            } else {
                adBeansByPlacement.clear()
            }
        }
    }

    @JvmStatic
    fun setAdConfig(configJson: String) {
        try {
            synchronized(this) {
                adLog(TAG, "开始配置广告")
                // Clearing comes before parsing, so an unparsable string leaves the table empty,
                // and a bad value later in the object leaves only the placements parsed before it.
                // The nested lock on the same object is allowed because monitors are reentrant.
                clearAdConfig(false)
                val configJson = JSONObject(configJson)
                setAdConfig(configJson)

                adLog(TAG, "配置广告结束")
            }
        } catch (e: Exception) {
            adLog(TAG, "添加广告配置失败:" + e.message)
        }
    }

    /**
     * Exclusion is checked only during parsing, so it does not drop beans already stored;
     * removePlacement does that.
     */
    fun addExcluded(adPlacementId: String) {
        // Duplicates are kept, and removeExcluded takes out one copy at a time, so an id added
        // twice needs two removals.
        excludes.add(adPlacementId)
    }

    fun addIgnored(vararg adPlacement: String) {
        // Replaces the whole list rather than appending to it.
        ignores.clear()
        for (placement in adPlacement) {
            ignores.add(placement)
        }
    }

    fun getAdBeans(adPlacement: String): MutableList<AdBean>? {
        return adBeansByPlacement[adPlacement]
    }

    fun isIgnored(adPlacementId: String): Boolean {
        return ignores.contains(adPlacementId)
    }

    fun removeExcluded(adPlacementId: String) {
        excludes.remove(adPlacementId)
    }

    fun removePlacement(adPlacementId: String) {
        adBeansByPlacement.remove(adPlacementId)
    }

    fun setAssetPlacement(assetsPath: String) {
        try {
            val placementJson = FileUtil.getAssetsFile(
                AdConfigure.instance.context,
                assetsPath
            )
            configJSON = JSONObject(placementJson)
            adLog(TAG, "初始化广告位配置成功")
        } catch (e: java.lang.Exception) {
            adLog(TAG, "初始化广告位配置失败")
            adLog(TAG, e.message)
        }
    }

    fun setPlacement(configJson: String) {
        try {
            configJSON = JSONObject(configJson)
            adLog(TAG, "初始化广告位配置成功")
        } catch (e: Throwable) {
            adLog(TAG, "初始化广告位配置失败")
            adLog(TAG, e.message)
        }
    }

    /**
     * Each key's value must be a JSON array; getJSONArray throws otherwise, and the caller's catch
     * ends the loop. Placements whose parse returns null are left out of the table.
     */
    private fun setAdConfig(config: JSONObject) {
        val keys = config.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val jsonArray = config.getJSONArray(key)
            val beans = parseAdConfigElement(key, jsonArray)
            if (beans != null) {
                adBeansByPlacement[key] = beans
                adLog(TAG, "成功配置广告位:$key")
            }
        }
    }

    private fun parseAdConfigElement(
        placementId: String,
        array: JSONArray
    ): MutableList<AdBean>? {
        try {
            val size = array.length()
            // Only the first entry whose placement exists in configJSON is used, because the loop
            // returns on that entry whether or not it yields beans. If configJSON lacks the
            // placement, every entry is skipped and null is returned.
            for (i in 0 until size) {
                val adEntry = array.getJSONObject(i)
                val type = adEntry.optString("type", "1")
                var advertiser = adEntry.optString("name")
                val img = adEntry.optString("img", "")
                val des = adEntry.optString("des", "")
                val link = adEntry.optString("link", "")
                val name = adEntry.optString("name", "")
                val adstrategyId = adEntry.optString("adstrategyId", "")

                // Any type other than "1" maps to the custom advertiser; for example, type "2"
                // with name "x" looks up the "custom" array.
                if (type != "1") {
                    advertiser = "custom"
                }

                if (!configJSON.has(placementId)) {
                    adLog(TAG, "AdConfig.Json 未配置当前广告位数据 :$placementId, 请检查AdConfig.Json文件")
                    continue
                }

                val placementJSON = configJSON.getJSONObject(placementId)

                // If the layout has no id array for this advertiser, the placement gets no beans.
                if (!placementJSON.has(advertiser)) {
                    return null
                }

                if (excludes.contains(placementId)) {
                    adLog(TAG, "广告位:$placementId, 已经被添加到忽略列表")
                    return null
                }
                val adIdArray = placementJSON.getJSONArray(advertiser)
                // A placement-level adType overrides each item's own adType.
                val adType = placementJSON.optString("adType", "")
                val adBeans = mutableListOf<AdBean>()
                for (adIndex in 0 until adIdArray.length()) {
                    val itemObj = adIdArray.getJSONObject(adIndex)
                    val id: String = itemObj.optString("adId", "")
                    // Missing size values default to a width of -1 and a height of 50.
                    val width: Int = itemObj.optInt("width", -1)
                    val height: Int = itemObj.optInt("height", 50)
                    val adTypeData = if (adType.isNotEmpty()) adType else itemObj.optString("adType", "")
                    adBeans.add(AdBean().apply {
                        this.adType = adTypeData
                        this.advertiser = advertiser
                        this.placement = placementId
                        this.id = id
                        adSize = AdSize(width, height)
                        this.name = name
                        this.adstrategyId = adstrategyId
                        // Image, link and description are copied only for custom ads.
                        if (advertiser == "custom") {
                            this.img = img
                            this.link = link
                            this.des = des
                        }
                    })
                }
                return adBeans
            }
            return null
        } catch (e: Throwable) {
            e.printStackTrace()
            return null
        }
    }
}
