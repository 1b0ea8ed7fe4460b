package com.seldetec.drtview.data

import com.seldetec.drtview.data.parameter.writeAtomically
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 릴리즈 노트를 서버에서 받아 파일에 캐시한다. 화면은 [notes] 를 읽어 표시.
 *
 * 응답 형식: 최상단 배열 [{ version_name, version_code, published_at, summary{ko,en,ja},
 * items[{ko,en,ja},...] }, ...]. 그 외(네트워크/파싱)는 실패.
 */
class ReleaseNotesStore(
    private val file: File,
    private val url: String,
    private val fetch: (String) -> String? = ::httpGetText,
) {
    /**
     * 릴리즈 노트 한 개 — 서버가 내는 version 객체의 정제 모델.
     * items = 변경 사항(한글 "ko" 텍스트가 있는 항목만). summary = 요약 다국어.
     */
    data class Note(
        val versionName: String,
        /** 빌드 번호(version_code) — 없으면 0. */
        val versionCode: Int,
        /**
         * 출시된 시간(published_at, ISO UTC) — 서버가 안 주면 빈 문자열("").
         */
        val publishedAt: String,
        /** 요약 다국어 { ko, en, ja }. */
        val summary: Map<String, String>,
        /** 변경 사항 — 한글 텍스트가 있는 항목만. */
        val items: List<Map<String, String>>,
    )

    private val _notes = MutableStateFlow<List<Note>>(emptyList())
    val notes: StateFlow<List<Note>> = _notes.asStateFlow()

    /** 캐시된 릴리즈 노트가 있으면 읽어 [notes] 에 반영. */
    fun load() {
        /**
         * A missing or unreadable file, or cached text that no longer parses, leaves the current
         * notes untouched.
         */
        runCatching { file.takeIf { it.isFile }?.let { it.readText() } }
            .getOrNull()
            ?.let { parse(it) }
            ?.let { _notes.value = it }
    }

    /** 서버에서 받아 파싱되면 원자적 저장 후 true, 실패하면 그대로 두고 false. */
    fun refresh(): Boolean {
        val body = fetch(url) ?: return false
        // Parsing before writing keeps a bad response from replacing a good cache.
        val parsed = parse(body) ?: return false
        return try {
            // The raw body is stored, not the parsed list, so load() parses it again. The flow
            // changes only after the write succeeds, so a failed write leaves disk and memory in
            // step.
            writeAtomically(file, body.toByteArray(Charsets.UTF_8))
            _notes.value = parsed
            true
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        /** 서버 엔드포인트 + 플랫폼 쿼리(예: "web"/"android"). */
        fun urlFor(platform: String) =
            "https://manage.vendor.example/api/release/notes?platform=$platform&limit=100"

        /**
         * GET [url] 전체 본문을 텍스트로 반환. 실패 시 null.
         * Android 의존 없음(HttpURLConnection) + 타임아웃 명시.
         */
        fun httpGetText(url: String): String? = try {
            val conn = URL(url).openConnection() as HttpURLConnection
            try {
                conn.connectTimeout = TIMEOUT_MS
                conn.readTimeout = TIMEOUT_MS
                if (conn.responseCode != HttpURLConnection.HTTP_OK) null
                else conn.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            } finally {
                conn.disconnect()
            }
        } catch (e: Exception) {
            null
        }

        /**
         * JSON 배열 → 노트 목록(순서 보존). 최상단이 곧 버전 배열([ {...}, {...} ]).
         * 파싱 불가 / 배열 아님 → null. 개별 항목이 깨졌으면 건너뛴다.
         */
        fun parse(json: String): List<Note>? = runCatching {
            val root = JsonParser.parseString(json)
            // runCatching is inline, so this return exits parse itself with null.
            if (!root.isJsonArray) return null
            // Entries that throw while converting are dropped one at a time, so one bad version
            // does not empty the list.
            root.asJsonArray.mapNotNull { runCatching { it.asJsonObject.toNote() }.getOrNull() }
        }.getOrNull()

        /**
         * version 객체 하나 → [Note] 로 정제. summary / items 가 빠졌으면 빈 값.
         * version_name 없는/빈 항목은 null(버전 표시 불가 → 제외).
         * items = 항목 객체들 중 "ko" 텍스트가 비지 않은 것만. summary = 요약 다국어.
         */
        private fun JsonObject.toNote(): Note? {
            // An explicit JSON null is a JsonNull, whose asString throws, so the entry is dropped
            // by the catch in parse.
            val vname = get("version_name")?.asString?.takeIf { it.isNotBlank() } ?: return null
            val items = (get("items") as? JsonArray)
                ?.mapNotNull { (it as? JsonObject)?.langs() }
                ?.filter { it["ko"]?.isNotBlank() == true }
                .orEmpty()
            // A null or non-numeric version_code also throws here and drops the entry instead of
            // giving 0.
            return Note(
                versionName = vname,
                versionCode = get("version_code")?.asInt ?: 0,
                publishedAt = get("published_at")?.asString.orEmpty(),
                summary = (get("summary") as? JsonObject)?.langs().orEmpty(),
                items = items,
            )
        }

        /** { ko, en, ja } 다국어 객체 → 원시값(primitive)인 키만 맵으로. */
        private fun JsonObject.langs(): Map<String, String> =
            entrySet().mapNotNull { (k, v) -> v.takeIf { it.isJsonPrimitive }?.asString?.let { k to it } }.toMap()

        /** UI용 표시 문자열 — ko/en/ja 와 fallback 으로 resolveUpdateDescription 에 맡긴다. */
        fun text(map: Map<String, String>, fallback: String): String =
            resolveUpdateDescription(fallback, map["ko"].orEmpty(), map["en"], map["ja"])

        /**
         * 서버가 준 출시 시각(published_at — ISO-8601 UTC Instant)을 [zone] 시간대의
         * "yyyy.MM.dd" 로 바꾼다. 파싱 못 하면(잘못된 형식 등) 빈 문자열.
         */
        fun dateLabel(isoUtc: String, zone: ZoneId = ZoneId.systemDefault()): String =
            runCatching {
                // The date is taken in zone, so an instant late in a UTC day can show as the next
                // day in a zone ahead of UTC.
                Instant.parse(isoUtc).atZone(zone).toLocalDate()
                    .format(DateTimeFormatter.ofPattern("yyyy.MM.dd"))
            }.getOrDefault("")

        // 연결/읽기 타임아웃(ms)
        private const val TIMEOUT_MS = 10_000
    }
}
