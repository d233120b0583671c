package com.sysalor.aiservice.repository.multipart;

import com.sysalor.aiservice.api.AiFunAction;

import java.io.IOException;
import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

/**
 * Supplies the multipart form parts for one AI request; aiFunType tells which AI function the
 * parts belong to.
 */
public interface Multipart {

    /**
     * get MultipartBody.Part
     * */
    @Nullable
    Object getMultipartBodyParts(
            @NotNull Continuation<? super List<MultipartBody.Part>> $completion
    ) throws IOException, JSONException;

    @NotNull
    AiFunAction aiFunType();

}
