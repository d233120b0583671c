/*
 * Mutable request options with defaults: not VIP, a 60,000 ms timeout, JPEG compression, and empty
 * name, point and consume fields.
 */
package com.sysalor.aiservice.bean

import android.graphics.Bitmap

data class AiServiceConfig(
    var isVip: Boolean = false,
    var timeout: Long = 60_000,
    var funName: String = "",
    var bitmapCompress: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    var pointId: String = "",
    var consumeType: String = "",
)
