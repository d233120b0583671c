package com.sysalor.aiservice.bucket.aws

import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.PutObjectRequest
import org.apache.http.conn.socket.PlainConnectionSocketFactory
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object Aws {
    /**
     * Setting: an S3 endpoint to use instead of AWS's own for the region (path-style), e.g. a
     * local stand-in.
     */
    const val ENDPOINT_PROPERTY = "aiservice.s3Endpoint"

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
                val endpoint = System.getProperty(ENDPOINT_PROPERTY)
                val clientConfig = ClientConfiguration()
                // A set endpoint is plain http, so no TLS socket factory is made for it (under
                // Robolectric, android-all's org.apache.http classes break httpclient's).
                if (endpoint != null) clientConfig.apacheHttpClientConfig.sslSocketFactory = PlainConnectionSocketFactory.getSocketFactory()
                val client = AmazonS3Client(credentials, clientConfig)
                client.setRegion(Region.getRegion(Regions.fromName(region)))
                if (endpoint != null) {
                    client.setEndpoint(endpoint)
                    client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build())
                }
                val request = PutObjectRequest(bucketName, fileKey, file)
                // The object is uploaded as public-read, so the returned URL can be opened without
                // credentials.
                request.cannedAcl = CannedAccessControlList.PublicRead
                client.putObject(request)
                val url = client.getUrl(bucketName, fileKey)
                url.toString()
            } catch (e: Throwable) {
                e.printStackTrace()
                ""
            }
        }
    }
}
