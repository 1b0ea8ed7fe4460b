package com.seldetec.drtview.data.parameter

import java.io.File

/**
 * 펌웨어에서 받은 메타데이터의 **원본 바이트를 파일로 보관**하는 캐시.
 *
 * 받은 메타를 파싱하거나 분해하지 않고 그대로 보관만 한다.
 * 종류([Kind])와 키별로 `<prefix>_<key 16진>.bin` 파일 하나씩을 [cacheDir] 에 둔다.
 *
 * 의존: 디렉터리, 로그 콜백.
 */
internal class ReceivedMetadataFileCache(
    private val cacheDir: File,
    private val log: (String, String) -> Unit = { _, _ -> },
) {
    enum class Kind(internal val prefix: String) {
        GENERAL("general"),
        PARAMETERS("parameters"),
    }

    // The key is written in hex. For example, PARAMETERS with key 255 gives "parameters_ff.bin",
    // and a negative key gets a leading "-".
    private fun file(kind: Kind, key: Long): File = File(cacheDir, "${kind.prefix}_${key.toString(16)}.bin")

    /** 키의 파일을 삭제한다. */
    fun discard(kind: Kind, key: Long) {
        file(kind, key).delete()
    }

    /** 저장된 원본을 읽는다. 없거나 읽기 실패면 null (읽기에 실패한 파일은 삭제). */
    fun read(kind: Kind, key: Long): ByteArray? {
        val path = file(kind, key)
        if (!path.exists()) return null
        return try {
            path.readBytes()
        } catch (e: Exception) {
            log("WARN", "받은 메타데이터 파일 캐시 읽기 실패: ${e.message}")
            // The unreadable file is removed so later reads return null instead of failing again.
            path.delete()
            null
        }
    }

    /**
     * 키의 원본을 [writeAtomically] 로 기록한다. 실패는 로그만 남긴다.
     */
    fun write(kind: Kind, key: Long, bytes: ByteArray) {
        try {
            // Failures are swallowed after logging, so write never throws to the caller.
            writeAtomically(file(kind, key), bytes)
        } catch (e: Exception) {
            log("WARN", "받은 메타데이터 파일 캐시 저장 실패: ${e.message}")
        }
    }
}
