/*
 * Sends a single chat prompt through ChatService and publishes the outcome as a ChatMessageBean on
 * chatMsgLiveData, and saves a file to media storage, then toasts or shares it. sendMsg turns each
 * ErrorCode into a numeric msgStatus. It keeps its coroutine in job so cancelJob can stop a
 * pending request. All work runs on viewModelScope, so it ends when the ViewModel is cleared.
 */
package com.sysalor.notes.mvvm.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.bean.RequestData
import com.sysalor.aiservice.bean.ResponseData
import com.sysalor.aiservice.service.ChatService
import com.sysalor.common.bean.ChatMessageBean
import com.sysalor.common.utils.NetworkUtil
import com.sysalor.common.utils.ToastUtil
import com.sysalor.notes.R
import com.sysalor.notes.applacation.App
import com.sysalor.notes.mvvm.model.repositorys.SendGptRepository
import com.sysalor.notes.utils.IntentUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SendGptModel : ViewModel() {
    /**
     * Each sendMsg call replaces this reference, so cancelJob reaches only the most recent
     * request.
     */
    private var job: Job? = null
    /**
     * Receives one bean per sendMsg call, whether posted from the coroutine or right away when
     * offline.
     */
    var chatMsgLiveData = MutableLiveData<ChatMessageBean>()

    fun cancelJob() {
        job?.cancel()
        job = null
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * A type of 1 shows a toast and 2 shares the saved file; any other type saves silently, and a
     * null activity skips everything.
     */
    fun saveFileToMedia(
        activity: FragmentActivity?, path: String?, title: String?, type: Int
    ) {
        activity?.let {
            viewModelScope.launch {
                val filePath: String? =
                    SendGptRepository.saveFileToMedia(it, path)
                when (type) {
                    1 -> {
                        // A blank result means the save produced no path, so the toast is skipped.
                        if (filePath.isNullOrBlank()) return@launch
                        ToastUtil.shortCenter(R.string.zp191)
                    }

                    2 -> {
                        if (filePath.isNullOrBlank()) return@launch
                        IntentUtils.shareImage(it, filePath, title)
                    }
                }
            }
        }
    }

    fun sendMsg(content: String = "", system: String = "") {
        val chatMessageBean = ChatMessageBean()
        // No network: report the failure status without sending
        if (!NetworkUtil.isNetWorkAvailable(App.app)) {
            // Status 105 reaches observers without any request being made.
            chatMessageBean.msgStatus = 105
            chatMsgLiveData.postValue(chatMessageBean)
            return
        }
        job = viewModelScope.launch {
            val responseData: ResponseData =
                ChatService.sendMessage(RequestData(ArrayList(), content, system), "")
            when (responseData.errorType) {
                ErrorCode.SUCCESS -> {
                    chatMessageBean.msgStatus = 102
                    // A null resultText becomes an empty string.
                    chatMessageBean.msgContent = responseData.resultText ?: ""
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
                    // Any other error code gets the generic status 103.
                    chatMessageBean.msgStatus = 103
                }
            }
            chatMsgLiveData.postValue(chatMessageBean)
        }
    }

}
