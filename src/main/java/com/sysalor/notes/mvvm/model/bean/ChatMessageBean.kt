/*
 * Holds one chat-list row: the constructor fields carry text or voice content, and itemType picks
 * the row layout in a MultiItemEntity-based adapter, while status and type codes reuse
 * MessageBean's values.
 */
package com.sysalor.notes.mvvm.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

data class ChatMessageBean(
    var time: Long = 0,
    override var itemType: Int = 0,
    var expertId: Int = 0,//专家头像
    var msgContent: String = "",//文本消息
    var msgFilePath: String = "",//语音消息文件路径
    var msgDuration: Float = 0.0f,//语音消息声音长度
    var msgIsPlay: Boolean = false,//语音消息是否播放
    var msgTransStatus: Int = MSG_TRANS_NO,// 1001 没有转换   1002 转换
    var commentType: Int = 1
) : MultiItemEntity, Serializable {

    /**
     * These three are declared outside the constructor, so they are left out of equals, hashCode,
     * toString and copy, and copy() resets them to 0, MSG_SEND_SUCCESS and -1. Values 301 and 302
     * match MessageBean.MSG_TYPE_RADIO and MSG_TYPE_IMG.
     */
    var msgType = 0 // 0 默认文本消息 301 语音消息 302 图片消息
    var msgStatus: Int = MessageBean.MSG_SEND_SUCCESS//消息状态
    var msgId: Long = -1

    companion object {
        //时间
        const val ITEM_TYPE_TIME = 0

        //接收的消息
        const val ITEM_TYPE_CHAT_RECEIVE = 1

        //发送的消息
        const val ITEM_TYPE_CHAT_SEND = 2

        //警告
        const val ITEM_TYPE_CHAT_WARN = 3

        //声音
        const val ITEM_TYPE_CHAT_RADIO_SEND = 4

        //评论
        const val ITEM_TYPE_CHAT_COMMENT = 5

        //图片
        const val ITEM_TYPE_CHAT_IMG_SEND = 6


        const val MSG_TRANS_NO = 1001 // 没有转换
        const val MSG_TRANS = 1002 // 转换结束
        const val MSG_TRANS_SUCCESS = 1003 // 结束成功
    }
}
