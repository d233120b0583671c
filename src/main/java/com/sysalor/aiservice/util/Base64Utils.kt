/*
 * Base64 with Android's DEFAULT flags, which break lines; null gives "".
 */
package com.sysalor.aiservice.util

import android.util.Base64

object Base64Utils {
    fun encode(bytes: ByteArray?): String = if (bytes == null) "" else Base64.encodeToString(bytes, Base64.DEFAULT)
}
