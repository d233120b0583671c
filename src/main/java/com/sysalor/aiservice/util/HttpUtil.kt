/*
 * Sends a form-encoded POST with the given body on the IO dispatcher and returns the whole
 * response body as one string, or null if any step throws. Connecting waits up to 5 seconds and
 * each read waits up to 10 seconds.
 */
package com.sysalor.aiservice.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

object HttpUtil {
    suspend fun post(url: String, params: String): String? {
        return withContext(Dispatchers.IO) {
            var result: String? = null
            try {
                val conn = URL(url).openConnection() as HttpURLConnection
                conn.requestMethod = "POST"
                conn.setRequestProperty(
                    "Content-Type",
                    "application/x-www-form-urlencoded"
                )
                conn.doOutput = true
                conn.connectTimeout = 5000
                conn.readTimeout = 10000
                conn.connect()
                val osw = OutputStreamWriter(conn.outputStream)
                osw.write(params)
                osw.flush()
                // readLine strips line breaks, so a multi-line body comes back with its lines
                // joined and no separators between them.
                BufferedReader(InputStreamReader(conn.inputStream)).use { bufferedReader ->
                    val sbf = StringBuilder()
                    var temp: String?
                    while (bufferedReader.readLine().also { temp = it } != null) {
                        sbf.append(temp)
                    }
                    result = sbf.toString()
                }
                conn.disconnect()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return@withContext result
        }
    }
}
