package com.seldetec.drtview.data.geo

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

/**
 * Fetches and parses the geo catalogue `index.json`, a manifest of the
 * region geo dumps. Each region entry carries:
 *
 *  - [path] (relative; resolve against [BASE_URL])
 *  - [sha256] (integrity check after download)
 *  - [bbox] (used by [AddressRegion.contains])
 *  - [name] / [baseDate] / [rows]
 */
object GeoIndex {

    /** The root all download URLs resolve against. */
    const val BASE_URL = "https://media.example/"

    /** Catalogue path relative to [BASE_URL]. */
    const val INDEX_PATH = "geo/index.json"

    /** One address region entry of the index. */
    data class AddressRegion(
        val code: String,
        val name: String,
        val path: String,
        val sha256: String,
        val bytes: Long,
        val baseDate: String,
        val rows: Long,
        val bbox: List<Double>?,
    ) {
        /** True for points inside [bbox], false for points outside it or when no [bbox] is available. */
        fun contains(longitude: Double, latitude: Double): Boolean {
            val box = bbox ?: return false
            // Box order is [minLon, minLat, maxLon, maxLat], and the edges count as inside.
            return longitude >= box[0] && latitude >= box[1] &&
                longitude <= box[2] && latitude <= box[3]
        }
    }

    data class Index(val addressRegions: List<AddressRegion>)

    /**
     * Fetches the body of `index.json`. Returns null when the server does not
     * answer with 200 or on any network failure.
     */
    fun fetchIndexBody(baseUrl: String = BASE_URL): String? = try {
        val connection = open("$baseUrl$INDEX_PATH") ?: return null
        connection.use { it.reader().readText() }
    } catch (_: Exception) {
        null
    }

    /**
     * Parses [body] into an [Index], or null when it is not a JSON object.
     * A missing address/regions section yields an empty region list; malformed region entries are skipped.
     */
    fun parse(body: String): Index? {
        val root = runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull() ?: return null
        // A missing section yields an empty index rather than null, so an unparsable body stays
        // distinguishable.
        val address = root.getAsJsonObject("address")?.getAsJsonArray("regions") ?: return Index(emptyList())
        val regions = address.mapNotNull { element ->
            runCatching { region(element.asJsonObject) }.getOrNull()
        }
        return Index(regions)
    }

    private fun region(obj: JsonObject): AddressRegion? {
        val code = obj.get("code")?.asString?.takeUnless { it.isBlank() } ?: return null
        // An entry whose path is blank or contains ".." is skipped, since the path is appended to
        // the base URL as is.
        val path = obj.get("path")?.asString?.takeUnless { it.isBlank() || ".." in it } ?: return null
        // Hashes are stored lowercased and must be exactly 64 characters, the hex length of a
        // SHA-256 digest; any other length drops the whole entry.
        val sha = obj.get("sha256")?.asString?.lowercase()?.takeIf { it.length == 64 } ?: return null
        // A bbox without exactly four values becomes null, so contains always returns false; a
        // non-numeric value throws instead and the entry is dropped.
        val box = obj.getAsJsonArray("bbox")?.map { it.asDouble }?.takeIf { it.size == 4 }
        return AddressRegion(
            code = code,
            name = obj.get("name")?.asString ?: "",
            path = path,
            sha256 = sha,
            bytes = obj.get("bytes")?.asLong ?: 0L,
            baseDate = obj.get("base_date")?.asString ?: "",
            rows = obj.get("rows")?.asLong ?: 0L,
            bbox = box,
        )
    }

    /**
     * Streams a single geo artifact to [dest], pins its SHA-256 against
     * [expectedSha256], and returns true on match, deleting [dest] on a
     * mismatch or an error so a corrupt or truncated file does not linger.
     * Downloads to [dest] directly; callers point it wherever they want the
     * artifact to land. [onProgress] receives the cumulative bytes received
     * after each chunk.
     *
     * [relativePath] is resolved against [baseUrl]. When [expectedBytes] is
     * positive, the number of bytes received must match it as well.
     */
    fun download(
        relativePath: String,
        dest: File,
        expectedBytes: Long,
        expectedSha256: String,
        baseUrl: String = BASE_URL,
        onProgress: (Long) -> Unit = {},
    ): Boolean {
        return try {
            val connection = open("$baseUrl$relativePath") ?: return false
            val digest = MessageDigest.getInstance("SHA-256")
            val bytesRead = connection.use { input ->
                dest.outputStream().use { output ->
                    val buffer = ByteArray(65536)
                    var total = 0L
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        digest.update(buffer, 0, n)
                        total += n
                        // The total is cumulative, for example 131072 after two full 64 KiB
                        // chunks.
                        onProgress(total)
                    }
                    total
                }
            }
            // A size of zero or less skips the length check, as for an entry parsed without
            // "bytes".
            val valid = (expectedBytes <= 0 || bytesRead == expectedBytes) &&
                digest.digest().joinToString("") { "%02x".format(it) } == expectedSha256.lowercase()
            if (!valid) dest.delete()
            valid
        } catch (_: Exception) {
            dest.delete()
            false
        }
    }

    private fun open(url: String): java.io.InputStream? {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = 10_000
        connection.readTimeout = 30_000
        // Any status other than 200 releases the connection and reports failure as null.
        if (connection.responseCode != HttpURLConnection.HTTP_OK) {
            connection.disconnect()
            return null
        }
        return connection.inputStream
    }
}
