package com.sysalor.aiservice.api;

import com.sysalor.aiservice.bean.AIServiceBean;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    @Multipart
    @POST()
    @Nullable
    Object uploadToService(@Url @NotNull String url, @Part @NotNull List<MultipartBody.Part> parts, @NotNull Continuation<? super AIServiceBean> continuation);


    @POST()
    @Nullable
    Object getSttToken(@Url @NotNull String url, @NotNull Continuation<? super AIServiceBean> continuation);

    @GET()
    @Streaming
    @Nullable
    Object downLoadFile(@Url @NotNull String url, @NotNull Continuation<? super ResponseBody> continuation);

    /**
     * All four query values are required and sent as platId, pkgName, func and type on a GET.
     */
    @GET()
    @Nullable
    Object uploadAnalysis(@Url @NotNull String url, @Query("platId") @NotNull String platId, @Query("pkgName") @NotNull String pkgName, @Query("func") @NotNull String func, @Query("type") @NotNull String type, @NotNull Continuation<? super AIServiceBean> continuation);

    /**
     * Unlike the other calls the URL here may be null, and the raw ResponseBody is returned
     * instead of an AIServiceBean.
     */
    @Multipart
    @POST()
    @Nullable
    Object cancelTask(@Url @Nullable String url, @Part @NotNull List<MultipartBody.Part> parts, @NotNull Continuation<? super ResponseBody> continuation);

    @POST()
    @Nullable
    Object getServiceResult(@Url @NotNull String url, @NotNull Continuation<? super AIServiceBean> continuation);

    /**
     * Form-encoded POST; every map entry becomes one field, so the map must hold only string keys
     * and values.
     */
    @POST()
    @FormUrlEncoded
    @Nullable
    Object getAiServiceUUID(@Url @NotNull String url, @FieldMap @NotNull Map<String, String> fields, @NotNull Continuation<? super AIServiceBean> continuation);

    @POST()
    @FormUrlEncoded
    @Nullable
    Object getBucketInfo(@Url @NotNull String url, @FieldMap @NotNull Map<String, String> fields, @NotNull Continuation<? super AIServiceBean> continuation);

}
