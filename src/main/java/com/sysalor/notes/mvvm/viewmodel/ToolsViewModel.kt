/*
 * Fetches theme-package configuration, reshapes it into tool sections for display, and sends one
 * tool prompt to a chat service. getToolsData and getToolsHomeData load packages from the
 * repository, map them through convertToolsToPackageList on the io scheduler, and deliver the
 * result on the main thread. Callers then pass these sections to convertAllTools or
 * convertHomeTools. convertAllTools caches its flattened list in allToolsData, so later calls
 * ignore their argument and only adjust the leading type-8 row. sendToolMsg reports its outcome
 * through chatMsgLiveData.
 */
package com.sysalor.notes.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.bean.RequestData
import com.sysalor.aiservice.service.ChatService
import com.sysalor.common.bean.ChatMessageBean
import com.sysalor.common.bean.MessageBean
import com.sysalor.common.utils.NetworkUtil
import com.sysalor.notes.applacation.App
import com.sysalor.notes.mvvm.model.bean.ThemePkg
import com.sysalor.notes.mvvm.model.bean.ToolsBean
import com.sysalor.notes.mvvm.model.bean.ToolsContentBean
import com.sysalor.notes.mvvm.model.repositorys.ExpertsRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class ToolsViewModel : ViewModel() {
    private val compositeDisposable = CompositeDisposable()
    /**
     * Cache filled by the first convertAllTools call. Nothing shown clears it, and it is returned
     * to callers as the same mutable instance.
     */
    private var allToolsData: MutableList<ToolsContentBean> = mutableListOf()

    /**
     * Gets one ChatMessageBean per sendToolMsg call. postValue lets both the immediate no-network
     * path and the coroutine set it.
     */
    var chatMsgLiveData = MutableLiveData<ChatMessageBean>()

    /**
     * Builds one ToolsBean per package, in input order. Each holds one ToolsContentBean per theme
     * in that package.
     */
    private fun convertToolsToPackageList(packageBeanList: MutableList<ThemePkg.DataBean.ThemePackageListBean>): MutableList<ToolsBean> {
        val data = ArrayList<ToolsBean>()

        packageBeanList.forEachIndexed { index, packageBean ->
            val dataList = ArrayList<ToolsContentBean>()
            // Theme Package ID
            val themePackageId: String = packageBean.themePackageId
            // Theme Package Title
            val themePackageTitle: String = packageBean.themePackageTitle
            // Theme Package Description
            val themePackageDescription: String = packageBean.themePackageDescription
            // Only the first package is flagged. For example, the third package (index 2) gets
            // false.
            val isPrimeRecommend = index == 0

            // Every theme reads appList[0], so each appList must have at least one entry, or an
            // IndexOutOfBoundsException is thrown. A null style falls back to "0".
            packageBean.themeList.forEach { themeBean ->
                val style = themeBean.appList[0].mulPara.style ?: "0"

                // A style of "3" gives itemType 3 and an empty style gives 0. A non-numeric style
                // makes parseInt throw NumberFormatException.
                val themeContentBean = ToolsContentBean(
                    themePackageId = themePackageId,
                    themeId = themeBean.themeId ?: "",
                    themeTitle = themeBean.themeTitle ?: "",
                    themeDescription = themeBean.themeDescription ?: "",
                    themeDescription2 = themeBean.themeDescription2 ?: "",
                    themeImage = themeBean.themeImage ?: "",
                    adlock = themeBean.themeAdLock,
                    color = themeBean.appList[0].color ?: "",
                    system = themeBean.appList[0].mulPara.system ?: "",
                    style = style,
                    // The item type is taken from the numeric style value
                    itemType = if (style.isEmpty()) 0 else Integer.parseInt(style),
                )
                dataList.add(themeContentBean)
            }

            data.add(
                ToolsBean(
                    themePackageTitle,
                    themePackageDescription,
                    themePackageId,
                    isPrimeRecommend,
                    dataList
                )
            )
        }
        return data
    }

    /**
     * Flattens sections into rows: a type-8 row first for non-VIP users, then for each non-empty
     * package a type-9 header followed by its items, and finally an empty type-9 row. For example,
     * a non-VIP user with A(a1, a2) and an empty B gets [8, header A, a1, a2, empty header].
     */
    fun convertAllTools(toolsData: MutableList<ToolsBean>?): MutableList<ToolsContentBean> {
        // Cached path: toolsData is ignored, and only the first row is changed in place.
        if (allToolsData.isNotEmpty()) {
            // Keeps exactly one type-8 row at index 0 while the user is not VIP, and removes it
            // once they are. VIP status may change between calls.
            if (!App.app.isVip && allToolsData[0].itemType != 8) {
                allToolsData.add(
                    0,
                    ToolsContentBean(itemType = 8)
                )
            }

            if (App.app.isVip && allToolsData[0].itemType == 8) {
                allToolsData.removeAt(0)
            }

            return allToolsData
        }

        // With null toolsData, the list still gets the trailing header. It becomes non-empty, so
        // later calls never rebuild from real data.
        toolsData?.let {
            for (item in it) {
                if (!item.dataList.isNullOrEmpty()) {
                    allToolsData.add(
                        ToolsContentBean(
                            itemType = 9,
                            themePackageId = item.themePackageId,
                            themeDescription = item.themePackageDescription
                        )
                    )
                    item.dataList?.forEach {
                        allToolsData.add(it)
                    }
                }
            }
        }

        // 末尾增加一个空的标题Item
        allToolsData.add(ToolsContentBean(itemType = 9, themePackageId = "", themeDescription = ""))
        if (!App.app.isVip) {
            allToolsData.add(0, ToolsContentBean(itemType = 8))
        }
        return allToolsData
    }

    /**
     * The loop keeps overwriting its result, so it returns the first item of the last package that
     * has items. For [A(a1, a2), B(b1)] the result is b1. It returns null if toolsData is null or
     * every package is empty.
     */
    fun convertHomeTools(toolsData: MutableList<ToolsBean>?): ToolsContentBean? {
        var toolsContentBean: ToolsContentBean? = null
        toolsData?.let {
            for (item in it) {
                if (!item.dataList.isNullOrEmpty()) {
                    toolsContentBean = item.dataList?.get(0)
                }
            }
        }
        return toolsContentBean
    }

    /**
     * Nothing runs until a caller subscribes. Because subscribeOn moves the work upstream, both
     * the repository call and the mapping run on the io scheduler.
     */
    fun getToolsData(): Observable<MutableList<ToolsBean>> {
        return ExpertsRepository.instance
            .getThemePkg104List("ai_tool_config")
            .map {
                convertToolsToPackageList(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same pipeline as getToolsData, differing only in the configuration key it requests.
     */
    fun getToolsHomeData(): Observable<MutableList<ToolsBean>> {
        return ExpertsRepository.instance
            .getThemePkg104List("ai_tool_home")
            .map {
                convertToolsToPackageList(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    /**
     * Each call builds a fresh bean and sends empty history_data, so every request stands alone.
     */
    fun sendToolMsg(content: String = "", system: String = "") {
        val messageBean = ChatMessageBean()

        // Without a network no request is sent; MSG_SEND_NO_NET is posted at once so the observer
        // still gets a reply.
        if (!NetworkUtil.isNetWorkAvailable(App.app)) {
            messageBean.msgStatus = MessageBean.MSG_SEND_NO_NET
            chatMsgLiveData.postValue(messageBean)
            return
        }

        // The coroutine runs in viewModelScope, which ties the request to this ViewModel's
        // lifetime.
        viewModelScope.launch {
            val request = RequestData(
                history_data = arrayListOf(),
                input_txt = content,
                system = system
            )
            val result = ChatService.sendMessage(request, "")

            // Server error types map to msgStatus codes: success with the reply text, sensitive,
            // invalid and timeout to their own codes, anything else MSG_SEND_FAILURE.
            when (result.errorType) {
                ErrorCode.SUCCESS -> {
                    messageBean.msgStatus = MessageBean.MSG_SEND_SUCCESS
                    // A null resultText becomes "", so a success can carry empty content.
                    messageBean.msgContent = result.resultText ?: ""
                }

                ErrorCode.SENSITIVE -> {
                    messageBean.msgStatus = MessageBean.MSG_SEND_SENSITIVE
                }

                ErrorCode.INVALID -> {
                    messageBean.msgStatus = MessageBean.MSG_SEND_INVALID
                }

                ErrorCode.TIME_OUT -> {
                    messageBean.msgStatus = MessageBean.MSG_SEND_TIME_OUT
                }

                else -> {
                    // 其他错误类型
                    messageBean.msgStatus = MessageBean.MSG_SEND_FAILURE
                }
            }
            // Runs after every branch of the when, so the observer gets exactly one value per
            // request.
            chatMsgLiveData.postValue(messageBean)
        }
    }
}
