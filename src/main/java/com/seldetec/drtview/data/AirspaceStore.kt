package com.seldetec.drtview.data

import com.seldetec.drtview.data.parameter.writeAtomically
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.delay
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.zip.GZIPInputStream

/**
 * 공역 오버레이 데이터 파일 저장소.
 *
 * - 서버 목록([INDEX_URL])을 받아 판 번호(sha256)가 바뀐 층만 내려받아 [dir] 폴더에 저장한다.
 * - 받은 파일은 크기·sha256·압축·내용을 확인한 뒤에만 저장하고, 어느 단계든 실패하면 저장본을 그대로 둔다.
 * - 층마다 마지막으로 저장한 판 번호는 상태 파일([STATE_FILE]) 한 장에 적어 둔다.
 *
 * @param dir 데이터 파일을 둘 폴더.
 */
class AirspaceStore(
    private val dir: File,
    private val layers: List<Layer>,
    /** 앱에 묶여 있는 층 자료(층 코드로 연다). 저장 파일이 없을 때 채워 넣는 데 쓴다. */
    private val bundled: (code: String) -> InputStream?,
    private val fetch: (url: String) -> ByteArray? = Companion::httpGet,
    private val log: (level: String, msg: String) -> Unit = { _, _ -> },
) {

    data class Layer(
        /** 저장 파일 이름(.geojson 앞부분). */
        val name: String,
        /** 목록·상태 파일·로그에서 층을 가리키는 코드. */
        val code: String,
    )

    private val gson = Gson()

    /**
     * 저장 파일이 없는 층을 채운다 — 옛 캐시 폴더([legacyDir])에 올바른 파일이 있으면 저장소로 옮기고,
     * 없으면 앱 묶음 자료로 채운다.
     */
    fun prepare(legacyDir: File?) {
        for (layer in layers) {
            val target = fileFor(layer)
            if (target.exists()) continue
            val legacy = legacyDir?.let { File(it, "${layer.name}_cache.geojson") }
            // A cache file that cannot be read counts as absent.
            val cached = legacy?.takeIf { it.isFile }?.let { runCatching { it.readBytes() }.getOrNull() }
            if (cached != null && isValidPayload(cached)) {
                try {
                    writeAtomically(target, cached)
                    // The old cache is deleted only after the write succeeds; if the write throws,
                    // the layer is filled from the bundled data instead.
                    legacy?.delete()
                    log("INFO", "공역 ${layer.code} 옛 캐시를 저장소로 이동함")
                    continue
                } catch (e: Exception) {
                    log("WARN", "공역 ${layer.code} 옛 캐시 이동 실패: ${e.message}")
                }
            }
            restoreBundled(layer)
        }
    }

    /**
     * 서버 목록의 판 번호를 저장된 판과 비교해, 바뀌었거나 파일이 없으면 새로 내려받아 저장한다.
     * @return 새 판이 저장됐으면 `true`(지도를 새로 그려야 한다).
     */
    fun refresh(): Boolean {
        val body = fetch(INDEX_URL) ?: run {
            log("INFO", "공역 목록을 받지 못함 — 저장본 사용")
            return false
        }
        val indexLayers = parseIndex(body) ?: run {
            log("WARN", "공역 목록을 읽지 못함 — 저장본 사용")
            return false
        }
        var known = readState()
        var changed = false
        for (layer in layers) {
            // Layers missing from the index are skipped, and their stored files stay as they are.
            val server = indexLayers.firstOrNull { it.code == layer.code } ?: continue
            // A layer with no record compares null against the server hash, which counts as
            // changed, so it is downloaded.
            val unchanged = known[layer.code].equals(server.sha256, ignoreCase = true)
            // Even with a matching record, a missing file forces a download.
            if (unchanged && fileFor(layer).exists()) continue
            val data = download(server) ?: continue
            try {
                writeAtomically(fileFor(layer), data)
            } catch (e: Exception) {
                log("WARN", "공역 ${layer.code} 저장 실패: ${e.message}")
                continue
            }
            // The record is written only after the file write succeeds, and saved once per layer,
            // so a later layer's failure cannot lose the records of layers already stored.
            known = known + (layer.code to server.sha256.lowercase())
            saveState(known)
            changed = true
            log("INFO", "공역 ${layer.code} 새 판 저장")
        }
        return changed
    }

    /**
     * [intervalMs] 간격으로 [refresh]를 되풀이하고, 새 판이 저장되면 [onChanged]를 부른다.
     * 오류는 로그만 남기고 다음 차례에 다시 확인한다. 코루틴이 취소될 때까지 멈추지 않는다.
     */
    suspend fun refreshForever(
        intervalMs: Long = REFRESH_INTERVAL_MS,
        onChanged: () -> Unit,
    ) {
        while (true) {
            // Errors are caught here so that one failed check does not end the loop.
            val changed = try {
                refresh()
            } catch (e: Exception) {
                log("WARN", "공역 확인 실패: ${e.message}")
                false
            }
            if (changed) onChanged()
            // The first check runs right away, and the wait comes only after each check.
            delay(intervalMs)
        }
    }

    /**
     * [layer]의 저장 파일을 앱 묶음 자료로 채우고, 그 층의 판 기록을 지워 다음 [refresh]에서 서버 판을 받게 한다.
     * @return 이 호출로 파일이 채워졌으면 `true`.
     */
    fun restoreBundled(layer: Layer): Boolean {
        return try {
            val data = bundled(layer.code)?.use { it.readBytes() }
            if (data == null) {
                log("WARN", "공역 ${layer.code} 앱 묶음 자료 없음")
                false
            } else {
                writeAtomically(fileFor(layer), data)
                val known = readState()
                // Dropping the record makes the next refresh treat this layer as changed and fetch
                // the server version.
                saveState(known - layer.code)
                log("INFO", "공역 ${layer.code} 앱 묶음으로 채움")
                true
            }
        } catch (e: Exception) {
            log("WARN", "공역 ${layer.code} 앱 묶음 쓰기 실패: ${e.message}")
            false
        }
    }

    /** 서버 목록의 한 층 항목. */
    data class IndexLayer(val code: String, val path: String, val sha256: String, val bytes: Long)

    private fun download(indexLayer: IndexLayer): ByteArray? {
        if (!isSafePath(indexLayer.path)) {   // 정해진 경로(geo/) 밖이면 받지 않는다
            log("WARN", "공역 ${indexLayer.code} 경로가 이상함: ${indexLayer.path}")
            return null
        }
        val data = fetch(MEDIA_BASE + indexLayer.path) ?: run {
            log("INFO", "공역 ${indexLayer.code} 받기 실패 — 저장본 유지")
            return null
        }
        /**
         * Zero means the index gave no size (parseIndex defaults to 0), so the size check is
         * skipped.
         */
        if (indexLayer.bytes > 0 && data.size.toLong() != indexLayer.bytes) {
            log("WARN", "공역 ${indexLayer.code} 크기 불일치(${data.size} ≠ ${indexLayer.bytes}) — 저장본 유지")
            return null
        }
        /**
         * The hash covers the compressed bytes as received, not the decompressed file on disk, so
         * the state file holds the server's hash rather than a hash of the stored file.
         */
        if (!sha256Hex(data).equals(indexLayer.sha256, ignoreCase = true)) {
            log("WARN", "공역 ${indexLayer.code} sha256 불일치 — 저장본 유지")
            return null
        }
        val plain = runCatching { GZIPInputStream(ByteArrayInputStream(data)).use { it.readBytes() } }
            .getOrNull()
        if (plain == null) {
            log("WARN", "공역 ${indexLayer.code} 압축 풀기 실패 — 저장본 유지")
            return null
        }
        if (!isValidPayload(plain)) {
            log("WARN", "공역 ${indexLayer.code} 내용이 올바르지 않음 — 저장본 유지")
            return null
        }
        return plain
    }

    private fun readState(): Map<String, String> = runCatching {
        val layersObj = gson.fromJson(stateFile().readText(), JsonObject::class.java)
            .getAsJsonObject("layers")
        // Any entry that is not a string fails the whole read, so every layer counts as unrecorded
        // and is downloaded again.
        layersObj.entrySet().associate { it.key to it.value.asString }
    }.getOrElse { emptyMap() }

    private fun saveState(known: Map<String, String>) {
        val layersObj = JsonObject().apply { known.forEach { (code, sha) -> addProperty(code, sha) } }
        val body = JsonObject().apply { add("layers", layersObj) }
        runCatching { writeAtomically(stateFile(), gson.toJson(body).toByteArray(Charsets.UTF_8)) }
            .onFailure { log("WARN", "공역 판 기록 저장 실패: ${it.message}") }
    }

    private fun stateFile() = File(dir, STATE_FILE)

    /** [layer]의 저장 파일. */
    fun fileFor(layer: Layer) = File(dir, "${layer.name}.geojson")

    companion object {
        /** 층 목록 주소. */
        const val INDEX_URL = "https://media.airspace.example/geo/index.json"
        /** 목록의 층 경로 앞에 붙는 주소. */
        const val MEDIA_BASE = "https://media.airspace.example/"

        /** 층마다 마지막으로 저장한 판 번호(sha256)를 적어 두는 파일 이름. 저장 파일과 같은 폴더에 둔다. */
        const val STATE_FILE = "state.json"

        /** 서버의 새 판을 확인하는 기본 간격(하루). */
        const val REFRESH_INTERVAL_MS = 24L * 60 * 60 * 1000

        // This limit applies to connecting and to each read separately, not to the whole transfer.
        private const val TIMEOUT_MS = 15_000

        // Rejecting "?", "#" and ".." keeps the request to a plain path under geo/ on MEDIA_BASE.
        private fun isSafePath(path: String): Boolean =
            path.startsWith("geo/") && !path.contains('?') && !path.contains('#') && !path.contains("..")

        /** GET 으로 받아 응답 코드가 200 이면 본문을, 아니거나 오류면 null 을 돌려준다. */
        fun httpGet(url: String): ByteArray? = try {
            val conn = URL(url).openConnection() as HttpURLConnection
            try {
                conn.connectTimeout = TIMEOUT_MS
                conn.readTimeout = TIMEOUT_MS
                // Any status other than 200, including other 2xx codes, yields null.
                if (conn.responseCode != 200) null else conn.inputStream.use { it.readBytes() }
            } finally {
                conn.disconnect()
            }
        } catch (e: Exception) {
            null
        }

        /** response.status 가 OK 이고 result.featureCollection.features 배열이 있어야 올바른 내용이다. */
        fun isValidPayload(data: ByteArray): Boolean = try {
            val response = Gson().fromJson(String(data, Charsets.UTF_8), JsonObject::class.java)
                .getAsJsonObject("response")
            val status = response.get("status")?.asString
            val features = response.getAsJsonObject("result")
                .getAsJsonObject("featureCollection").getAsJsonArray("features")
            // An empty features array still counts as valid.
            status == "OK" && features != null
        } catch (e: Throwable) {
            false
        }

        /** 목록({airspace:{layers:[{code,path,sha256,bytes}]}})에서 층 항목을 읽는다. 모양이 어긋나면 null. */
        fun parseIndex(data: ByteArray): List<IndexLayer>? = try {
            val root = Gson().fromJson(String(data, Charsets.UTF_8), JsonObject::class.java)
            root.getAsJsonObject("airspace").getAsJsonArray("layers").map {
                val o = it.asJsonObject
                IndexLayer(
                    code = o.get("code").asString,
                    path = o.get("path").asString,
                    sha256 = o.get("sha256").asString,
                    bytes = o.get("bytes")?.asLong ?: 0L,
                )
            }
        } catch (e: Throwable) {
            null
        }

        fun sha256Hex(data: ByteArray): String {
            val digest = MessageDigest.getInstance("SHA-256").digest(data)
            // Two lowercase hex digits per byte, 64 characters in all; a negative byte such as -1
            // formats as "ff".
            return digest.joinToString(separator = "") { "%02x".format(it) }
        }
    }
}
