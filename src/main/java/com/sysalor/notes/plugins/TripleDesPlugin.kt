/*
 * Exposes 3DES encryption to Flutter over the "3des_plugin" method channel. A "3des_encrypt" call
 * carrying a string is encrypted with the 24-character key built by privateKey, and the raw cipher
 * bytes are returned. Attaching to the engine creates the channel and registers this handler, and
 * detaching unregisters it, so calls arrive only between the two. A failed encryption is printed
 * and reported to Dart as a null success, and any other method name gets notImplemented.
 */
package com.sysalor.notes.plugins

import android.util.Base64
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class TripleDesPlugin : MethodChannel.MethodCallHandler, FlutterPlugin {

    companion object {
        private const val PUBLIC_KEY = "YOUR_3DES_KEY"
        private const val ALGORITHM = "DESede"
        private const val METHOD_ENCRYPT = "3des_encrypt"
    }

    private lateinit var channel: MethodChannel

    /**
     * 3des加密
     */
    private fun encrypt(key: ByteArray, data: ByteArray): ByteArray? {
        try {
            val deSkey = SecretKeySpec(key, ALGORITHM)
            val cipher = Cipher.getInstance(ALGORITHM)
            cipher.init(Cipher.ENCRYPT_MODE, deSkey)
            return cipher.doFinal(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 得到私钥
     */
    fun privateKey(): String {
        // The key starts as the Base64 text, without line breaks, of the constant, so its length
        // is a multiple of 4. A 16-character result gets eight X appended, while a 32-character
        // one keeps characters 0–11 and 20–31.
        var key = PUBLIC_KEY.toByteArray()
            .let { Base64.encode(it, Base64.NO_WRAP) }
            .let { String(it) }
        //3DES密钥需要24个字节，
        //如果密钥超过24字节就取前12个和后12个字母；如果不足24个字节，
        //就在后面补字母X直到满足24字节长度为止。
        val len = key.length
        if (24 > len) {
            val buffer = StringBuilder()
            repeat(24 - len) {
                buffer.append("X")
            }
            key += buffer.toString()
        } else if (24 < len) {
            key = key.substring(0, 12) + key.substring(len - 12)
        }
        return key
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "3des_plugin")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == METHOD_ENCRYPT) {
            result.success(
                encrypt(
                    privateKey().toByteArray(),
                    (call.arguments as String).toByteArray()
                )
            )
        } else {
            result.notImplemented()
        }
    }
}
