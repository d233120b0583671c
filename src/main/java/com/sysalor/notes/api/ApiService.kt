/*
 * Declares a Retrofit endpoint that posts form-encoded fields and emits the parsed theme package
 * as an RxJava Observable.
 */
package com.sysalor.notes.api

import com.sysalor.notes.mvvm.model.bean.ThemePkg
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {
    @FormUrlEncoded
    @POST("appMagicCutApi/v1.0.4/themePackage")
    fun getThemePkg104(@FieldMap map: Map<String, String>): Observable<ThemePkg>
}
