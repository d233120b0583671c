/*
 * Builds the credentials and shared parameters that service requests carry. getDecryptAndSign
 * packs the time, priority, stored UUID, package name and extra pairs into JSON. It RSA-encrypts
 * that JSON with RELEASE_API_PUBLIC_SIGN and returns it with an MD5 of package name, UUID and
 * time. getPublicParams gathers app and device fields into a string map, and
 * getPublicMultipartBodyBuilder turns that map into form parts. The UUID and its timestamp live in
 * shared preferences through SPUtil and are read again on each access.
 */
package com.sysalor.aiservice.api

import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.util.AppUtil
import com.sysalor.aiservice.util.Base64Utils
import com.sysalor.aiservice.util.Md5Util
import com.sysalor.aiservice.util.RSAUtils
import com.sysalor.aiservice.util.SPUtil
import com.google.gson.Gson
import com.obsavel.libgeneral.log.EnToolLog
import okhttp3.MultipartBody

object ServiceConfigs {
    const val TAG = "AiService"

    const val NORMAL_PRIORITY = "50"

    const val VIP_PRIORITY = "99"

    const val UUID_KEY = "ai_chat_uuid"

    // 15分钟
    const val MAX_TIME_INTERVAL = 1000 * 60 * 15

    /**
     * AIServiceLib.init overwrites this, and encryptWithPublicKey loads it again on every call.
     */
    var RELEASE_API_PUBLIC_SIGN =
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC8lOG7IZvz23OkRhWL8k2ST657nhGN7nMfe3AiFvvZKzlV7TkgvNwy43C3To5WuS+TK71jLoed1zAm7zvt6PdIPQAVn3a+P55XYt92sUsUVARYm1liaste+btGQgaDWYWnDWE13H54uDd1hQ4QT8b+5hp5qHqVPdKNYdPmav9JYwIDAQAB"

    private fun encryptWithPublicKey(text: String): String {
        return try {
            val publicKey = RSAUtils.loadPublicKey(RELEASE_API_PUBLIC_SIGN)
            val encryptByte = RSAUtils.encryptData(text.toByteArray(), publicKey)
            val afterEncrypt = Base64Utils.encode(encryptByte)
            // Removes line breaks from the Base64 text so the payload goes out as one line.
            afterEncrypt.replace("\n", "")
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
    }

    fun getDecryptAndSign(priority: String, aiFunAction: AiFunAction, vararg extraData: Pair<String, Any>): Pair<String, String> {
        val serviceUUID = serviceUUID
        // The same timestamp goes into both the JSON and the signature, so the two agree.
        val nowTime = System.currentTimeMillis().toString()
        val pkgName = AppUtil.getPackageName(AIServiceLib.context)

        // The values are joined with no separator: package "a.b", UUID "u1" and time "1700" give
        // "a.bu11700", which is then MD5-hashed.
        val signString = pkgName + serviceUUID + nowTime
        val map = mutableMapOf<String, Any>(
            "appTime" to nowTime,
            "priority" to priority,
            "uId" to serviceUUID,
            "pkgName" to AppUtil.getPackageName(AIServiceLib.context)
        )
        extraData.forEach {
            EnToolLog.d("积分", "first=${it.first},second=${it.second}")
            // Drops a "seconds" pair whose value prints as empty. Any other extra pair overwrites
            // a built-in key with the same name, so ("priority", "10") replaces the priority
            // argument.
            if (!(it.first == "seconds" && it.second.toString().isEmpty())) {
                map[it.first] = it.second
            }
        }
        val jsonString = Gson().toJson(map)

        var encrypted = ""
        try {
            encrypted = encryptWithPublicKey(jsonString)
        } catch (e: Throwable) {
            // an encryption failure leaves the payload empty
        }
        // First is the encrypted payload, which may be empty; second is the MD5 signature.
        return encrypted to Md5Util.encoderByMd5(signString)
    }

    fun getPublicMultipartBodyBuilder(uuid: String = ""): MultipartBody.Builder {
        val multipartBodyBuilder = MultipartBody.Builder()
        getPublicParams(uuid).forEach {
            multipartBodyBuilder.addFormDataPart(it.key, it.value)
        }
        return multipartBodyBuilder
    }

    fun getPublicParams(uuid: String = ""): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["appId"] = AppUtil.getAppId()
        params["uuId"] = AppUtil.getUserId()
        params["pkgName"] = AppUtil.getPackageName(AIServiceLib.context)
        params["lang"] = AppUtil.getLanguageCode()
        params["country"] = AppUtil.getCountry(AIServiceLib.context)
        params["channelName"] = AIServiceLib.getChannelName()
        params["appVersion"] = AppUtil.getAppVersionName(AIServiceLib.context)
        params["version"] = AppUtil.getAppVersionCode(AIServiceLib.context).toString()
        // The timestamp is taken fresh on each call, so two builds never share one.
        params["appTime"] = System.currentTimeMillis().toString()
        params["isVip"] = AIServiceLib.isVip.toString()
        // An empty argument falls back to the stored UUID, which is itself empty after
        // AIServiceLib.isVip runs.
        params["uId"] = uuid.ifEmpty { serviceUUID }
        return params
    }


    val serviceUUID: String
        get() = SPUtil.getSP(UUID_KEY, "") ?: ""

    /**
     * Reads 0 when no timestamp has been saved.
     */
    val serviceUUIDTimeStamp: Long
        get() = SPUtil.getSP("uuid_time_stamp", 0L)

    /**
     * 更新ServiceUUID
     */
    fun updateServiceUUID(uuid: String, timeStamp: Long) {
        // Writes the UUID and its timestamp together, so they stay paired.
        SPUtil.setSP(UUID_KEY, uuid)
        SPUtil.setSP("uuid_time_stamp", timeStamp)
    }
}
