/*
 * Keeps the library's process-wide settings in one singleton. init stores the context, app id,
 * base URL, channel name and bucket flag, puts the caller's RSA public key into ServiceConfigs,
 * and hands both listeners to ChatService. init must run before context, tempFolder or
 * getChannelName are read, because context and channelName are lateinit and throw until they are
 * set. The VIP setter also clears the stored service UUID, and updateAiServiceUUID passes straight
 * to ServiceApis.
 */
package com.sysalor.aiservice

import android.content.Context
import com.sysalor.aiservice.anal.IAnalytics
import com.sysalor.aiservice.api.ServiceApis
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.service.ChatService
import com.sysalor.aiservice.util.SPUtil
import listener.PointErrorListener
import listener.StateChangeListener
import java.io.File

object AIServiceLib {
    @JvmStatic
    lateinit var context: Context
        private set

    @JvmStatic
    internal var isVip = false
        private set

    /**
     * 设置分析
     */
    var analytics: IAnalytics? = null

    var baseUrl = "https://service.example/"
    @JvmStatic
    var appId = ""
        private set
    private lateinit var channelName: String

    var isDebug = false

    var platId = "OpenAIChatGPT"
    var funcId = "ChatGPT"

    /**
     * 是否开启分桶
     */
    var isBucketEnable = true

    private fun bindPointErrorListener(pointErrorListener: PointErrorListener?) {
        ChatService.pointErrorListener = pointErrorListener
    }

    private fun bindStateChangeListener(stateChangeListener: StateChangeListener?) {
        ChatService.stateChangeListener = stateChangeListener
    }

    /**
     * 初始化需配置appcontext
     */
    @JvmStatic
    fun init(
        context: Context,
        appId: String,
        baseUrl: String,
        publicKey: String,
        channelName: String,
        bucketEnable: Boolean = true,
        stateChangeListener: StateChangeListener? = null,
        pointErrorListener: PointErrorListener? = null,
    ) {
        this.context = context
        this.appId = appId
        this.baseUrl = baseUrl
        this.channelName = channelName
        this.isBucketEnable = bucketEnable
        // Replaces the default key, so every later call to getDecryptAndSign encrypts its payload
        // with this key.
        ServiceConfigs.RELEASE_API_PUBLIC_SIGN = publicKey
        bindStateChangeListener(stateChangeListener)
        bindPointErrorListener(pointErrorListener)
    }

    /**
     * 设置订阅信息
     */
    @JvmStatic
    fun isVip(vip: Boolean) {
        AIServiceLib.isVip = vip
        // Writes an empty UUID, so serviceUUID reads as empty until
        // ServiceConfigs.updateServiceUUID saves a new one.
        SPUtil.setSP(ServiceConfigs.UUID_KEY, "")
    }

    internal val tempFolder: String
        get() {
            // Resolves to a "temp" folder under the app's private files directory; nothing here
            // creates the folder.
            return context.filesDir.absolutePath + File.separator + "temp"
        }

    @JvmStatic
    fun getChannelName(): String {
        return channelName
    }

    suspend fun updateAiServiceUUID() {
        ServiceApis.updateServiceUUID()
    }
}
