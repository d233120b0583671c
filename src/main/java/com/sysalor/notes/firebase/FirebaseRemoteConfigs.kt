package com.sysalor.notes.firebase

import android.content.Context
import android.os.SystemClock
import android.util.ArrayMap
import app.config.ConfigFetchHandler
import app.subres.SubResManager
import com.sysalor.ad.AdConfigure
import com.sysalor.common.utils.SPUtil
import com.sysalor.notes.ad.AdStrategyImpl
import com.sysalor.notes.ad.bean.AdConfigBean
import com.sysalor.notes.applacation.App
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FirebaseRemoteConfigs {

    /**
     * Any failure loading the ad strategy yields an empty ad list, so ads stay enabled but
     * unconfigured.
     */
    private suspend fun getAdConfig(): AdConfigBean =
        try {
            AdStrategyImpl.instance.getAsync()
        } catch (e: Exception) {
            AdConfigBean(JsonObject(), "")
        }

    /**
     * Each failed fetch retries with tries minus one, so tries bounds the total attempts; zero or
     * a negative count does nothing.
     */
    fun init(tries: Int, context: Context) {
        if (tries <= 0) return

        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configDefaults: MutableMap<String, Any> = ArrayMap()

        configDefaults["free_plan_gpt_notes"] = "{\"free_count\": 3, \"is_week\": true}"
        configDefaults["ump_switch"] = true
        configDefaults["Credits_IAP_Config"] = """
            {
              "TTMusic": [
                {
                  "payment_options": "iap.ainotes.counnt_50.point"
                },
                {
                  "payment_options": "iap.ainotes.counnt_150.point"
                },
                {
                  "payment_options": "iap.ainotes.counnt_250.point",
                  "guide": true
                },
                {
                  "payment_options": "iap.ainotes.counnt_550.point"
                },
                {
                  "payment_options": "iap.ainotes.counnt_900.point"
                },
                {
                  "payment_options": "iap.ainotes.counnt_1500.point"
                }
              ]
            }

            """.trimIndent()


        // Defaults answer reads made before the first fetch succeeds, so "free_plan_gpt_notes",
        // "ump_switch" and "Credits_IAP_Config" always have a value.
        mFirebaseRemoteConfig.setDefaultsAsync(configDefaults)

        // A one second minimum interval lets every call reach the server instead of reusing a
        // cached fetch.
        val configSettings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(1).build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)

        mFirebaseRemoteConfig.fetchAndActivate()
            .addOnSuccessListener {
                ConfigFetchHandler.onConfigFetched()
                // The value is stored as a float, so precision beyond Float is lost.
                val event=mFirebaseRemoteConfig.getDouble("Value_event")
                SPUtil.setSP("value_event",event.toFloat())
                val new = mFirebaseRemoteConfig.getString("Discount_UI")
                SPUtil.setSP("sub_res", new)
                SubResManager.instance.downloadSubRes(context)
            }
            .addOnFailureListener { e: Exception ->
                // Retry with one attempt fewer after a short pause
                SystemClock.sleep(300)
                init(tries - 1, context)
            }
    }

    /**
     * Any exception from the config read returns default instead of propagating.
     */
    fun getBoolean(key: String, default: Boolean): Boolean {
        return runCatching {
            val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            mFirebaseRemoteConfig.getBoolean(key)
        }.getOrDefault(default)
    }

    fun getLong(key: String, default: Long): Long {
        return runCatching {
            val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            mFirebaseRemoteConfig.getLong(key)
        }.getOrDefault(default)
    }

    /**
     * An empty remote value is treated as unset and replaced by default, as is any exception.
     */
    fun getString(key: String, default: String): String {
        return runCatching {
            val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            val string = mFirebaseRemoteConfig.getString(key)

            string.ifEmpty {
                default
            }
        }.getOrDefault(default)
    }

    suspend fun updateAdConfig() {
        withContext(Dispatchers.IO) {
            // Pro users get their ad configuration cleared and ads switched off; everyone else has
            // ads switched on before the list is loaded.
            if (App.instance.isPro()) {
                AdConfigure.getInstance().clearAdConfig()
                AdConfigure.getInstance().openAd(false)
            } else {
                AdConfigure.getInstance().openAd(true)
                val adConfigBean = getAdConfig()
                AdConfigure.getInstance().setAdConfig(adConfigBean.adListJson)
            }

        }
    }
}
