/*
 * Builds per-placement ad rules and enforces them using a count of ads shown for each placement.
 * The rules come from the Firebase Remote Config key "AdStrategy", or from the bundled
 * AD_STRATEGY_GP when that key is empty, with AD_CONFIG_EXTRA entries merged on top. They are
 * cached in adStrategies, which isAvailable and isConfigured read synchronously, so getAdConfig or
 * setAdStrategy must fill it first. Show counts live in showTimes, are saved to shared preferences
 * on every recordAdShown, and are reloaded asynchronously each time the rules load.
 */
package com.sysalor.notes.ad

import com.sysalor.ad.adbase.interfaces.AdStrategy
import com.sysalor.common.utils.SPUtil
import com.sysalor.notes.ad.bean.AdConfigBean
import com.sysalor.notes.ad.bean.AdJson
import com.sysalor.notes.ad.bean.AdPlacementBean
import com.sysalor.notes.ad.bean.AdStrategyBean
import com.sysalor.notes.applacation.App
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.obsavel.libgeneral.log.EnToolLog
import org.json.JSONObject
import kotlin.random.Random

class AdStrategyImpl : AdStrategy {
    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so the first access from any thread creates
         * exactly one instance.
         */
        val instance by lazy {
            AdStrategyImpl()
        }
    }

    /**
     * Wraps the count map so Gson writes it as {"data":{...}} and restoreRecord can read it back
     * through the same class.
     */
    data class MapData(val data: HashMap<String, Int>)

    // 广告配置
    private var adStrategies = HashMap<String, AdStrategyBean>()

    /**
     * Keyed by the same placement ids as adStrategies; restoreRecord replaces the whole map, while
     * recordAdShown changes it in place.
     */
    private var showTimes: HashMap<String, Int> = HashMap()

    /**
     * Runs on IO; JSONObject.getString returns each nested object's JSON text, which Gson then
     * turns into an AdStrategyBean, and null results are skipped.
     */
    private suspend fun getAdStrategy(): HashMap<String, AdStrategyBean> {
        return withContext(Dispatchers.IO) {
            //从firabase远程配置获取广告配置
            var adStrategy = FirebaseRemoteConfig.getInstance().getString("AdStrategy")
            if (adStrategy.isEmpty()) {
                adStrategy = AdJson.AD_STRATEGY_GP
            }
            val adStrategies = HashMap<String, AdStrategyBean>()
            // Malformed primary JSON throws here and the exception leaves getAdStrategy, unlike
            // the guarded extra config below.
            val jsonObject = JSONObject(adStrategy)
            jsonObject.keys().forEach { key ->
                val data = Gson().fromJson(jsonObject.getString(key), AdStrategyBean::class.java)
                if (data != null) {
                    adStrategies[key] = data
                }
            }
            // 尝试读取 AD_CONFIG_EXTRA is exits
            try {
                val jsonStr = AdJson.AD_CONFIG_EXTRA
                // Merged after the primary entries, so a placement present in both takes the extra
                // definition.
                val adStrategiesExtra = parseStrategyJson(jsonStr)
                adStrategies.putAll(adStrategiesExtra)
            } catch (e: Throwable) {
                EnToolLog.d("广告", "AD_CONFIG_EXTRA.json 不存在")
                e.printStackTrace()
            }
            // This only launches a coroutine, so counts may still be loading when the map is
            // returned.
            restoreRecord()
            adStrategies
        }
    }

    private suspend fun getAdStrategyMap(): HashMap<String, AdStrategyBean> {
        // The cache stays empty until the load finishes, so in that time isConfigured returns
        // false and isAvailable falls back to its cap of 2.
        adStrategies.clear()
        val adStrategiesTemp = getAdStrategy()
        adStrategies.putAll(adStrategiesTemp)
        return adStrategiesTemp
    }

    /**
     * Does the same per-key parsing as getAdStrategy, but any Exception yields an empty map, so a
     * bad extra config adds nothing.
     */
    private fun parseStrategyJson(jsonString: String): Map<String, AdStrategyBean> {
        try {
            val jsonObject = JSONObject(jsonString)
            val resultMap = HashMap<String, AdStrategyBean>()
            jsonObject.keys().forEach { key ->
                val data = Gson().fromJson(jsonObject.getString(key), AdStrategyBean::class.java)
                if (data != null) {
                    resultMap[key] = data
                }
            }
            return resultMap
        } catch (e: Exception) {
            return HashMap<String, AdStrategyBean>()
        }
    }

    private fun restoreRecord() {
        // When ads are disabled, only the stored copy is blanked; the in-memory showTimes is left
        // as it is.
        GlobalScope.launch {
            // 恢复已保存的广告展示次数
            if (App.getInstance().isAdsEnabled()) {
                val showTimesJson = SPUtil.getSP("AD_SHOW_TIMES", "")
                // An empty stored value leaves the current in-memory counts unchanged.
                if (showTimesJson.isNotEmpty()) {
                    try {
                        val showTimes =
                            Gson().fromJson(showTimesJson, MapData::class.java).data
                        this@AdStrategyImpl.showTimes = showTimes
                    } catch (e: Exception) {
                        this@AdStrategyImpl.showTimes = HashMap<String, Int>()
                        e.printStackTrace()
                    }
                }
            } else {
                SPUtil.setSP("AD_SHOW_TIMES", "")
            }
        }
    }

    /**
     * Reloads the rules, then gives every placement key a one-element array holding the same fixed
     * AdPlacementBean.
     */
    suspend fun getAdConfig(): AdConfigBean? {
        return withContext(Dispatchers.IO) {
            val adListJson = JsonObject()
            // key: 广告位
            getAdStrategyMap().forEach {
                val platformBean = AdPlacementBean(100, "", "admob", "1")
                val platformArr = JsonArray()
                // Converts the bean to a JsonElement through a Gson round trip so it can go into
                // the JsonArray.
                platformArr.add(JsonParser.parseString(Gson().toJson(platformBean)))
                adListJson.add(it.key, platformArr)
            }
            AdConfigBean(adListJson, "en")
        }
    }

    override fun isAvailable(adPlacementId: String): Boolean {
        if(App.getInstance().canShowSplash()) {
            return false
        }
        val adConfigBean = adStrategies[adPlacementId]
        val showTime = showTimes[adPlacementId] ?: 0
        // An adCount of 0 with a nonzero adRandom means there is no cap.
        if (adConfigBean != null && adConfigBean.adCount == 0 && adConfigBean.adRandom != 0) {
            return true
        }
        // An unknown placement gets a cap of 2, and null adRandom is not 0, so 0 or 1 shows pass
        // and 2 shows fail; adRandom 0 always fails.
        return showTime < (adConfigBean?.adCount ?: 2) && (adConfigBean?.adRandom != 0)
    }

    override fun isConfigured(adPlacementId: String): Boolean {
        if(App.getInstance().canShowSplash()) {
            return false
        }

        // Unlike isAvailable, an unknown placement is never configured.
        val adConfigBean = adStrategies[adPlacementId] ?: return false
        val showTime = showTimes[adPlacementId] ?: 0

        // The upper bound is exclusive, so ro is 1..98: adRandom 30 passes for 30 of the 98
        // values, 98 or more always passes and 0 never does.
        val ro = Random.nextInt(1, 99)
        // With adCount 3, counts 0 to 2 pass the cap and 3 fails.
        return ro <=  adConfigBean.adRandom && (adConfigBean.adCount == 0 || showTime == 0 ||  showTime < adConfigBean.adCount)
    }

    fun recordAdShown(adPlacementId: String) {
        val showTime = showTimes[adPlacementId] ?: 0
        showTimes[adPlacementId] = (showTime + 1)
        // Rewrites the whole map on every call, so the stored counts match memory after each show.
        SPUtil.setSP("AD_SHOW_TIMES", Gson().toJson(MapData(showTimes)))
    }

    override fun setAdStrategy(strategyJson: String) {
        // Cleared before parsing, so malformed input throws and leaves the cache empty; show
        // counts are not reset.
        adStrategies.clear()
        val jsonObject = JSONObject(strategyJson)
        val resultMap = HashMap<String, AdStrategyBean>()
        jsonObject.keys().forEach { key ->
            val data = Gson().fromJson(jsonObject.getString(key), AdStrategyBean::class.java)
            if (data != null) {
                resultMap[key] = data
            }
        }
        adStrategies.putAll(resultMap)
    }
}
