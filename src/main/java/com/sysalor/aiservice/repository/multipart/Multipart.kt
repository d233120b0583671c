/*
 * Supplies the form parts of one AI job and its function type;
 * ChatSubStepService.startUploadService treats null parts as none.
 */
package com.sysalor.aiservice.repository.multipart

import com.sysalor.aiservice.api.AiFunAction

import java.io.IOException

import okhttp3.MultipartBody

import org.json.JSONException

interface Multipart {

    /**
     * get MultipartBody.Part
     * */
    @Throws(IOException::class, JSONException::class)
    suspend fun getMultipartBodyParts(): List<MultipartBody.Part>?

    fun aiFunType(): AiFunAction

}
