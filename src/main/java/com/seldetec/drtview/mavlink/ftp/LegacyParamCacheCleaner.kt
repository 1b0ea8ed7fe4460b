package com.seldetec.drtview.mavlink.ftp

import app.telemetry2.DebugLog
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 캐시 디렉토리를 백그라운드에서 한 번 스캔해, [ParamCacheCrypto] magic 접두사가 없는
 * 평문 `DRT_*` 파라미터 캐시 JSON 파일을 삭제한다.
 *
 * `DRT_*` 이름을 담지 않은 JSON 파일은 [isDrtPlaintext] 판정에 걸리지 않아
 * 삭제되지 않는다.
 */
object LegacyParamCacheCleaner {
    /** magic 접두사가 없는 JSON 에 `DRT_` 로 시작하는 파라미터 이름이 있는지 검사한다. */
    private fun isDrtPlaintext(bytes: ByteArray): Boolean {
        return try {
            val parsed = DrtCacheUtil.INSTANCE.gson.fromJson(
                String(bytes, Charsets.UTF_8),
                NameOnlyEntry::class.java
            )
            parsed?.params?.any { it?.name?.startsWith("DRT_") == true } == true
        } catch (_: Throwable) {
            false
        }
    }

    /** 부분 파싱 전용 — DRT_* 이름 판정에 필요한 파라미터 목록만 읽는다. */
    data class NameOnlyEntry(val params: List<NameOnlyParam?>? = null)

    /** 부분 파싱 전용 — 파라미터 이름만 읽는다. */
    data class NameOnlyParam(val name: String? = null)

    /** 스캔이 이미 시작됐는지 표시하는 플래그(중복 호출 무시). */
    private val started = AtomicBoolean(false)

    /**
     * 한 번만 전용 백그라운드 쓰레드에서 sweep 을 시작한다(중복 호출 무시).
     */
    fun install(context: File) {
        /**
         * Only the first caller starts a thread. Later calls return even if that sweep failed.
         */
        if (!started.compareAndSet(false, true)) return
        Thread({
            try {
                sweep(context)
            } catch (t: Throwable) {
                // 백그라운드 스윕의 예외는 모두 삼킨다 — 호출자로 전파하지 않는다.
            }
        }, "param-cache-clean").apply {
            // A daemon thread does not keep the process alive at exit.
            isDaemon = true
            priority = Thread.MIN_PRIORITY
            start()
        }
    }

    /** 테스트 전용 — sweep 가드 플래그를 리셋한다. */
    internal fun resetForTest() {
        // Lets install run the sweep again in the same process.
        started.set(false)
    }

    /**
     * 캐시 디렉토리에서 magic 접두사 없이 `DRT_*` 파라미터를 담고 있는 UTF-8 JSON
     * 파일을 모두 삭제한다. 이미 암호화(magic)된 캐시 파일은 건드리지 않으며,
     * 삭제에 실패한 파일은 경고 로그만 남기고 넘어간다.
     *
     * @return 이번 스캔에서 삭제한 평문 DRT 캐시 파일 개수.
     */
    internal fun sweep(context: File): Int {
        // listFiles returns null for a missing or unreadable directory, which yields 0.
        return (context
            .listFiles { f: File -> f.isFile && f.name.endsWith(".json") }
            ?.count { f: File ->
                val bytes = runCatching { f.readBytes() }.getOrNull() ?: return@count false
                // The magic check comes first, so encrypted bytes are never handed to the JSON
                // parser.
                if (ParamCacheCrypto.hasMagic(bytes)) return@count false  // 정상 암호화 캐시 — 보존
                if (!isDrtPlaintext(bytes)) return@count false            // DRT_* 없는 JSON — 건드리지 않음
                // A file is counted only when delete() succeeds.
                if (f.delete()) {
                    true
                } else {
                    DebugLog.addEntry("WARN", "평문 파라미터 캐시 삭제 실패 — " + f.name)
                    false
                }
            } ?: 0)
            .also { n ->
                if (n > 0) {
                    DebugLog.addEntry("INFO", "평문 DRT 파라미터 캐시 ${n}개 삭제")
                }
            }
    }
}
