package com.seldetec.drtview.data.parameter

import com.google.gson.JsonParser

/**
 * 파라미터 메타데이터의 사용자 노출 한국어를 매칭해 주는 순수 변환기.
 *
 * 번들된 `param_translation_<lang>.json` 의 `parameters` 만 평탄화해 [entries] 로 보관한다.
 *
 * 파일 로딩([forLanguage])만 suspend(리소스 읽기 I/O)이며, 파싱([parse])과 매칭([apply])은 순수·동기다.
 * 지원 로케일이 아니면 [forLanguage] 는 null 을 돌려 영문으로 둔다.
 */
class ParameterTranslation internal constructor(val entries: Map<String, Entry>) {

    /** 파라미터 하나의 번역 항목. 없는 필드/인덱스는 영문을 유지한다. */
    data class Entry(
        val shortDesc: String? = null,
        val longDesc: String? = null,
        val values: Map<Int, String> = emptyMap(),
        val bitmask: Map<Int, String> = emptyMap(),
    )

    /**
     * 메타데이터 한 건에 한국어를 입힌다. 번역이 없으면 입력을 그대로 돌려준다(영문 유지).
     * short/long 은 메타데이터가 `null` 이어도 번역이 있으면 채운다.
     * 값/비트는 입력 인덱스가 번역에 있으면 덮고 없으면 영문 유지.
     */
    fun apply(data: ParameterMetaData): ParameterMetaData {
        /**
         * No entry for this name means the same instance comes back untouched, with every field
         * still English.
         */
        val entry = entries[data.name] ?: return data
        return data.copy(
            shortDescription = entry.shortDesc ?: data.shortDescription,
            longDescription = entry.longDesc ?: data.longDescription,
            values = data.values?.mapValues { (index, english) -> entry.values[index] ?: english },
            bitmask = data.bitmask?.mapValues { (index, english) -> entry.bitmask[index] ?: english },
        )
    }

    /** 일괄 적용 — 메타데이터 맵 전체에 한국어를 입힌다([apply] 위임). */
    fun apply(map: Map<String, ParameterMetaData>): Map<String, ParameterMetaData> = map.mapValues { apply(it.value) }

    companion object {
        /** 지원 로케일 → 번들 파일 경로. `en` 등 미지원은 매핑 없음. */
        private val FILES = mapOf(
            "ko" to "files/param_translation_ko.json",
        )

        // 마지막으로 읽은 파일의 파싱 결과 캐시(파일 경로 → 번역).
        private var cache: Pair<String, ParameterTranslation>? = null

        /**
         * [language] 용 번역 지식을 (캐시 적용해) 만든다. 번들에 번역 파일이 없으면 `null` → 영문 유지.
         * suspend: `composeResources` 리소스 읽기 I/O 를 함수 내부에서 수행한다.
         */
        suspend fun forLanguage(language: String): ParameterTranslation? {
            // Unsupported languages return before any resource read, so no file is touched for
            // them.
            val file = FILES[language] ?: return null
            // Only the last parsed file is kept. The return inside let exits forLanguage, so a
            // repeat call for the same file skips the read and the parse.
            cache?.let { (cachedFile, knowledge) ->
                if (cachedFile == file) return knowledge
            }
            val text = zb.o_2.for_("composeResources/drtview.app.generated.resources/$file").decodeToString()
            // The cache is set only after parse succeeds, so a parse exception leaves the earlier
            // cached value in place.
            return parse(text).also { cache = file to it }
        }

        /**
         * `{"parameters": { 이름: {shortDesc,longDesc,values:{idx},bitmask:{idx}} } }` → [ParameterTranslation]
         */
        fun parse(json: String): ParameterTranslation {
            val parameters = JsonParser.parseString(json).asJsonObject.getAsJsonObject("parameters")
            // Each parameter value must be a JSON object, because asJsonObject throws for any
            // other element.
            val entries = parameters.entrySet().associate { (name, element) ->
                val obj = element.asJsonObject
                name to Entry(
                    shortDesc = text(obj, "shortDesc"),
                    longDesc = text(obj, "longDesc"),
                    values = indexed(obj, "values"),
                    bitmask = indexed(obj, "bitmask"),
                )
            }
            return ParameterTranslation(entries)
        }

        /**
         * An explicit JSON null counts as absent and yields null, so the English text is kept.
         */
        private fun text(obj: com.google.gson.JsonObject, key: String): String? =
            obj.get(key)?.takeUnless { it.isJsonNull }?.asString

        /**
         * Index keys are JSON strings, for example {"values":{"0":"Off","1":"On"}} becomes
         * {0="Off", 1="On"}. A non-integer key throws NumberFormatException, and a missing object
         * gives an empty map.
         */
        private fun indexed(obj: com.google.gson.JsonObject, key: String): Map<Int, String> =
            obj.getAsJsonObject(key)?.entrySet()?.associate { (index, text) ->
                index.toInt() to text.asString
            }.orEmpty()
    }
}
