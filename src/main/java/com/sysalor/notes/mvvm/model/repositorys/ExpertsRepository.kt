package com.sysalor.notes.mvvm.model.repositorys

import com.google.gson.Gson
import com.sysalor.notes.firebase.FirebaseRemoteConfigs
import com.sysalor.notes.mvvm.model.bean.ThemePkg
import io.reactivex.Observable

/**
 * Theme-package lists kept in remote config: the value under a key is a ThemePkg JSON
 * ({"data":{"themePackageList":[...]}}); an unset key gives an empty list.
 */
class ExpertsRepository {
    companion object {
        val instance: ExpertsRepository by lazy { ExpertsRepository() }
    }

    fun getThemePkg104List(key: String): Observable<MutableList<ThemePkg.DataBean.ThemePackageListBean>> =
        Observable.fromCallable {
            val json = FirebaseRemoteConfigs.getString(key, "")
            val list = if (json.isBlank()) null else Gson().fromJson(json, ThemePkg::class.java)?.data?.themePackageList
            list?.toMutableList() ?: mutableListOf()
        }
}
