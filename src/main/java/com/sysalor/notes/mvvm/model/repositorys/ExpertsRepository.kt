package com.sysalor.notes.mvvm.model.repositorys

import com.sysalor.net.RetrofitClient
import com.sysalor.notes.api.ApiService
import com.sysalor.notes.api.ParamsManager
import com.sysalor.notes.mvvm.model.bean.ThemePkg
import io.reactivex.Observable

/**
 * Theme-package lists from the theme-package server (ApiService.getThemePkg104 on NetManager's
 * base URL): the common fields of ParamsManager plus the list's key; a list the answer does not
 * hold is empty.
 */
class ExpertsRepository {
    companion object {
        /**
         * lazy is synchronized by default, so only one instance is built.
         */
        val instance: ExpertsRepository by lazy { ExpertsRepository() }
    }

    fun getThemePkg104List(key: String): Observable<MutableList<ThemePkg.DataBean.ThemePackageListBean>> {
        // key is written into the map that ParamsManager.defaultMap returns.
        val map = ParamsManager.defaultMap
        map["key"] = key
        // A null data or list maps to an empty list, never to null.
        return RetrofitClient.instance.create(ApiService::class.java).getThemePkg104(map)
            .map { it.data?.themePackageList?.toMutableList() ?: mutableListOf() }
    }
}
