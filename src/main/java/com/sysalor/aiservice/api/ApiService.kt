/*
 * Declares the AI service's Retrofit calls as suspend functions. Every call takes its full address
 * through @Url rather than a fixed path, so one interface serves any endpoint. Answers are parsed
 * into AIServiceBean, except where a raw ResponseBody is returned.
 */
package com.sysalor.aiservice.api

import com.sysalor.aiservice.bean.AIServiceBean

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {
    @Multipart
    @POST
    suspend fun uploadToService(@Url url: String, @Part parts: List<MultipartBody.Part>): AIServiceBean


    @POST
    suspend fun getSttToken(@Url url: String): AIServiceBean

    @GET
    @Streaming
    suspend fun downLoadFile(@Url url: String): ResponseBody

    @GET
    suspend fun uploadAnalysis(@Url url: String, @Query("platId") platId: String, @Query("pkgName") pkgName: String, @Query("func") func: String, @Query("type") type: String): AIServiceBean

    /**
     * Returns the raw body, so Retrofit parses nothing from this answer.
     */
    @Multipart
    @POST
    suspend fun cancelTask(@Url url: String?, @Part parts: List<MultipartBody.Part>): ResponseBody

    @POST
    suspend fun getServiceResult(@Url url: String): AIServiceBean

    @POST
    @FormUrlEncoded
    suspend fun getAiServiceUUID(@Url url: String, @FieldMap params: Map<String, String>): AIServiceBean

    @POST
    @FormUrlEncoded
    suspend fun getBucketInfo(@Url url: String, @FieldMap fields: Map<String, String>): AIServiceBean

}
