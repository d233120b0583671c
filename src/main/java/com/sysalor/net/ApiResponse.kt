/*
 * Turns a Retrofit call outcome into one of three ApiResponse kinds: success with body and link
 * header, empty, or error with a message. The two companion create overloads are the entry points,
 * one for a thrown exception and one for a completed HTTP response.
 */
package com.sysalor.net

import retrofit2.Response
import java.net.HttpURLConnection

abstract class ApiResponse<T> {

    companion object {
        fun <T> create(error: Throwable) = ApiErrorResponse<T>(error.message ?: "unknown error")

        fun <T> create(response: Response<T>): ApiResponse<T> {
            return if (response.isSuccessful) {
                val body = response.body()
                if (body == null || response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
                    ApiEmptyResponse()
                } else {
                    ApiSuccessResponse(
                        body = body,
                        linkHeader = response.headers()["link"]
                    )
                }
            } else {
                val msg = response.errorBody()?.string()
                // A null or empty error body falls back to the HTTP status message, and a null
                // message ends as "unknown error".
                val errorMsg = if (msg.isNullOrEmpty()) {
                    response.message()
                } else {
                    msg
                }
                ApiErrorResponse(errorMsg ?: "unknown error")
            }
        }
    }
}

class ApiSuccessResponse<T>(val body: T, val linkHeader: String?) : ApiResponse<T>()

class ApiErrorResponse<T>(val errorMessage: String) : ApiResponse<T>()
