/*
 * Keeps the system texts for five text tasks (extend, summary, correct, improve, generate_post) as
 * one JSON object in shared preferences under SYSTEM_INFO. init builds a default object from
 * string resources, then stores either the remote-config value or that default. Each getter parses
 * the stored JSON, reads one key and returns the matching resource when that value is empty. init
 * must run first, because defaultJsonStr, the preference fallback, stays empty until then.
 */
package com.android.inputmethod.gpt

import com.android.inputmethod.latin.R
import com.sysalor.common.extensions.resToString
import com.sysalor.common.utils.SPUtil
import com.sysalor.router.service.remote.wrap.FirebaseRemoteServiceWrap
import com.google.gson.Gson

object GptSystemManager {
    /**
     * Serialized default map, filled only by init and passed as the preference fallback by every
     * getter.
     */
    private var defaultJsonStr = ""
    private const val remoteGPTSystem = "GPT_System"
    private const val testRemoteGPTSystem = "Test_GPT_System"
    @JvmStatic
    fun getExtendStr(): String {
        val sp = SPUtil.getSP("SYSTEM_INFO", defaultJsonStr)
        // The whole stored object is parsed again on each call; nothing is cached between getters.
        val map: Map<*, *> = Gson().fromJson(sp, Map::class.java)
        val content = map["extend"].toString()
        return if (content.isNullOrEmpty()) {
            R.string.zk008.resToString()
        } else content
    }

    @JvmStatic
    fun getSummaryStr(): String {
        val sp = SPUtil.getSP("SYSTEM_INFO", defaultJsonStr)
        val map: Map<*, *> = Gson().fromJson(sp, Map::class.java)
        val content = map["summary"].toString()
        return if (content.isNullOrEmpty()) {
            R.string.zk009.resToString()
        } else content
    }

    @JvmStatic
    fun getCorrectStr(): String {
        val sp = SPUtil.getSP("SYSTEM_INFO", defaultJsonStr)
        val map: Map<*, *> = Gson().fromJson(sp, Map::class.java)
        val content = map["correct"].toString()
        return if (content.isNullOrEmpty()) {
            R.string.zk010.resToString()
        } else content
    }

    @JvmStatic
    fun getImproveStr(): String {
        val sp = SPUtil.getSP("SYSTEM_INFO", defaultJsonStr)
        val map: Map<*, *> = Gson().fromJson(sp, Map::class.java)
        val content = map["improve"].toString()
        return if (content.isNullOrEmpty()) {
            R.string.zk011.resToString()
        } else content
    }

    @JvmStatic
    fun getGeneratePostStr(): String {
        val sp = SPUtil.getSP("SYSTEM_INFO", defaultJsonStr)
        val map: Map<*, *> = Gson().fromJson(sp, Map::class.java)
        val content = map["generate_post"].toString()
        return if (content.isNullOrEmpty()) {
            R.string.zk012.resToString()
        } else content
    }

    @JvmStatic
    fun init() {
        val info = mutableMapOf<String, String>()
        info["extend"] = R.string.zk008.resToString()
        info["summary"] = R.string.zk009.resToString()
        info["correct"] = R.string.zk010.resToString()
        info["improve"] = R.string.zk011.resToString()
        info["generate_post"] = R.string.zk012.resToString()
        defaultJsonStr = Gson().toJson(info)
        val content = FirebaseRemoteServiceWrap.getString(remoteGPTSystem)
        // Example: when the remote value is empty, SYSTEM_INFO becomes the default object, so
        // getSummaryStr returns the zk009 text.
        SPUtil.setSP("SYSTEM_INFO", if (content.isEmpty()) defaultJsonStr else content)
    }
}
