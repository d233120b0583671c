/*
 * Turns theme package data into the list beans that the theme tools screen shows, and exposes a
 * LiveData for that list plus a disposable container. buildToolsBeans walks each package and each
 * theme in it. It replaces empty text fields with empty strings, reads colour, mode and style from
 * the theme's first app entry, and marks only the first package as selected. onCleared clears the
 * disposables before the base class runs, so any subscription added to them ends with the view
 * model.
 */
package com.sysalor.notes.mvvm.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysalor.notes.mvvm.model.bean.ThemePkg
import com.sysalor.notes.mvvm.model.bean.ToolsBean
import com.sysalor.notes.mvvm.model.bean.ToolsContentBean
import io.reactivex.disposables.CompositeDisposable

class ThemeToolsViewModel : ViewModel() {

    val themeLiveData = MutableLiveData<List<ToolsBean>>()

    private val disposables = CompositeDisposable()

    private var themeList: MutableList<ToolsBean> = mutableListOf()



    /**
     * Keeps the input order: package i becomes ToolsBean i, and its themes keep their order inside
     * it. An empty input gives an empty list.
     */
    private fun buildToolsBeans(themePackageList: List<ThemePkg.DataBean.ThemePackageListBean>): MutableList<ToolsBean> {
        val toolsBeanList: MutableList<ToolsBean> = mutableListOf()
        themePackageList.forEachIndexed { index, themePackageListBean ->
            val themeList: MutableList<ToolsContentBean> = mutableListOf()
            val themePackageId = themePackageListBean.themePackageId
            val themePackageTitle = themePackageListBean.themePackageTitle
            val themePackageDescription = themePackageListBean.themePackageDescription
            // Only index 0 is selected; for example, three packages get the flags true, false,
            // false.
            val themePkgSelect = index == 0
            themePackageListBean.themeList.forEach {
                // TextUtils.isEmpty is true for null as well as an empty string, so each text
                // field here comes out non-null: null becomes an empty string and any other value
                // is kept as is.
                val themeDescription =
                    if (TextUtils.isEmpty(it.themeDescription)) {
                        ""
                    } else {
                        it.themeDescription
                    }
                val themeDescription2 =
                    if (TextUtils.isEmpty(it.themeDescription2)) {
                        ""
                    } else {
                        it.themeDescription2
                    }
                val themeTitle = if (TextUtils.isEmpty(it.themeTitle)) {
                    ""
                } else {
                    it.themeTitle
                }
                val themeId = if (TextUtils.isEmpty(it.themeId)) {
                    ""
                } else {
                    it.themeId
                }
                val themeImage = if (TextUtils.isEmpty(it.themeImage)) {
                    ""
                } else {
                    it.themeImage
                }
                val themeAdLock = it.themeAdLock
                // Needs at least one entry in appList, because its first element alone supplies
                // the colour, the system mode and the style.
                val themeColor = it.appList[0].color
                val themeModes =
                    if (TextUtils.isEmpty(it.appList[0].mulPara.system)) {
                        ""
                    } else {
                        it.appList[0].mulPara.system
                    }
                // A null style becomes "0". After that, an empty style maps to 0 and any other
                // value goes through toInt, so "2" gives 2 and a non-numeric style throws
                // NumberFormatException.
                val themeStyle = it.appList[0].mulPara.style ?: "0"
                val themeStyleInt = if (TextUtils.isEmpty(themeStyle)) {
                    0
                } else {
                    themeStyle.toInt()
                }


                themeList.add(
                    ToolsContentBean(
                        themePackageId = themePackageId,
                        themeId = themeId,
                        themeTitle = themeTitle,
                        themeDescription = themeDescription,
                        themeDescription2 = themeDescription2,
                        themeImage = themeImage,
                        themeAdLock = themeAdLock,
                        themeColor = themeColor,
                        themeStyle = themeStyle,
                        themeModes = themeModes,
                        themeStyleInt = themeStyleInt
                    )
                )
            }
            // Each package's own theme list is handed to its bean, so themes never mix across
            // packages.
            toolsBeanList.add(
                ToolsBean(
                    themePackageName = themePackageTitle,
                    themePackageDescription = themePackageDescription,
                    themePackageId = themePackageId,
                    themePkgSelect = themePkgSelect,
                    themeList = themeList
                )
            )
        }
        return toolsBeanList
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
