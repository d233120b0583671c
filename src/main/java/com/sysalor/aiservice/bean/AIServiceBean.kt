/*
 * Serializable response wrapper with status, server time, raw data, message, success flag and
 * optional bucket info.
 */
package com.sysalor.aiservice.bean

import java.io.Serializable

data class AIServiceBean(
    val code: Int,
    val currentTime: Long,
    val data: String,
    val message: String,
    val success: Boolean,
    var other: BucketInfo? = null
) : Serializable
