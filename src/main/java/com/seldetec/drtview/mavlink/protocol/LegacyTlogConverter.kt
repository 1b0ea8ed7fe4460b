package com.seldetec.drtview.mavlink.protocol

import com.IxbeNex.MAVLinkPacket
import com.IxbeNex.Parser
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.telemetry2.DebugLog

/**
 * 평문으로 남은 `.mavlink` 녹화 파일을 암호화 컨테이너로 변환하는 백그라운드 작업.
 *
 * ## 흐름
 *
 *  시작(install) → 잔재 복구 + 대상 수거(저장 락 안) → 파일별:
 *     기록이 멈출 때까지 대기 → DRT 녹화인지 확인(곁파일 smart_serial 또는 DRT_* PARAM_VALUE 프레임) →
 *     암호화 임시파일(.convert.part) 작성 → 원본을 .convert.old 로 rename → 임시파일을 원래 이름으로 rename →
 *     .convert.old 삭제. 중간에 끊기면 다음 실행의 잔재 복구가 정리한다.
 *
 * ## 스레드 규칙
 *
 *  시작은 한 번만(원자적). 대기 루프는 기록 종료를 5초 주기로 확인하며 최대 10분.
 */
object LegacyTlogConverter {

    private const val READ_CHUNK = 64 * 1024
    private const val REDACT_SUFFIX = ".redact.part"
    private const val BACKUP_SUFFIX = ".convert.old"
    private const val PART_SUFFIX = ".convert.part"

    /** PARAM_VALUE 페이로드에서 param_id 가 시작하는 위치. */
    private const val PARAM_ID_OFFSET = 8

    private val started = AtomicBoolean(false)

    private fun awaitIdle(): Boolean {
        // nanoTime is monotonic, so wall-clock changes do not shift the deadline. 600000 ms × 1e6
        // gives 6e11 ns.
        val deadline = System.nanoTime() + MAX_WAIT_MS * 1_000_000L
        while (TelemetryLogger.metrics.value.recording) {
            if (System.nanoTime() > deadline) return false
            Thread.sleep(IDLE_POLL_MS)
        }
        return true
    }

    private fun convertOne(file: File, key: ByteArray): Boolean {
        if (!file.isFile || file.length() <= 0L) return false
        val meta = File(file.parentFile, file.name + ".meta.json")
        // DRT 녹화로 확인된 파일만 변환한다.
        if (!isDrtRecording(file, meta)) return false

        val originalTs = file.lastModified()
        val part = File(file.parentFile, file.name + PART_SUFFIX)
        val backup = File(file.parentFile, file.name + BACKUP_SUFFIX)
        part.delete()
        backup.delete()

        // The sidecar is read before conversion so the container embeds it unredacted, while the
        // copy on disk is redacted only after the commit.
        val meta2 = runCatching { if (meta.isFile) meta.readText() else null }.getOrNull()
        try {
            part.outputStream().use { out ->
                val writer = TlogEncryptingWriter(out, key)
                file.inputStream().buffered().use { inStream ->
                    val chunk = ByteArray(READ_CHUNK)
                    while (true) {
                        val n = inStream.read(chunk)
                        if (n <= 0) break
                        // A new array goes to each append because the next read reuses chunk and
                        // would otherwise overwrite bytes already handed to the writer.
                        writer.append(if (n == chunk.size) chunk.copyOf() else chunk.copyOf(n))
                        if (writer.chunkFull) writer.flushChunk()
                    }
                }
                if (meta2 != null) writer.writeMeta(meta2)
                writer.finish()
            }
        } catch (e: Throwable) {
            // Only Exception and LinkageError count as a failed conversion; other Throwables such
            // as OutOfMemoryError propagate after nothing is cleaned up.
            if (e !is Exception && e !is LinkageError) throw e
            part.delete()
            DebugLog.addEntry("WARN", "평문 tlog 변환 실패 — 원본 유지: " + file.name + ": " + e.message)
            return false
        }
        // An empty output is treated as a failure, and the original is left untouched.
        if (part.length() <= 0L) { part.delete(); return false }

        // The original is moved aside before the part file takes its name, so the plaintext always
        // exists under one of the two names. A crash between the renames leaves only .convert.old,
        // which recoverLeftovers restores on the next run.
        if (!file.renameTo(backup)) {
            part.delete()                     // 원본 손대지 않음
            DebugLog.addEntry("WARN", "평문 tlog 변환 중단 — 원본을 옮기지 못했다: " + file.name)
            return false
        }
        if (!part.renameTo(file)) {
            // This puts the plaintext back under its own name; if the rename also fails, the
            // .convert.old stays and the next run handles it.
            backup.renameTo(file)             // 원본 복구
            part.delete()
            DebugLog.addEntry("WARN", "평문 tlog 변환 중단 — 이름 확정 실패, 원본 복구: " + file.name)
            return false
        }
        backup.delete()
        // The converted file keeps the original's modification time.
        file.setLastModified(originalTs)

        // A failed sidecar rewrite does not undo the conversion. On the next run the file is
        // already a container, so redactSidecarIfNeeded retries.
        if (meta2 != null && !sidecarWriteAction(meta, redact(meta2))) {
            // 산물은 이미 커밋 — 정제만 다음 실행에서 다시 시도됨.
            DebugLog.addEntry("WARN", "변환 후 곁파일 재기록 실패 — 다음 실행에서 다시 시도: " + meta.name)
        }
        DebugLog.addEntry("DEBUG", "평문 tlog 변환 — " + file.name)
        return true
    }

    // ── 잔재 복구 ─────────────────────────────────────────

    /**
     * 변환 잔재 정리. 반환: 이번 실행에서 변환 대상에서 뺄 원본 파일명 집합.
     *  - .convert.old 만 있음 → 원래 이름으로 복구(실패하면 제외 집합에 넣음)
     *  - .convert.old + 원래 이름의 암호화본 → .convert.old 삭제
     *  - .convert.old + 암호화본이 아닌 원래 이름 파일 → 둘 다 두고 제외 집합에 넣음
     *  - 제외되지 않은 원본의 .convert.part 와 모든 .redact.part 는 삭제
     */
    private fun recoverLeftovers(saveDir: File): Set<String> {
        val names = saveDir.listFiles { f -> f.isFile }?.map { it.name } ?: return emptySet()
        val hadBackup = HashSet<String>()
        for (n in names) {
            if (!n.endsWith(BACKUP_SUFFIX)) continue
            val original = n.removeSuffix(BACKUP_SUFFIX)
            val backup = File(saveDir, n)
            val target = File(saveDir, original)
            if (target.exists()) {
                // 원래 이름에 암호화본이 있으면 백업만 지우고, 아니면 둘 다 두고 제외한다.
                if (isConvertedContainer(target)) backup.delete()
                else {
                    DebugLog.addEntry("WARN", "평문 tlog 변환 잔재 — 원본과 대상이 함께 있다: " + n)
                    hadBackup.add(original)
                }
                continue
            }
            // An existing .convert.old with no file under the original name means the previous run
            // stopped between the two renames.
            if (backup.renameTo(target)) {
                DebugLog.addEntry("INFO", "평문 tlog 변환 잔재 — 원본 복구: " + original)
            } else {
                DebugLog.addEntry("WARN", "평문 tlog 원본 복구 실패 — 그대로 둔다: " + n)
                hadBackup.add(original)
            }
        }
        names.filter { it.endsWith(PART_SUFFIX) }.forEach {
            // A .convert.part is kept when its original is excluded, so every leftover of an
            // unresolved pair stays for inspection.
            if (it.removeSuffix(PART_SUFFIX) !in hadBackup) File(saveDir, it).delete()
        }
        names.filter { it.endsWith(REDACT_SUFFIX) }.forEach { File(saveDir, it).delete() }
        return hadBackup
    }

    /** 이미 암호화된 녹화의 .meta.json 에서 식별자(smart_serial, drone_uid)를 지운다. */
    private fun redactSidecarIfNeeded(file: File) {
        val meta = File(file.parentFile, file.name + ".meta.json")
        if (!meta.isFile) return
        val content = runCatching { meta.readText() }.getOrNull() ?: return
        if (!hasIdentifiers(content)) return
        val redacted = redact(content)
        if (redacted != content) {
            if (sidecarWriteAction(meta, redacted)) {
                DebugLog.addEntry("DEBUG", "암호화본 곁파일 식별자 제거 — " + meta.name)
            } else {
                DebugLog.addEntry("WARN", "암호화본 곁파일 재기록 실패 — 다음 실행에서 다시 시도: " + meta.name)
            }
        }
    }

    private const val IDLE_POLL_MS = 5_000L
    private const val MAX_WAIT_MS = 10L * 60 * 1_000

    internal fun convertAll(): Int {
        // Recovery and listing run under the same save lock as each per-file step.
        val pending = TelemetryLogger.withSaveLock {
            val tlog = TelemetryLogger
            val hadBackup = recoverLeftovers(tlog.saveDir)
            tlog.saveDir.listFiles { f ->
                f.isFile && f.name.endsWith(".mavlink") && f.name !in hadBackup
            }?.sortedBy { it.name } ?: emptyList()
        }
        if (pending.isEmpty()) return 0
        // With a null key nothing is converted, but sidecars of existing containers are still
        // redacted.
        val key = TlogServerKey.INSTANCE.der()
        var converted = 0
        for (file in pending) {
            // Idle is rechecked before every file. With a 5 s poll and a 10 min limit there are at
            // most about 120 checks per file.
            if (!awaitIdle()) {
                // 기록이 10분 안에 멈추지 않으면 나머지는 변환하지 않는다.
                DebugLog.addEntry("DEBUG", "평문 tlog 변환 보류 — 기록 중")
                break
            }
            // 이미 암호화본이면 곁파일만 정리하고, 아니면 키가 있을 때 변환한다.
            val res = TelemetryLogger.withSaveLock {
                if (isConvertedContainer(file)) {
                    redactSidecarIfNeeded(file)
                    false
                } else {
                    key != null && convertOne(file, key)
                }
            }
            if (res) converted++
        }
        if (converted > 0) {
            DebugLog.addEntry("INFO", "평문 tlog " + converted + "개를 암호화본으로 변환")
        }
        return converted
    }

    /** 곁파일 JSON 에 식별자 키가 있는지. 파싱에 실패하면 false. */
    private fun hasIdentifiers(content: String): Boolean = runCatching {
        val keys = Json.parseToJsonElement(content).jsonObject.keys
        "smart_serial" in keys || "drone_uid" in keys
    }.getOrDefault(false)

    /** 파일 앞부분이 암호화 컨테이너의 MAGIC 인지. */
    private fun isConvertedContainer(file: File): Boolean {
        if (file.length() <= 0L) return false
        val head = runCatching {
            file.inputStream().use { TlogCrypto.readFully(it, TlogCrypto.MAGIC.size) }
        }.getOrNull() ?: return false
        return TlogCrypto.hasMagic(head)
    }

    /** PARAM_VALUE(22) 이고 param_id 가 "DRT_" 로 시작하는지 페이로드 바이트로만 본다. */
    private fun isDrtParamFrame(msg: MAVLinkPacket): Boolean {
        if (msg.msgid != 22) return false
        val buf = msg.payload?.payload ?: return false
        val prefix = DRT_PREFIX
        // PARAM_VALUE carries float param_value and two uint16 fields (8 bytes) before param_id.
        // Matching "DRT_" therefore needs at least 12 bytes.
        if (buf.capacity() < PARAM_ID_OFFSET + prefix.size) return false
        for (i in prefix.indices) {
            if (buf.get(PARAM_ID_OFFSET + i) != prefix[i]) return false
        }
        return true
    }

    private val DRT_PREFIX = "DRT_".toByteArray()

    /** 곁파일 쓰기 동작(true=성공). 테스트에서 바꿔 끼울 수 있다. */
    internal var sidecarWriteAction: (File, String) -> Boolean = ::writeSidecarAtomically

    internal fun writeSidecarAtomically(meta: File, content: String): Boolean {
        val tmp = File(meta.parentFile, meta.name + REDACT_SUFFIX)
        return try {
            tmp.delete()
            tmp.writeText(content)
            // If the rename fails, the content is written in place without the atomic guarantee
            // and still reported as success.
            if (!tmp.renameTo(meta)) {
                meta.writeText(content)
                tmp.delete()
            }
            true
        } catch (e: Throwable) {
            if (e !is Exception && e !is LinkageError) throw e
            tmp.delete()
            false
        }
    }

    internal fun redact(content: String): String = runCatching {
        val root = Json.parseToJsonElement(content).jsonObject
        val kept = LinkedHashMap<String, JsonElement>()
        for ((k, v) in root.entries) {
            if (k != "smart_serial" && k != "drone_uid") kept.put(k, v)
        }
        JsonObject(kept).toString()
    }.getOrDefault(content)

    /**
     * 곁파일의 smart_serial 이 비어있지 않고 UNKNOWN 이 아니면 DRT 녹화로 본다.
     * 그렇지 않으면 본문에서 DRT_* PARAM_VALUE 프레임을 찾는다(읽기 실패면 false).
     */
    internal fun isDrtRecording(file: File, meta: File): Boolean {
        val serial = runCatching {
            if (meta.isFile)
                Json.parseToJsonElement(meta.readText())
                    .jsonObject["smart_serial"]?.jsonPrimitive?.content
            else null
        }.getOrNull()
        // A blank or "UNKNOWN" serial, or an unreadable sidecar, falls through to scanning the
        // frames.
        if (!serial.isNullOrBlank() && serial != "UNKNOWN") return true
        return runCatching { scanForDrtParameter(file) }.getOrDefault(false)
    }

    /** 파일을 MAVLink 로 파싱하며 DRT_* PARAM_VALUE 프레임이 있는지 찾는다. */
    private fun scanForDrtParameter(file: File): Boolean {
        val parser = Parser()
        file.inputStream().buffered().use { input ->
            val chunk = ByteArray(READ_CHUNK)
            while (true) {
                val n = input.read(chunk)
                if (n <= 0) break
                for (i in 0 until n) {
                    // Bytes are fed one at a time as unsigned 0..255. A frame that spans two
                    // chunks still parses because the Parser keeps its state.
                    val msg = parser.mavlink_parse_char(chunk[i].toInt() and 0xFF) ?: continue
                    if (isDrtParamFrame(msg)) return true
                }
            }
        }
        return false
    }

    internal fun resetForTest() {
        started.set(false)
        sidecarWriteAction = ::writeSidecarAtomically
    }

    /** 프로세스당 한 번, 낮은 우선순위의 데몬 스레드에서 변환을 돌린다. 예외는 무시한다. */
    fun install() {
        // Only the first caller starts the thread; resetForTest clears the flag.
        if (!started.compareAndSet(false, true)) return
        Thread({ runCatching { convertAll() } }, "tlog-convert").apply {
            isDaemon = true
            priority = Thread.MIN_PRIORITY
            start()
        }
    }
}
