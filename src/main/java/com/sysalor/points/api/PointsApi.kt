package com.sysalor.points.api

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import points.AppContextHolder
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Client of the points server. Each call POSTs one JSON object to `<server>/<call name>` and
 * gives back the server's JSON answer as text, or null when the server can't be reached or
 * answers with an HTTP error. Answers carry "retCode" ("300" on success, else a code such as
 * 1406 for insufficient points) beside their data. Every call but getPointId sends the point id
 * that the server gave this device; without one (AppContextHolder not initialized, server down)
 * the call gives null. The system property "points.server" names the server.
 */
object PointsApi {
    const val SERVER_PROPERTY = "points.server"
    private const val DEFAULT_SERVER = "https://points.example/"

    /** The point id, kept per server and device id. */
    @Volatile
    private var pointId: Pair<String, String>? = null

    private fun server(): String = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER).trimEnd('/')

    /** This device's point id itself (not JSON), asked for once per server and device. */
    suspend fun getPointId(): String? {
        // The key joins server and device id, so a change in either asks the server again.
        val key = server() + "|" + AppContextHolder.deviceId
        // A cached id for the same key needs no request.
        pointId?.takeIf { it.first == key }?.let { return it.second }
        // An empty device id sends no request and caches nothing.
        if (AppContextHolder.deviceId.isEmpty()) return null
        val body = JsonObject().apply {
            addProperty("deviceId", AppContextHolder.deviceId)
            addProperty("referId", AppContextHolder.referId)
        }
        val answer = post("getPointId", body) ?: return null
        // An answer without a string "pointId", such as one carrying an error retCode, gives null.
        // Nothing is cached, so the next call asks again.
        val id = runCatching { JsonParser.parseString(answer).asJsonObject.get("pointId").asString }
            .getOrNull() ?: return null
        // Volatile makes the pair visible to all threads. Two first calls at once may both ask the
        // server, and the last write is kept.
        pointId = key to id
        return id
    }

    suspend fun doAuditUserAddPoint(account: String, pwd: String): String? =
        call("doAuditUserAddPoint", "account" to JsonPrimitive(account), "pwd" to JsonPrimitive(pwd))

    suspend fun getPointBalance(): String? = call("getPointBalance")

    /** args: Dart's arguments, such as {"taskId": "..."}. */
    suspend fun doAddTaskPoint(args: String): String? = call("doAddTaskPoint", "args" to json(args))

    /** vip: 1 for VIP users, else 0. */
    suspend fun getFunctionPointsConfigs(vip: Int): String? =
        call("getFunctionPointsConfigs", "vip" to JsonPrimitive(vip))

    suspend fun getProductPointsConfigs(): String? = call("getProductPointsConfigs")

    /** args: Dart's arguments, such as {"functionType": "...", "vip": 0}. */
    suspend fun doReducePoint(args: String): String? = call("doReducePoint", "args" to json(args))

    suspend fun getTaskPointsConfigs(): String? = call("getTaskPointsConfigs")

    /** orders: a JSON array of PointsReportItem. */
    suspend fun uploadOrders(orders: String): String? = call("uploadOrders", "orders" to json(orders))

    /** productType: 1 in-app, 2 subscription. */
    suspend fun reportOrder(
        orderId: String,
        productId: String,
        purchaseTime: String,
        purchaseToken: String,
        productType: Int,
        firebaseId: String,
    ): String? = call(
        "reportOrder",
        "orderId" to JsonPrimitive(orderId),
        "productId" to JsonPrimitive(productId),
        "purchaseTime" to JsonPrimitive(purchaseTime),
        "purchaseToken" to JsonPrimitive(purchaseToken),
        "productType" to JsonPrimitive(productType),
        "firebaseId" to JsonPrimitive(firebaseId),
    )

    /** Text that is not JSON goes as a JSON string. */
    private fun json(text: String): JsonElement =
        runCatching { JsonParser.parseString(text) }.getOrElse { JsonPrimitive(text) }

    private suspend fun call(name: String, vararg fields: Pair<String, JsonElement>): String? {
        // Without a point id no request is sent.
        val id = getPointId() ?: return null
        val body = JsonObject()
        body.addProperty("pointId", id)
        // The fields come after pointId, so a field named "pointId" would replace it.
        fields.forEach { (key, value) -> body.add(key, value) }
        return post(name, body)
    }

    /**
     * The blocking connection runs on the IO dispatcher and can't hold the caller's thread.
     */
    private suspend fun post(name: String, body: JsonObject): String? = withContext(Dispatchers.IO) {
        try {
            val connection = URL(server() + "/" + name).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                // 15 s each for connecting and reading, so an unresponsive server takes up to
                // about 30 s to give null.
                connection.connectTimeout = 15000
                connection.readTimeout = 15000
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                // The body is UTF-8, matching the charset in the header.
                connection.outputStream.use { it.write(body.toString().toByteArray(Charsets.UTF_8)) }
                // Any non-2xx status gives null without reading the error body. The finally block
                // still disconnects.
                if (connection.responseCode !in 200..299) return@withContext null
                connection.inputStream.use { String(it.readBytes(), Charsets.UTF_8) }
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            // Timeouts, unreachable hosts and a malformed server URL (MalformedURLException is an
            // IOException) all give null.
            null
        }
    }
}
