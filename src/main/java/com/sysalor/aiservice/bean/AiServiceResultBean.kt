/*
 * Serializable result of an AI service call: error code, message, output strings, a progress value
 * and an optional parsed data object.
 */
package com.sysalor.aiservice.bean

import com.sysalor.aiservice.api.ErrorCode
import java.io.Serializable

data class AiServiceResultBean(
    var errorCode: Int,
    var errorMessage: String = "",
    var data: String = "",

    var contentPath: String = "",
    var maskData: String = "",

    var process: Int = -1,

    var dataObj: AiServiceDataBean? = null,
) : Serializable {

    /**
     * Both factories set only the error code; every other field keeps its default, with process at
     * -1.
     */
    companion object {
        fun fail() = AiServiceResultBean(ErrorCode.OTHER_ERROR, "", "")
        fun timeOut() = AiServiceResultBean(ErrorCode.TIME_OUT, "", "")
    }
}
