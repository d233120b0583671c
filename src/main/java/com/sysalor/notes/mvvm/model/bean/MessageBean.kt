/*
 * Stores one chat message with its sender direction, content kind and delivery status, each coded
 * as an int from the companion constants.
 */
package com.sysalor.notes.mvvm.model.bean

import java.io.Serializable

/**
 * timeStamp takes the clock time at construction, while copy() keeps the source's value unless a
 * new one is passed.
 */
data class MessageBean(
    var id: Long = 0,
    var expertId: Int = 0,
    var timeStamp: Long = System.currentTimeMillis(),
    var fromType: Int = FROM_TYPE_RECEIVE,
    var msgContent: String = "",
    var msgType: Int = MSG_TYPE_TEXT,
    var msgFilePath: String = "",//文件路径 用于语音
    var msgDuration: Float = 0.0f,//文件时长 用于语音
    var msgStatus: Int = MSG_SEND_SUCCESS,
) : Serializable {
    companion object {
        const val FROM_TYPE_RECEIVE = 1 //接收的消息
        const val FROM_TYPE_SEND = 2 //发送的消息

        /**
         * Send outcomes use 101–110, receive states 201–202 and media types 301–302, with text as
         * 0, so no two groups share a value.
         */
        const val MSG_SEND_WAITING = 101 //等待发送
        const val MSG_SEND_SUCCESS = 102 //发送成功
        const val MSG_SEND_FAILURE = 103 //发送失败
        const val MSG_SEND_TIME_OUT = 104 //发送超时
        const val MSG_SEND_NO_NET = 105 //发送无网络
        const val MSG_SEND_BREAK = 106 //发送中断
        const val MSG_SEND_INVALID = 108 //消息无效
        const val MSG_SEND_SENSITIVE = 107 //消息敏感
        const val MSG_SEND_SENSITIVE_RESPONSE = 109 //敏感消息回应
        const val MSG_SEND_SENSITIVE_FAILURE = 110 //敏感消息失败


        const val MSG_RECEIVE_SUCCESS = 201 //接收成功
        const val MSG_RECEIVE_AUTO = 202 //自动接收


        const val MSG_TYPE_TEXT = 0 //文本消息
        const val MSG_TYPE_IMG = 302 //图片消息
        const val MSG_TYPE_RADIO = 301 //语音消息
    }
}
