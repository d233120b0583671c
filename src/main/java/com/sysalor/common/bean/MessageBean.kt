/*
 * Carries one chat message with its direction, content, media file and delivery state, defaulting
 * to a received, successfully delivered text message; timeStamp takes the clock reading at
 * construction.
 */
package com.sysalor.common.bean

import java.io.Serializable

data class MessageBean(
    var id: Long =0,
    var expertId: Int = 0,
    var timeStamp: Long = System.currentTimeMillis(),
    var fromType: Int = FROM_TYPE_RECEIVE,
    var msgContent: String = "",
    var msgType: Int = MSG_TYPE_TEXT,
    var msgFilePath: String = "",
    var msgDuration: Float = 0f,
    var msgStatus: Int = MSG_SEND_SUCCESS

) : Serializable {
    companion object {
        const val FROM_TYPE_RECEIVE = 1

        const val FROM_TYPE_SEND = 2

        /**
         * Send states run from 101 to 110; MSG_SEND_SUCCESS is also the default msgStatus of
         * ChatMessageBean.
         */
        const val MSG_SEND_WAITING = 101

        const val MSG_SEND_SUCCESS = 102

        const val MSG_SEND_FAILURE = 103

        const val MSG_SEND_TIME_OUT = 104

        const val MSG_SEND_NO_NET = 105

        const val MSG_SEND_BREAK = 106

        const val MSG_SEND_SENSITIVE = 107

        const val MSG_SEND_INVALID = 108

        const val MSG_SEND_SENSITIVE_RESPONSE = 109

        const val MSG_SEND_SENSITIVE_FAILURE = 110

        const val MSG_RECEIVE_SUCCESS = 201

        // 函数自动发出的消息
        const val MSG_RECEIVE_AUTO = 202


        /**
         * Type codes: text is 0, while voice and image use 301 and 302.
         */
        const val MSG_TYPE_TEXT = 0

        const val MSG_TYPE_RADIO = 301

        const val MSG_TYPE_IMG = 302


    }

}
