/*
 * Serializable wrapper that holds a list of AiServiceDataChildBean entries.
 */
package com.sysalor.aiservice.bean

import java.io.Serializable

data class AiServiceDataBean(
    val data: List<AiServiceDataChildBean>
) : Serializable
