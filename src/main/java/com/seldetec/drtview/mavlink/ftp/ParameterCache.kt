package com.seldetec.drtview.mavlink.ftp

import com.seldetec.drtview.mavlink.MavParameter
import java.io.File

/**
 * 파라미터 캐시 관리 클래스
 * 파라미터 hash를 기반으로 캐시 유효성 검사
 *
 * - uid2Provider: 기체 uid2 제공 람다.
 * - log: (level, msg) 로그 람다.
 */
class ParameterCache(
    private val cacheDir: File,
    private val uid2Provider: (Int, Int) -> ByteArray? = { _, _ -> null },
    private val log: (String, String) -> Unit = { _, _ -> }
) {
    private val gson = DrtCacheUtil.INSTANCE.gson

    /**
     * 캐시 파일 경로 생성
     * @param systemId 시스템 ID
     * @param componentId 컴포넌트 ID
     * @return 캐시 파일 경로
     */
    private fun getCacheFile(systemId: Int, componentId: Int): File {
        // One file per system/component pair. Each save overwrites the previous one.
        return File(cacheDir, "${systemId}_${componentId}.json")
    }

    /** DRT 기체 판정: 파라미터 목록에 DRT_* 항목이 하나라도 있으면 DRT 기체 */
    private fun looksLikeDrtParams(params: List<CachedParam>): Boolean =
        params.any { it.name.startsWith(DRT_PARAM_PREFIX) }

    /**
     * 구버전 평문 캐시를 감싼 형식으로 이행한다.
     *  - 암호가 없거나 이행에 실패하면 평문을 남기지 않고 삭제한다.
     */
    private fun tryLegacyMigration(cacheFile: File, json: String, password: String?) {
        // Without a password the plaintext cannot be wrapped, so it is deleted rather than kept.
        if (password == null) {
            log("INFO", "구버전 평문 파라미터 캐시 삭제 — uid2 미수신이라 감쌀 수 없다")
            cacheFile.delete()
            return
        }
        try {
            val crypto = ParamCacheCrypto.encrypt(
                json,
                password,
                onKeyDerived = ::onDerived
            )
            cacheFile.writeBytes(crypto)
            log("INFO", "구버전 평문 파라미터 캐시를 감싼 형식으로 이행")
        } catch (e: Exception) {
            log("WARN", "파라미터 캐시 이행 실패 — 평문을 남기지 않고 삭제: ${e.message}")
            cacheFile.delete()
        }
    }

    /** 키 유도 1회의 소요 시간(ms)을 디버그 로그로 남긴다. */
    private fun onDerived(elapsedMs: Long) {
        log("DEBUG", "파라미터 캐시 열쇠 유도 ${elapsedMs}ms")
    }

    /**
     * 기체의 캐시 파일을 삭제한다.
     */
    fun clearCache(systemId: Int, componentId: Int) {
        val cacheFile = getCacheFile(systemId, componentId)
        if (cacheFile.exists()) {
            cacheFile.delete()
            log("INFO", "파라미터 캐시 삭제됨")
        }
    }

    /**
     * 파라미터를 캐시 파일에 저장한다(기체별 1파일).
     * 무결성 교차검증용으로 파라미터 총 count(= params.size)를 함께 기록.
     */
    fun saveToCache(systemId: Int, componentId: Int, hash: Long, params: List<MavParameter>) {
        val cacheParams = params.map { CachedParam(it.name, it.value, it.type) }
        try {
            val cacheFile = getCacheFile(systemId, componentId)
            val json = gson.toJson(CacheEntry(hash, cacheParams, count = params.size))
            // One name such as "DRT_X" anywhere in the list makes the whole list count as DRT and
            // be stored wrapped.
            if (looksLikeDrtParams(cacheParams)) {
                // DRT 기체: uid2 암호화해서 기록. 감쌀 키가 없으면 아예 안 씀
                val password = ParamCacheCrypto.passwordFor(uid2Provider(systemId, componentId))
                // An unwrapped DRT list is never written. When uid2 is absent, any existing file
                // is left as it is.
                if (password == null) {
                    log.invoke("DEBUG", "파라미터 캐시 저장 생략 — uid2 미수신(DRT 기체 목록을 평문으로 남기지 않는다)")
                    return
                }
                // 재저장 시 기존 파일의 salt 를 재사용한다
                val salt = runCatching { ParamCacheCrypto.saltOf(cacheFile.readBytes()) }.getOrNull()
                cacheFile.writeBytes(
                    ParamCacheCrypto.encrypt(json, password, salt, onKeyDerived = ::onDerived)
                )
                log.invoke("DEBUG", "파라미터 캐시 저장 완료(감쌈) — ${params.size}개 (hash=${hash.toString(16)})")
            } else {
                // DRT 외 기체: 평문으로 기록
                cacheFile.writeText(json)
                log.invoke("DEBUG", "파라미터 캐시 저장 완료 — ${params.size}개 (hash=${hash.toString(16)})")
            }
        } catch (e: Exception) {
            log.invoke("WARN", "파라미터 캐시 저장 실패: ${e.message}")
        }
    }

    /**
     * 기체 hash 가 일치하고 무결성 검사를 통과하면 캐시에서 파라미터를 로드한다
     * @param systemId 시스템 ID
     * @param componentId 컴포넌트 ID
     * @param hash 파라미터 hash
     * @return 캐시 유효 시 파라미터 리스트, 없으면 null
     */
    fun tryLoadFromCache(systemId: Int, componentId: Int, hash: Long): List<MavParameter>? {
        val cacheFile = getCacheFile(systemId, componentId)
        if (!cacheFile.exists()) {
            log.invoke("DEBUG", "파라미터 캐시 파일 없음")
            return null
        }

        try {
            val raw = cacheFile.readBytes()
            // Computed once. It serves both decryption and the legacy migration.
            val uid2Password = ParamCacheCrypto.passwordFor(uid2Provider(systemId, componentId))
            // The format is decided by the magic bytes in the content, not by the file name. Files
            // without the magic are read as legacy plaintext JSON.
            val json: String = if (ParamCacheCrypto.hasMagic(raw)) {
                // 감싼 형식: uid2 키로 복호
                if (uid2Password == null) {
                    log.invoke("DEBUG", "파라미터 캐시 미스 — uid2 미수신(감싼 캐시를 열 수 없다)")
                    return null
                }
                try {
                    ParamCacheCrypto.decrypt(raw, uid2Password, onKeyDerived = ::onDerived)
                } catch (e: ParamCacheCrypto.ParamCacheFormatException) {
                    log.invoke("WARN", "파라미터 캐시 복호 실패 — 삭제: ${e.message}")
                    cacheFile.delete()
                    return null
                }
            } else {
                String(raw, Charsets.UTF_8) // 구버전 평문 캐시
            }

            // A legacy file without a count field ends up with count null and is treated as a miss
            // below.
            val cached: CacheEntry = gson.fromJson(json, CacheEntry::class.java)

            // hash 검사 + 파라미터 총 count 교차검증. 미스 사유를 먼저 모은다.
            val miss: Pair<String, String>? = if (cached.hash != hash) {
                "DEBUG" to "기체 hash=${hash.toString(16)}, 캐시 hash=${cached.hash.toString(16)}"
            } else if (cached.count == null) {
                // count 없는 캐시는 교차검증 불가라 신뢰하지 않는다
                "DEBUG" to "완결성 정보 없는 구버전 파일"
            } else if (cached.count != cached.params.size) {
                "WARN" to "개수 불일치 (${cached.params.size}/${cached.count})"
            } else null

            // DRT 기체의 구버전 평문 캐시: 유효하면 감싸서 이행, 미스면 삭제
            if (!ParamCacheCrypto.hasMagic(raw) && looksLikeDrtParams(cached.params)) {
                if (miss == null) {
                    tryLegacyMigration(cacheFile, json, uid2Password)
                } else {
                    // 미스인 평문 캐시는 이행하지 않고 삭제
                    log.invoke("INFO", "구버전 평문 파라미터 캐시 삭제 — 미스라 다시 받는다")
                    cacheFile.delete()
                }
            }

            miss?.let {
                log.invoke(it.first, "파라미터 캐시 미스 — ${it.second}")
                return null
            }

            log.invoke("DEBUG", "파라미터 캐시 히트 (hash=${hash.toString(16)}, ${cached.params.size}개)")
            return cached.params.map { MavParameter(it.name, it.value, it.type) }
        } catch (e: Exception) {
            // Any failure, including a JSON parse error, removes the file so it cannot fail the
            // same way again.
            log.invoke("WARN", "파라미터 캐시 로드 실패: ${e.message}")
            cacheFile.delete()
            return null
        }
    }

    data class CacheEntry(
        val hash: Long,
        val params: List<CachedParam>,
        val count: Int? = null   // 캐시 저장 시 총 count → 로드 시 교차검증
    )

    data class CachedParam(
        val name: String,
        val value: Float,
        val type: Int
    )

    companion object {
        /**
         * DRT 커스텀 파라미터 접두사.
         */
        const val DRT_PARAM_PREFIX = "DRT_"
    }
}
