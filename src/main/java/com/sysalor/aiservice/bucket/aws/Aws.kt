package com.sysalor.aiservice.bucket.aws

import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.regions.Region
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.PutObjectRequest
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object Aws {
    suspend fun uploadFile(
        accessKey: String,
        secretKey: String,
        bucketName: String,
        region: String,
        file: File,
        fileKey: String
    ): String {
        // The upload blocks on network and file I/O, so it runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            // Returns an empty string when the upload fails
            try {
                val credentials = BasicAWSCredentials(accessKey, secretKey)
                val client = AmazonS3Client(credentials, Region.f(region))
                val request = PutObjectRequest(bucketName, fileKey, file)
                // The object is uploaded as public-read, so the returned URL can be opened without
                // credentials.
                request.cannedAcl = CannedAccessControlList.PublicRead
                client.f(request)
                val url = client.R(bucketName, fileKey)
                url.toString()
            } catch (e: Throwable) {
                e.printStackTrace()
                ""
            }
        }
    }
}
