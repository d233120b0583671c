/*
 * Keeps the ad module's settings in one lazily created shared instance. init stores the context,
 * resource, strategy, flags, timeout and global listener, then loads any placement JSON and
 * strategy JSON it was given. The other setters pass their data on to AdPlacement, AdManager, the
 * strategy or the resource.
 */
package com.sysalor.ad

import android.content.Context
import com.sysalor.ad.adbase.AdPlacement
import com.sysalor.ad.adbase.interfaces.AdResource
import com.sysalor.ad.adbase.interfaces.AdStrategy
import com.sysalor.ad.adbase.interfaces.NormalAdListener
import com.sysalor.ad.util.adLog
import java.lang.reflect.InvocationTargetException
import kotlin.LazyThreadSafetyMode
import org.json.JSONArray
import org.json.JSONObject

class AdConfigure {

    /**
     * lateinit with no default, so reading it before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
        private set

    /**
     * Milliseconds. It has a public setter, unlike the flags below, so it can change after init.
     */
    var timeout = 3000L
    var isLog = false
        private set
    var isDebug = false
        private set

    private var adResource: AdResource? = null
    private var strategy: AdStrategy? = null

    var onGlobalListener: NormalAdListener? = null

    var openAd: Boolean = true
        private set

    fun getAdStrategy() : AdStrategy? {
        return strategy
    }

    /**
     * 添加测试机deviceId
     * @param context Context
     * @param assetsPath String
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun addTestDevicesId(context: Context, assetsPath: String) {
        Utils.addTestDevicesId(context, assetsPath)
    }

    fun clearAdConfig() {
        AdPlacement.clearAdConfig(true)
    }

    /**
     * 初始化广告模块
     * @param context Context
     * @param globalListener NormalAdListener.() -> Unit
     */
    fun init(
        context: Context,
        adResource: AdResource,
        strategy: AdStrategy,
        isDebug: Boolean = false,
        isLog: Boolean = false,
        timeout : Long = 3 * 1000L,
        placementJson: String = "",
        strategyJson: String = "",
        globalListener: NormalAdListener.() -> Unit,
    ) {
        this.context = context
        this.adResource = adResource
        this.strategy = strategy
        this.isDebug = isDebug
        this.isLog = isLog
        this.timeout = timeout
        // A new NormalAdListener is created and the caller's lambda runs on it as receiver, so the
        // lambda only fills in the callbacks it needs.
        onGlobalListener = NormalAdListener().apply {
            globalListener()
        }
        // An empty string means no JSON was given, and that step is skipped.
        if (placementJson.isNotEmpty()) {
            setAdPlacement(placementJson)
        }
        // The strategy JSON is read twice: setAdConfigs builds default ad-ID entries from it, then
        // the same string goes to the strategy.
        if (strategyJson.isNotEmpty()) {
            setAdConfigs(strategyJson)
            setAdStrategy(strategyJson)
        }
        adLog(TAG, "初始化广告模块")
    }

    fun openAd(openAd: Boolean) {
        this.openAd = openAd
    }

    /**
     * 设置广告ID配置
     * @param configJson String
     */
    fun setAdConfig(configJson: String) {
        AdPlacement.setAdConfig(configJson)
    }

    /**
     * 设置本地配置
     * @param configJson String
     */
    fun setAdPlacement(configJson: String) {
        AdPlacement.setPlacement(configJson)
    }

    /**
     * 设置广告策略
     * @param strategyJson String
     */
    fun setAdStrategy(strategyJson: String) {
        // The safe call makes this do nothing until init has stored a strategy. updateLanguage
        // works the same way with adResource.
        strategy?.setAdStrategy(strategyJson)
    }

    /**
     * 设置缓存池大小
     * @param placementId String
     * @param maxSize Int
     */
    fun setCacheMaxSize(placementId: String, maxSize: Int) {
        AdManager.instance.setCacheMaxSize(placementId, maxSize)
    }

    /**
     * 设置assets中的广告位配置
     * @param assetsPath String
     */
    fun setAssetPlacement(assetsPath: String) {
        AdPlacement.setAssetPlacement(assetsPath)
    }

    /**
     * 更新当前的语言
     */
    fun updateLanguage() {
        adResource?.updateLanguage()
    }

    /**
     * 根据策略中每个广告位的type生成默认的广告ID配置
     * @param json String
     */
    private fun setAdConfigs(json: String) {
        // Each top-level value must be an object, or getJSONObject throws JSONException; malformed
        // input also throws here. Example: {"splash":{"type":"max"}} becomes
        // {"splash":[{"bl":100,"des":"","name":"max","type":"1"}]}, and a key with no "type" gets
        // the name "admob".
        val jsonObject = JSONObject(json)
        val jsonObjectDefault = JSONObject()
        val iterator: Iterator<String> = jsonObject.keys()
        while (iterator.hasNext()) {
            val key: String = iterator.next()
            val type = jsonObject.getJSONObject(key).optString("type", "admob")
            val list = JSONArray()
            val jsonHave = JSONObject()
            jsonHave.put("bl", 100)
            jsonHave.put("des", "")
            jsonHave.put("name", type)
            jsonHave.put("type", "1")
            list.put(jsonHave)
            jsonObjectDefault.put(key, list)
        }
        AdPlacement.setAdConfig(jsonObjectDefault.toString())
    }

    companion object {
        const val TAG = "广告"
        /**
         * SYNCHRONIZED lazy creates a single instance on first access, even when several threads
         * reach it at once.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdConfigure() }
    }

}
