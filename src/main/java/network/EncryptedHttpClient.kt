/*
 * Sends parameters to a URL as an encrypted POST body and collects the response text. The key
 * comes from KeyLoader, and the UTF-8 bytes of the params are encrypted with it by Encryptor. The
 * result is written as raw octet-stream data, with a device-id header attached.
 */
package network

import crypto.Encryptor
import crypto.KeyLoader

import com.sysalor.notes.utils.AppUtil

import com.obsavel.libgeneral.log.EnToolLog

import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets

/**
 * 加密参数后以 POST 发送，返回响应内容；非 200 或出错时返回空字符串
 */
object EncryptedHttpClient {

    fun postEncrypted(url: String, params: String): String {
        return try {
            // The key is loaded again on every call, and nothing is cached between requests.
            val keyStr = KeyLoader.loadKey("YOUR_KEY_SEED", 3, "UTF-8")
            val keyBytes = keyStr.toByteArray(charset("UTF-8"))
            val encryptedData = Encryptor.encryptMode(keyBytes, params.toByteArray(charset("UTF-8")))

            val httpURLConnection = URL(url).openConnection() as HttpURLConnection
            httpURLConnection.connectTimeout = 20000
            httpURLConnection.readTimeout = 20000
            httpURLConnection.doOutput = true
            httpURLConnection.doInput = true
            httpURLConnection.useCaches = false
            httpURLConnection.requestMethod = "POST"
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive")
            httpURLConnection.setRequestProperty("Charset", "UTF-8")
            // The length header must match the encrypted bytes, not the plain params.
            httpURLConnection.setRequestProperty("Content-Length", encryptedData.size.toString())
            httpURLConnection.setRequestProperty("Content-Type", "application/octet-stream")
            // Tags the request with the prefixed Android ID, which is also logged on the next
            // line.
            httpURLConnection.setRequestProperty("x-uuId", AppUtil.getPrefixedAndroidId())
            EnToolLog.d("Notes", "EnjoyEncryptApi->uuid=" + AppUtil.getPrefixedAndroidId())
            httpURLConnection.connect()

            val dataOutputStream = DataOutputStream(httpURLConnection.outputStream)
            dataOutputStream.write(encryptedData, 0, encryptedData.size)
            dataOutputStream.flush()
            dataOutputStream.close()

            // The body is read only on status 200, so any other status gives an empty string.
            if (httpURLConnection.responseCode == HttpURLConnection.HTTP_OK) {
                val bufferedReader = BufferedReader(InputStreamReader(httpURLConnection.inputStream))
                val sb = StringBuilder()
                var line: String?
                while (bufferedReader.readLine().also { line = it } != null) {
                    // Lines are joined with no separator, so line breaks in the response are
                    // dropped.
                    sb.append(String(line!!.toByteArray(), StandardCharsets.UTF_8))
                }
                sb.toString()
            } else {
                ""
            }
        } catch (e: Exception) {
            // Any exception, whether from key loading, encryption or the network, yields an empty
            // string.
            e.printStackTrace()
            ""
        }
    }
}
