package com.seldetec.drtview.data

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object EsriImagery {

    // Separate cache names for the public and the keyed tile source.
    const val PUBLIC_CACHE = "arcgis_satellite"
    const val KEYED_CACHE = "arcgis_imagery_keyed"

    const val ATTRIBUTION = "Esri, Vantor, Earthstar Geographics"

    /** The keyless imagery service's tile base (a setting, as TlogUploader.manageBase: a run or test points it at this machine). */
    @Volatile var publicBase =
        "https://server.arcgisonline.com/ArcGIS/rest/services/World_Imagery/MapServer/tile"
    private const val KEYED_BASE =
        "https://ibasemaps-api.arcgis.com/arcgis/rest/services/World_Imagery/MapServer/tile"

    private fun encode(s: String): String = URLEncoder.encode(s, "UTF-8")

    /** Keyed source when a key is present, otherwise the keyless public service. */
    fun tile(token: String?, level: Int, row: Int, col: Int): TileRequest {
        // A null, empty or all-whitespace token falls back to the public service, so a blank
        // setting never produces a keyed URL.
        val clean = token?.trim().orEmpty()
        if (clean.isEmpty()) return publicTile(level, row, col)
        // The key is URL-encoded so characters such as '&' or '+' cannot break the query string.
        val key = encode(clean)
        // ArcGIS puts row before column: {z}/{y}/{x}
        return TileRequest(
            url = "$KEYED_BASE/$level/$row/$col?token=$key",
            cacheProvider = KEYED_CACHE,
        )
    }

    /** Keyless fallback. */
    fun publicTile(level: Int, row: Int, col: Int): TileRequest {
        // ArcGIS puts row before column: {z}/{y}/{x}
        return TileRequest(
            url = "$publicBase/$level/$row/$col",
            cacheProvider = PUBLIC_CACHE,
        )
    }

    /** Attribution string for the map, optionally extended. */
    fun attribution(withGoogle: Boolean): String =
        if (withGoogle) "$ATTRIBUTION · Google" else ATTRIBUTION

    /** Replaces the token value in a URL with "[redacted]". */
    private val TOKEN_PARAM = Regex("([?&]token=)[^&#\\s]*")
    /**
     * Only the value is replaced; the '?' or '&' prefix and any later parameters are kept.
     */
    fun redactToken(url: String): String = TOKEN_PARAM.replace(url) { "${it.groupValues[1]}[redacted]" }

    sealed interface KeyCheck {
        data object Valid : KeyCheck
        data class Rejected(val httpCode: Int) : KeyCheck
        data object Unreachable : KeyCheck
    }

    // Authenticated request against the Static Basemaps service to check a key.
    fun keyCheckUrl(apiKey: String): String =
        "https://static-map-tiles-api.arcgis.com/arcgis/rest/services/static-basemap-tiles-service/v1/self" +
            "?token=${encode(apiKey.trim())}"

    // A non-200 code or an error payload means the key is rejected.
    fun judgeKeyResponse(httpCode: Int, body: String): KeyCheck =
        if (httpCode != 200 || body.trimStart().startsWith("""{"error"""")) {
            // A 200 response with an error payload yields Rejected(200).
            KeyCheck.Rejected(httpCode)
        } else {
            KeyCheck.Valid
        }

    /**
     * Any exception, including timeouts and connection failures, yields Unreachable rather than
     * Rejected.
     */
    suspend fun checkKey(apiKey: String, userAgent: String): KeyCheck = withContext(Dispatchers.IO) {
        try {
            val conn = URL(keyCheckUrl(apiKey)).openConnection() as HttpURLConnection
            conn.setRequestProperty("User-Agent", userAgent)
            // With 5 s each for connect and read, a check takes about 10 s at most.
            conn.connectTimeout = 5_000
            conn.readTimeout = 5_000
            try {
                val code = conn.responseCode
                val body = if (code == 200) {
                    // A single read of at most 512 bytes is enough to spot an error payload.
                    val buf = ByteArray(512)
                    val read = conn.inputStream.use { it.read(buf) }
                    // read() returns -1 on an empty body; that decodes to an empty string, which
                    // judges as Valid.
                    buf.decodeToString(0, if (read < 0) 0 else read)
                } else {
                    ""
                }
                judgeKeyResponse(code, body)
            } finally {
                // Runs on both paths, so the connection is released even if reading fails.
                conn.disconnect()
            }
        } catch (e: Exception) {
            KeyCheck.Unreachable
        }
    }
}
