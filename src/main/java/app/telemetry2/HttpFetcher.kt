package app.telemetry2

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * HTTP GET 도우미와 공유 상태.
 */
object HttpFetcher {

    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** 로딩 중이면 true. */
    private val _isLoadingState = MutableStateFlow(false)
    val isLoadingFlow: StateFlow<Boolean> = _isLoadingState.asStateFlow()

    @JvmField @Volatile var cachedBody: String = ""
    @JvmField @Volatile var cachedJson: JSONObject? = null
    @JvmField @Volatile var cacheTimeMs: Long = 0L

    /** True once a refresh of the manifest and config (ConfigRefresh) has finished, failed or not. */
    @JvmField val loadingState = MutableStateFlow(false)

    /** The manifest body of the last successful refresh. */
    val lastBody: String get() = cachedBody

    /** Refreshes the manifest and config (at most hourly unless forced) and reports whether the manifest came. */
    @Suppress("UNCHECKED_CAST")
    suspend fun syncJson(force: Boolean, onDone: (Boolean) -> Unit) =
        onDone(withContext(Dispatchers.IO, ConfigRefresh(force, null) as suspend CoroutineScope.() -> Boolean))


    /** HTTP GET — 응답 body 또는 null 반환. */
    @JvmStatic
    fun fetch(urlStr: String): String? =
        try {
            // A URL that isn't HTTP(S) fails this cast. The catch below turns that into null.
            val conn = URL(urlStr).openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            // A stalled server throws a timeout after 10 s on connect or on read, and fetch
            // returns null.
            conn.connectTimeout = 10_000
            conn.readTimeout = 10_000
            try {
            // Only 200 returns a body. Every other status, such as 204 or 404, gives null.
            when (conn.responseCode) {
                // The body is decoded as UTF-8 whatever charset the response declares. use()
                // closes the reader.
                200 -> conn.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
                404 -> { UrlRedactor.redactUserInfo(urlStr); null }
                else -> {
                    conn.responseCode
                    UrlRedactor.redactUserInfo(urlStr)
                    null
                }
            }
            } finally {
                conn.errorStream?.close()
                conn.disconnect()
            }
        } catch (e: Exception) {
            UrlRedactor.redactUserInfo(urlStr)
            UrlRedactor.redactCredentials(e.message)
            null
        }


}
