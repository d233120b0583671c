package com.sysalor.notes.mvvm.model.repositorys

import android.graphics.Bitmap
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import com.sysalor.notes.firebase.FirebaseRemoteConfigs
import com.sysalor.notes.mvvm.model.bean.ThemePkg
import io.reactivex.Observable

/**
 * Theme-package lists kept in remote config: the value under a key is a ThemePkg JSON
 * ({"data":{"themePackageList":[...]}}); an unset key gives an empty list. The beans' Bitmap
 * fields are no part of the JSON and are left out.
 */
class ExpertsRepository {
    companion object {
        val instance: ExpertsRepository by lazy { ExpertsRepository() }
    }

    private val gson = GsonBuilder().setExclusionStrategies(object : ExclusionStrategy {
        override fun shouldSkipField(f: FieldAttributes) = false
        override fun shouldSkipClass(clazz: Class<*>) = clazz == Bitmap::class.java
    }).create()

    fun getThemePkg104List(key: String): Observable<MutableList<ThemePkg.DataBean.ThemePackageListBean>> =
        Observable.fromCallable {
            val json = FirebaseRemoteConfigs.getString(key, "")
            val list = if (json.isBlank()) null else gson.fromJson(json, ThemePkg::class.java)?.data?.themePackageList
            list?.toMutableList() ?: mutableListOf()
        }
}
