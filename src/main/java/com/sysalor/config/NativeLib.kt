/*
 * Loads the native "config" library, exposes two strings returned from it, and computes the
 * colon-separated hex SHA-1 of the app's signing certificate.
 */
package com.sysalor.config

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import java.security.MessageDigest

object NativeLib {
    init {
        System.loadLibrary("config")
    }

    @JvmStatic
    external fun appIdFromJNI(): String

    @JvmStatic
    external fun publicKeyFromJNI(): String

    @JvmStatic
    fun getSHA1(context: Context): String {
        return try {
            val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES
                )
            } else {
                context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            }
            // API 28 and later read signingInfo, while older versions read signatures. Only the
            // first certificate is hashed. Any failure returns "", and digest bytes 0x0A, 0xFF
            // become "0A:FF".
            val rawCert = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                info.signingInfo!!.apkContentsSigners[0].toByteArray()
            } else {
                info.signatures!![0].toByteArray()
            }
            val md = MessageDigest.getInstance("SHA1")
            md.update(rawCert)
            md.digest().joinToString(":") { String.format("%02X", it) }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
