/*
 * Connects the Dart tools card to native tools screens over the "tools_plugin" channel. On attach
 * it fetches the home tool through ToolsViewModel, caches it as JSON under "tools_home_data" and
 * pushes its image URL and description to Dart. Later Dart calls read that cache, so what they
 * answer depends on whether a fetch has finished in this or an earlier run. The open-page calls
 * start activities from the application context. Because the channel is a companion field,
 * refreshToolsHomeFlutter goes through the most recently attached engine and throws if no engine
 * has attached yet.
 */
package com.sysalor.notes.plugins

import com.sysalor.common.utils.SPUtil
import com.sysalor.notes.applacation.App
import com.sysalor.notes.mvvm.model.bean.ToolsContentBean
import com.sysalor.notes.mvvm.ui.activity.ToolsActivity
import com.sysalor.notes.mvvm.ui.activity.ToolsDetailActivity
import com.sysalor.notes.mvvm.viewmodel.ToolsViewModel
import com.google.gson.Gson
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import timber.log.Timber

class ToolsPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    companion object {
        const val REFRESH_TOOLS_HOME = "refreshToolsHome"
        /**
         * Shared by all instances and only assigned in onAttachedToEngine. Detaching unregisters
         * the handler but leaves the field set.
         */
        private lateinit var channel: MethodChannel

        /**
         * Dart receives this map keyed by the two getter method names, so each value matches what
         * the matching getter would return from the cache.
         */
        fun refreshToolsHomeFlutter(data: Map<String, String>) {
            channel.invokeMethod(REFRESH_TOOLS_HOME, data)
        }

        /**
         * Each of these strings serves both as a Dart method name and as a key in the refresh map.
         */
        const val GET_AI_HOME_TOOLS_IMAGE_URL = "getAIHomeToolsImageUrl"

        const val GET_AI_HOME_TOOLS_DESC = "getAIHomeToolsDesc"

        const val METHOD_OPEN_TOOLS_PAGE = "openToolsPage"
        const val METHOD_OPEN_TOOLS_DETAIL_PAGE = "openToolsDetailPage"
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "tools_plugin").apply {
            setMethodCallHandler(this@ToolsPlugin)
        }
        // This runs after channel is assigned because the fetch callback calls
        // refreshToolsHomeFlutter, which needs the channel.
        loadToolsHome()
    }

    /**
     * Caches the home tool of the remote "ai_tool_home" under "tools_home_data", which the two
     * getters read, and tells Dart to refresh its tools card.
     */
    private fun loadToolsHome() {
        val viewModel = ToolsViewModel()
        viewModel.getToolsHomeData().subscribe({
            // When the conversion gives null, the callback ends and leaves both the cache and Dart
            // untouched, so any previously cached tool stays in use.
            val data = viewModel.convertHomeTools(it) ?: return@subscribe
            SPUtil.setSP("tools_home_data", Gson().toJson(data))
            refreshToolsHomeFlutter(mapOf(GET_AI_HOME_TOOLS_IMAGE_URL to data.themeImage, GET_AI_HOME_TOOLS_DESC to data.themeDescription))
        }, { Timber.e(it.toString()) })
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            GET_AI_HOME_TOOLS_IMAGE_URL -> {
                val sp = SPUtil.getSP("tools_home_data", "")
                // When nothing is cached or parsing throws, result is answered with null.
                if (!sp.isNullOrBlank()) {
                    try {
                        val data = Gson().fromJson(sp, ToolsContentBean::class.java)
                        result.success(data.themeImage)
                    } catch (e: Exception) {
                        Timber.e(e.toString())
                        result.success(null)
                    }
                } else {
                    result.success(null)
                }
            }
            // Reads the same cache as the image getter but returns the description, again
            // answering null when nothing is cached or parsing fails.
            GET_AI_HOME_TOOLS_DESC -> {
                val sp = SPUtil.getSP("tools_home_data", "")
                if (!sp.isNullOrBlank()) {
                    try {
                        val data = Gson().fromJson(sp, ToolsContentBean::class.java)
                        result.success(data.themeDescription)
                    } catch (e: Exception) {
                        Timber.e(e.toString())
                        result.success(null)
                    }
                } else {
                    result.success(null)
                }
            }
            METHOD_OPEN_TOOLS_PAGE -> {
                // Uses the application context because the plugin holds no activity.
                ToolsActivity.startActivity(App.app)
            }
            // With a cached tool this opens its detail page, passing index 0 and the parsed bean.
            // With no cache it falls back to the tools list, and a parse failure is only logged.
            METHOD_OPEN_TOOLS_DETAIL_PAGE -> {
                val sp = SPUtil.getSP("tools_home_data", "")
                if (!sp.isNullOrBlank()) {
                    try {
                        val data = Gson().fromJson(sp, ToolsContentBean::class.java)
                        ToolsDetailActivity.startActivity(App.app, 0, data)
                    } catch (e: Exception) {
                        Timber.e(e.toString())
                    }
                }else{
                    ToolsActivity.startActivity(App.app)
                }
            }
            else -> {
                // Any unknown method name reaches Dart as a MissingPluginException.
                result.notImplemented()
            }
        }
    }
}
