/*
 * Defines the integer codes used by the AI features: error types 10 to 12 for network errors,
 * failed requests and empty input, and function types 10000 to 10004 for ask, improve, extend,
 * correct and summary.
 */
package com.sysalor.notes.utils

object AiInterfaceConstants {
    /**
     * 异常-网络错误
     */
    const val ERROR_TYPE_NET_ERROR = 10

    /**
     * 异常-请求异常
     */
    const val ERROR_TYPE_REQUEST_FAIL = 11

    /**
     * 异常-输入内容为空
     */
    const val ERROR_TYPE_INPUT_EMPTY = 12

    /**
     * 功能type-AI提问
     */
    const val FUNC_TYPE_AI_ASK = 10000

    /**
     * 功能type-AI改善
     */
    const val FUNC_TYPE_AI_IMPROVE = 10001

    /**
     * 功能type-AI扩写
     */
    const val FUNC_TYPE_AI_EXTENT = 10002

    /**
     * 功能type-AI纠正
     */
    const val FUNC_TYPE_AI_CORRECT = 10003

    /**
     * 功能type-AI总结
     */
    const val FUNC_TYPE_AI_SUMMARY = 10004

}
