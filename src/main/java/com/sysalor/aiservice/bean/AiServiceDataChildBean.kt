/*
 * Gson maps the JSON key downloadUrl onto downloadPath; info keeps its own name.
 */
package com.sysalor.aiservice.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AiServiceDataChildBean(
    @SerializedName("downloadUrl")
    var downloadPath: String?,
    val info: String?,
) : Serializable
