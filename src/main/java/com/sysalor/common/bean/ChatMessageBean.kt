/*
 * Describes one chat-list row for a multi-type adapter, where itemType picks the layout. msgType,
 * msgStatus and msgId sit outside the constructor, so generated equals, hashCode and toString
 * ignore them, and copy resets them to 0, MSG_SEND_SUCCESS and -1.
 */
package com.sysalor.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class ChatMessageBean(
    var time: Long = 0,
    //Item 类型
    override var itemType: Int = 0,
    // 头像
    var expertId: Int = 0,
    // 预设语内容
    var msgContent: String = "",
    // 文件目录
    var msgFilePath: String = "",
    // 时长
    var msgDuration: Float = 0f,
    //是否播放
    var msgIsPlay: Boolean = false,
    // 翻译
    var msgTransStatus: Int = MSG_TRANS_NO,
    //评论类型（1主动，2被动）
    var commentType: Int = 1


) : MultiItemEntity, Serializable {
    //消息类型
    var msgType: Int = 0

    // 消息状态
    var msgStatus: Int = MessageBean.MSG_SEND_SUCCESS

    // 消息ID
    var msgId: Long = -1

    /**
     * ITEM_TYPE_TIME equals MSG_TYPE_TEXT, which is 0 and also the itemType default, so a bean
     * built without an itemType shows as a time row.
     */
    companion object {
        // 时间
        const val ITEM_TYPE_TIME = MessageBean.MSG_TYPE_TEXT

        // 默认 接收消息
        const val ITEM_TYPE_CHAT_RECEIVE = 1

        // 发送消息
        const val ITEM_TYPE_CHAT_SEND = 2

        // 警告消息
        const val ITEM_TYPE_CHAT_WARN = 3

        // 发送语音消息
        const val ITEM_TYPE_CHAT_RADIO_SEND = 4

        // 评论
        const val ITEM_TYPE_CHAT_COMMENT = 5

        //图片
        const val ITEM_TYPE_CHAT_IMG_SEND = 6

        /**
         * Translation states stored in msgTransStatus; new beans start at MSG_TRANS_NO.
         */
        const val MSG_TRANS_NO = 1001

        const val MSG_TRANS = 1002

        const val MSG_TRANS_SUCCESS = 1003
    }

}
