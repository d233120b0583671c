package com.sysalor.aiservice.util

import java.security.MessageDigest

/**
 * Each byte becomes two hex digits, so 32 characters.
 */
object Md5Util {
    /**
     * Lower-case hex MD5 of the UTF-8 bytes, e.g. "a" gives "0cc175b9c0f1b6a831c399e269772661".
     */
    fun encoderByMd5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
