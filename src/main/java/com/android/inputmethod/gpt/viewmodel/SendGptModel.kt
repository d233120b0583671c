/*
 * Sends one chat request and reports its outcome as a ChatMessageBean on chatMsgLiveData. sendMsg
 * first checks connectivity and, when offline, posts status 105 without starting a coroutine.
 * Otherwise it launches on a new MainScope, awaits ChatService.sendMessage, maps the error type to
 * a status code and posts the bean. cancelJob cancels the stored job.
 */
package com.android.inputmethod.gpt.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.bean.RequestData
import com.sysalor.aiservice.service.ChatService
import com.sysalor.common.BaseContext
import com.sysalor.common.bean.ChatMessageBean
import com.sysalor.common.utils.NetworkUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SendGptModel {
    var chatMsgLiveData = MutableLiveData<ChatMessageBean>()
    /**
     * Holds only the latest launch; a second sendMsg replaces it, so cancelJob reaches only that
     * one.
     */
    private var job: Job? = null

    fun cancelJob() {
        job?.cancel()
        job = null
    }


    fun sendMsg(content: String = "", system: String = "") {
        val chatMessageBean = ChatMessageBean()
        if (!NetworkUtil.isNetWorkAvailable(BaseContext.context)) {
            chatMessageBean.msgStatus = 105
            chatMsgLiveData.postValue(chatMessageBean)
            return
        }
        job = MainScope().launch {
            // The history list is empty, so each request carries only content and system.
            val result = ChatService.sendMessage(RequestData(arrayListOf(), content, system), "")
            when (result.errorType) {
                ErrorCode.SUCCESS -> {
                    chatMessageBean.msgStatus = 102
                    chatMessageBean.msgContent = result.resultText ?: ""
                }

                ErrorCode.SENSITIVE -> {
                    chatMessageBean.msgStatus = 107
                }

                ErrorCode.INVALID -> {
                    chatMessageBean.msgStatus = 108
                }

                ErrorCode.TIME_OUT -> {
                    chatMessageBean.msgStatus = 104
                }

                else -> {
                    chatMessageBean.msgStatus = 103
                }
            }
            chatMsgLiveData.postValue(chatMessageBean)
        }
    }

}
