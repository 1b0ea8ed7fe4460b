/*
 * Sends a wrapped tlog file key and a password to a remote unwrap endpoint and maps the reply to a
 * Result. unwrap builds a JSON body with hex ids and the Base64 wrapped key, passes it to the
 * replaceable transport (postJson by default), then sorts the HTTP status into Result cases.
 */
package com.seldetec.drtview.mavlink.protocol

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URI
import java.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object TlogUnwrapClient {

    sealed interface Result {
        class Success(val fileKey: ByteArray) : Result
        data object Unauthorized : Result
        data object Locked : Result
        data object Offline : Result
        data object NotConfigured : Result
        class Failed(val code: Int) : Result
    }

    private const val ENDPOINT = "https://manage.vendor.example/api/flight-logs/tlog/unwrap"
    private const val TIMEOUT_MS = 30_000

    /**
     * Replaceable sender that must return the status code and response text; being internal and
     * volatile, it can be swapped from this module and a new value is visible to other threads.
     */
    @Volatile
    internal var transport: (url: String, body: String) -> Pair<Int, String> = ::postJson

    fun unwrap(info: TlogCrypto.WrapInfo, password: String): Result {
        val body = buildJsonObject {
            put("fileId", TlogCrypto.hex(info.fileId))
            put("keyId", TlogCrypto.hex(info.keyId))
            put("wrapped", Base64.getEncoder().encodeToString(info.wrapped))
            put("password", password)
        }.toString()

        // Any exception from the transport, not only IOException, becomes Offline.
        val (code, respBody) = try {
            transport(ENDPOINT, body)
        } catch (e: IOException) {
            return Result.Offline
        } catch (e: Exception) {
            return Result.Offline
        }
        // For example, 429 gives Locked and 404 gives Failed(404).
        return when (code) {
            in 200..299 -> parseFileKey(respBody)
            401, 403 -> Result.Unauthorized
            429 -> Result.Locked
            503 -> Result.NotConfigured
            else -> Result.Failed(code)
        }
    }

    private fun parseFileKey(body: String): Result {
        val key: ByteArray? = runCatching {
            val obj = Json.parseToJsonElement(body).jsonObject["fileKey"]
                ?.jsonPrimitive?.content
                ?.let { Base64.getDecoder().decode(it) }
            obj
        }.getOrNull()
        // Only a fileKey field that decodes from Base64 to exactly 32 bytes succeeds. A missing,
        // malformed or 16-byte key gives Failed(200) for any 2xx status.
        return if (key != null && key.size == 32) {
            Result.Success(key)
        } else {
            Result.Failed(200)
        }
    }

    private fun postJson(url: String, body: String): Pair<Int, String> {
        val conn = URI(url).toURL().openConnection() as HttpURLConnection
        try {
            conn.requestMethod = "POST"
            conn.connectTimeout = TIMEOUT_MS
            conn.readTimeout = TIMEOUT_MS
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            conn.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            val code = conn.responseCode
            // The error stream may be null, and then the body becomes an empty string.
            val stream = if (code in 200..299) conn.inputStream else conn.errorStream
            val respBody = stream?.use { it.readBytes().toString(Charsets.UTF_8) } ?: ""
            return Pair(code, respBody)
        } finally {
            // This runs in finally, so the connection is released even when writing or reading
            // throws.
            conn.disconnect()
        }
    }
}
