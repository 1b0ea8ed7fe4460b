/*
 * Caches a parameter metadata map on disk as Gson JSON, one file per crc32 named by its
 * hexadecimal form, so 255 gives ff.json. tryLoad returns null when the file is missing or
 * unreadable, deleting an unreadable one; save only logs failures.
 */
package com.seldetec.drtview.data.parameter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.lang.reflect.Type

/**
 * 파라미터 메타데이터를 crc32(16진수) 이름의 JSON 파일로 디스크에 캐시한다.
 */
class MetadataFileCache(
    private val cacheDir: File,
    private val log: (String, String) -> Unit = { _, _ -> }
) {
    private val gson: Gson = Gson()

    fun tryLoad(crc32: Long): Map<String, ParameterMetaData>? {
        val file = File(cacheDir, "${crc32.toString(16)}.json")
        if (!file.exists()) return null
        return try {
            // TypeToken keeps the generic Map type, which a plain class literal would lose at
            // runtime.
            val type: Type = object : TypeToken<Map<String, ParameterMetaData>>() {}.type
            gson.fromJson(file.readText(), type)
        } catch (e: Exception) {
            log("WARN", "메타데이터 캐시 로드 실패: ${e.message}")
            file.delete()
            null
        }
    }

    fun save(crc32: Long, metaMap: Map<String, ParameterMetaData>) {
        try {
            val file = File(cacheDir, "${crc32.toString(16)}.json")
            file.writeAtomically(gson.toJson(metaMap).toByteArray())
            log("DEBUG", "메타데이터 캐시 저장 — ${metaMap.size}개 (crc=${crc32.toString(16)})")
        } catch (e: Exception) {
            log("WARN", "메타데이터 캐시 저장 실패: ${e.message}")
        }
    }
}
