package com.sysalor.aiservice.bucket.google

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object Google {
    // Upload is not implemented; always yields an empty URL
    suspend fun uploadFile(
        accessKey: String,
        key: String,
        bucketName: String,
        file: File,
        fileKey: String
    ): String {
        // Callers get the same empty string that Aws.uploadFile returns on failure.
        return withContext(Dispatchers.IO) {
            return@withContext ""
        }
    }
}
