/*
 * Finds parameter metadata for the connected autopilot by sending a COMMAND_LONG request for
 * COMPONENT_METADATA, taking the general file's URI and CRC from the reply, and then trying four
 * sources in order: a metadata cache keyed by that CRC, a bundled xz file whose manifest entry
 * matches the parameters file CRC, a cache of previously received raw files, and an FTP download.
 * resolveParameterMetadata drives this path. The private loaders return small sealed results
 * (Fetch, GeneralFile, ParameterFile) that record whether the CRCs matched and why a download
 * stopped. Parsed results and raw files are cached only when the CRCs reported by the vehicle
 * match. isSessionValid is checked again between steps, so a dropped session ends in Failed rather
 * than Unavailable.
 */
package com.seldetec.drtview.data.parameter

import cc.n_2
import com.IxbeNex.MAVLinkPacket
import com.IxbeNex.common.msg_command_long
import com.IxbeNex.common.msg_component_metadata
import com.seldetec.drtview.mavlink.MavParameter
import com.seldetec.drtview.mavlink.awaitWhileValid
import com.seldetec.drtview.mavlink.ftp.DrtCacheUtil
import com.seldetec.drtview.mavlink.ftp.FtpManager
import com.seldetec.drtview.mavlink.ftp.MavlinkFtpProtocolKt.parseFtpUri
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStreamReader
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * FC(autopilot) 의 파라미터 메타데이터를 조달합니다.
 *
 * COMPONENT_METADATA 로 general 파일의 FTP URI / CRC 를 얻은 뒤 다음 순서로 찾습니다.
 *  - generalCrc 키 메타데이터 캐시
 *  - 번들 매니페스트에서 parameters CRC 가 맞는 번들(xz)
 *  - 받은 파일 캐시의 parameters 파일
 *  - 없으면 FTP 로 내려받고, CRC 가 맞으면 캐시
 * FTP 자동 시작·중단은 [receivePolicy] 가 정합니다.
 */
class ComponentMetadataDownloader(
    private val ftpManager: FtpManager,
    private val packetFlow: Flow<MAVLinkPacket>,
    private val sendPacket: (MAVLinkPacket) -> Unit,
    private val droneSysId: () -> Int,
    private val droneCompId: () -> Int,
    private val metadataCacheDir: File,
    // 번들 자원 접근자: 번들 매니페스트 텍스트(없으면 null) / 번들 이름으로 xz 원문 바이트 조회
    private val bundledManifestJson: () -> String? = { null },
    private val bundledParamsXz: (String) -> ByteArray? = { null },
    // 세션이 끊기면 false — 응답 대기와 FTP 를 멈추는 데 씁니다.
    private val isSessionValid: () -> Boolean = { true },
    private val log: (level: String, msg: String) -> Unit = { _, _ -> },
    /** 파라미터 메타데이터 FTP 의 자동 시작·중단 여부를 정합니다. */
    private val receivePolicy: ParameterMetadataReceivePolicy = ParameterMetadataReceivePolicy(),
    /** 느린 다운로드 판정에 쓰는 시간 소스(ms). */
    private val nowMs: () -> Long = { System.nanoTime() / 1_000_000L },
) {

    private val gson = DrtCacheUtil.INSTANCE.gson

    /** generalCrc 키로 파싱된 파라미터 메타데이터를 보관하는 캐시. */
    private val fileCache = MetadataFileCache(metadataCacheDir, log)

    /** FTP 로 받은 general / parameters 원문 파일을 CRC 키로 보관하는 캐시. */
    private val receivedFiles = ReceivedMetadataFileCache(metadataCacheDir, log)

    companion object {
        // Each request attempt waits up to this long for a reply, so with 3 attempts the total
        // wait is about 3 × 2000 = 6000 ms before giving up.
        const val COMPONENT_METADATA_ATTEMPT_TIMEOUT_MS = 2000L
        const val COMPONENT_METADATA_REQUEST_ATTEMPTS = 3
        // Timeout given to awaitWhileValid for one whole FTP download, for both the general file
        // and the parameters file.
        private const val FTP_STEP_TIMEOUT_MS = 120_000L

        // 이 원인으로 FTP 가 끊기면 자동 재시도를 막습니다.
        private val LATCHING_CAUSES = setOf(MissCause.FAILED, MissCause.SLOW)

        // xz 스트림 헤더 매직 바이트
        private val XZ_MAGIC = byteArrayOf(0xFD.toByte(), 0x37, 0x7A, 0x58, 0x5A, 0x00)

        // Returns true only if some parameter has exactly this name; an empty list gives false.
        fun isDrtDevice(params: List<MavParameter>): Boolean = params.any { it.name == "DRT_SN_TK1" }
    }

    // Hashes the bytes exactly as received, with no xz fallback, unlike generalCrcMatches. On a
    // mismatch it logs both values in hex, and the caller still uses the data for this session.
    private fun crcMatches(name: String, bytes: ByteArray, expectedCrc: Long): Boolean {
        val actual = MavlinkCrc32.of(bytes)
        if (actual == expectedCrc) return true

        val expectedHex = expectedCrc.toString(16)
        val actualHex = actual.toString(16)
        log("WARN", "${name} CRC 불일치(FC=${expectedHex}, 받은 파일=${actualHex}) — 이번 세션에만 쓰고 캐시하지 않음")
        return false
    }

    /** xz 면 해제하고, 아니면 그대로 UTF-8 텍스트로 디코딩. 실패 시 null. */
    private fun decodeMetadataFile(bytes: ByteArray): String? = try {
        // The magic-byte check chooses the decode path. Any exception from decompression or
        // decoding is logged and turned into null, which callers treat as "not loaded".
        if (isXz(bytes)) decompressXz(bytes) else String(bytes, Charsets.UTF_8)
    } catch (e: Exception) {
        log("WARN", "메타데이터 파일 해제 실패: ${e.message}"); null
    }

    // Reads the whole decompressed stream as UTF-8 text. Unlike decodeMetadataFile, this does not
    // catch exceptions, so the bundle path in resolveParameterMetadata wraps its call in its own
    // try.
    private fun decompressXz(bytes: ByteArray): String =
        ByteArrayInputStream(bytes).use { bais ->
            n_2(bais).use { xz ->
                BufferedReader(InputStreamReader(xz, Charsets.UTF_8)).readText()
            }
        }

    /**
     * FTP 파일을 임시 폴더로 받아 바이트로 돌려줍니다 (받은 파일은 곧바로 지움).
     * [parameterBurst] 이면 느린 다운로드나 정책상 중단 조건에서도 멈춥니다.
     */
    private suspend fun fetchFtpFile(uri: String, parameterBurst: Boolean): Fetch {
        // Set only when the download block actually runs. A Missed result with false, such as from
        // an invalid URI, means no parameter download was started, so it cannot latch.
        val burstRequested = AtomicBoolean(false)
        return try {
            // An unparseable URI ends at once with FAILED. No temp directory is created and no
            // download is attempted.
            val parsed = parseFtpUri(uri) ?: run {
                log("WARN", "잘못된 FTP URI: ${uri}")
                return Fetch.Missed(MissCause.FAILED, false)
            }
            // Only the first element of the parsed pair is used, as the remote path to download.
            val path = parsed.first as String
            // A fixed subdirectory of the JVM temp directory, shared by every download. The result
            // of mkdirs is not checked.
            val tempDir = File(System.getProperty("java.io.tmpdir"), "drtview_metadata")
            tempDir.mkdirs()
            // The detector receives byte counts through onProgress. Its tooSlow flag is consulted
            // in keepGoing only for parameter bursts.
            val detector = SlowDownloadDetector(nowMs)
            // compareAndSet keeps only the first cause that was seen, even if keepGoing is
            // evaluated again after the stop.
            val missCause = AtomicReference<MissCause?>(null)
            // 처음 만난 중단 원인을 기록하고, 원인이 생기면 대기를 멈춥니다.
            val keepGoing: () -> Boolean = {
                if (missCause.get() == null) {
                    // Priority order: loss of the session wins over SLOW, and SLOW wins over
                    // ARMED. For the general file (parameterBurst false), only SESSION can stop
                    // the wait here.
                    val cause = when {
                        !isSessionValid() -> MissCause.SESSION
                        parameterBurst && detector.tooSlow -> MissCause.SLOW
                        parameterBurst && receivePolicy.shouldAbortParameterBurst() -> MissCause.ARMED
                        else -> null
                    }
                    if (cause != null) missCause.compareAndSet(null, cause)
                }
                missCause.get() == null
            }
            // awaitWhileValid runs the download while keepGoing holds, within FTP_STEP_TIMEOUT_MS.
            // A null result means the wait ended without an FtpResult.
            val result = awaitWhileValid(keepGoing, FTP_STEP_TIMEOUT_MS) {
                if (parameterBurst) burstRequested.set(true)
                ftpManager.download(path, tempDir, onProgress = { received -> detector.onProgress(received) })
            }
            when (result) {
                null -> {
                    // When no cause was recorded, the stop counts as FAILED. For a burst that had
                    // started, FAILED later latches automatic retries off.
                    val cause = missCause.get() ?: MissCause.FAILED
                    log("DEBUG", "FTP 다운로드 중단 — ${cause}")
                    Fetch.Missed(cause, burstRequested.get())
                }

                is FtpManager.FtpResult.Success -> {
                    // The downloaded temp file is read fully into memory and then deleted, so the
                    // shared temp directory does not fill up.
                    val bytes = result.data.readBytes()
                    result.data.delete()
                    Fetch.Got(bytes)
                }

                is FtpManager.FtpResult.Error -> {
                    log("WARN", "FTP 다운로드 실패: ${result.message}")
                    // BUSY is kept apart from FAILED because it is not in LATCHING_CAUSES, so a
                    // busy FTP server does not block later automatic attempts.
                    val cause = if (result.kind == FtpManager.ErrorKind.BUSY) MissCause.BUSY else MissCause.FAILED
                    Fetch.Missed(cause, burstRequested.get())
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that coroutine cancellation is not reported as a failed
            // download.
            if (e is CancellationException) throw e
            log("WARN", "FTP 다운로드 처리 실패: ${e.message}")
            Fetch.Missed(MissCause.FAILED, burstRequested.get())
        }
    }

    /** 원문, 또는 xz 면 해제한 내용의 CRC 가 [expectedCrc] 와 같은지 확인합니다. */
    private fun generalCrcMatches(bytes: ByteArray, expectedCrc: Long): Boolean {
        // Accepts either CRC form. If the vehicle's CRC was computed over the uncompressed content
        // while the file is xz, the first check fails and the second check, run after
        // decompression, matches.
        if (MavlinkCrc32.of(bytes) == expectedCrc) return true
        if (!isXz(bytes)) return false
        return try {
            // Decompresses to raw bytes rather than text, so the CRC covers the exact decompressed
            // content.
            val raw = ByteArrayInputStream(bytes).use { bais -> n_2(bais).use { xz -> xz.readBytes() } }
            MavlinkCrc32.of(raw) == expectedCrc
        } catch (e: Exception) {
            // Any decompression error counts as a mismatch rather than propagating.
            false
        }
    }

    // Input shorter than the six magic bytes, for example a 4-byte array, returns false without
    // reading past its end.
    private fun isXz(bytes: ByteArray): Boolean =
        bytes.size >= XZ_MAGIC.size && XZ_MAGIC.indices.all { bytes[it] == XZ_MAGIC[it] }

    /**
     * general.json 을 받은 파일 캐시 또는 FTP 에서 읽어 type-1 (PARAMETER_METADATA) 항목을 얻습니다.
     * 찾을 수 없으면 null.
     */
    private suspend fun loadGeneral(uri: String, expectedCrc: Long): GeneralFile? {
        // The general file is cached under the CRC the vehicle reported, so a new general file
        // gets a new key and never reuses a stale one.
        val kind = ReceivedMetadataFileCache.Kind.GENERAL

        // 1) 이전에 받아 둔 general 파일을 FTP 없이 재사용
        receivedFiles.read(kind, expectedCrc)?.let { bytes ->
            val good = bytes.takeIf { generalCrcMatches(it, expectedCrc) }
            // A cached file must still pass the CRC check, decode, and contain a type-1 entry. If
            // any of these fails, the file is discarded and fetched again below.
            val ref = good?.let { decodeMetadataFile(it) }?.let { parseGeneralJsonForParamType1(it) }
            if (ref != null) return GeneralFile(ref, crcMatched = true)
            log("WARN", "general.json 파일 캐시가 깨져 버리고 다시 받음")
            receivedFiles.discard(kind, expectedCrc)
        }

        // Not a parameter burst, so apart from FTP errors, only loss of the session stops this
        // download early.
        return when (val fetch = fetchFtpFile(uri, parameterBurst = false)) {
            is Fetch.Got -> {
                // Parsing comes before the CRC check. A file with a wrong CRC but a usable type-1
                // entry is still used for this session, but it is not cached.
                val ref = decodeMetadataFile(fetch.bytes)?.let { parseGeneralJsonForParamType1(it) }
                if (ref == null) {
                    log("WARN", "general.json에서 파라미터 메타데이터(type-1) 항목을 찾을 수 없음")
                    null
                } else {
                    val matched = generalCrcMatches(fetch.bytes, expectedCrc)
                    if (matched) {
                        receivedFiles.write(kind, expectedCrc, fetch.bytes)
                    } else {
                        val expectedHex = expectedCrc.toString(16)
                        val actualHex = MavlinkCrc32.of(fetch.bytes).toString(16)
                        log("WARN", "general.json CRC 불일치(FC=${expectedHex}, 받은 파일=${actualHex}) — 이번 세션에만 쓰고 캐시하지 않음")
                    }
                    GeneralFile(ref, matched)
                }
            }

            is Fetch.Missed -> null
        }
    }

    /**
     * parameters 파일을 받은 파일 캐시 또는 FTP 에서 읽어 파싱합니다.
     * [ParameterFile.Loaded] 또는 [ParameterFile.NotLoaded] 를 돌려줍니다.
     */
    private suspend fun loadParameters(uri: String, expectedCrc: Long, generalCrc: Long, ftpEnableCacheOnSuccess: Boolean): ParameterFile {
        // The cache check below hashes the stored bytes directly. Unlike the general file, there
        // is no decompressed-CRC fallback.
        val kind = ReceivedMetadataFileCache.Kind.PARAMETERS

        // 1) 이전에 받아 둔 parameters 파일을 FTP 없이 재사용
        receivedFiles.read(kind, expectedCrc)?.let { bytes ->
            val good = bytes.takeIf { MavlinkCrc32.of(it) == expectedCrc }
            val metadata = good?.let { decodeMetadataFile(it) }?.let { parseParameterJson(it) }
            if (metadata != null) return ParameterFile.Loaded(metadata, ParameterMetadataOrigin.CACHE, crcMatched = true)
            log("WARN", "parameters.json 파일 캐시가 깨져 버리고 다시 받음")
            receivedFiles.discard(kind, expectedCrc)
        }

        // 2) FTP — 정책이 허락할 때만 시작
        if (!receivePolicy.mayStartParameterBurst(generalCrc)) {
            // The policy gate is reached only after a cache miss, so a cached parameters file
            // still loads when the policy refuses. A refusal returns latchAuto false because no
            // new failure happened.
            log("DEBUG", "파라미터 메타데이터 FTP 를 자동으로 시작하지 않음 — 시동 중이거나 이 세션에서 이미 실패함")
            return ParameterFile.NotLoaded(latchAuto = false)
        }

        // Latch example: a burst that started and stopped as SLOW or FAILED gives latchAuto true.
        // BUSY, ARMED, SESSION, or a miss before the download began gives false. A downloaded file
        // that fails to parse also gives true.
        return when (val fetch = fetchFtpFile(uri, parameterBurst = true)) {
            is Fetch.Got -> {
                val metadata = decodeMetadataFile(fetch.bytes)?.let { parseParameterJson(it) }
                if (metadata != null) {
                    val matched = crcMatches("parameters.json", fetch.bytes, expectedCrc)
                    // The raw file is cached only if its own CRC matched and the caller's flag,
                    // which is the general file's CRC result, is also true.
                    if (matched && ftpEnableCacheOnSuccess) receivedFiles.write(kind, expectedCrc, fetch.bytes)
                    ParameterFile.Loaded(metadata, ParameterMetadataOrigin.FTP, matched)
                } else ParameterFile.NotLoaded(latchAuto = true)
            }

            is Fetch.Missed ->
                ParameterFile.NotLoaded(latchAuto = fetch.burstRequested && fetch.cause in LATCHING_CAUSES)
        }
    }

    /**
     * 번들 매니페스트의 tracks 에서 paramFileCrc 가 [parametersCrc] 와 같은 항목의 번들 이름을 돌려줍니다.
     * 없으면 null.
     */
    private fun matchBundle(parametersCrc: Long): String? {
        // Entries are scanned in the manifest's order and the track keys are ignored. A missing
        // manifest, a missing tracks object, or any parse error returns null.
        val text = bundledManifestJson() ?: return null
        return try {
            val tracks = JsonParser.parseString(text).asJsonObject.getAsJsonObject("tracks") ?: return null
            for ((_, entry) in tracks.entrySet()) {
                val obj = entry.asJsonObject
                // The first entry with a matching CRC ends the search, even when it has no bundle
                // field, and in that case null is returned.
                if (obj.get("paramFileCrc")?.asLong == parametersCrc) return obj.get("bundle")?.asString
            }
            null
        } catch (e: Exception) {
            log("WARN", "메타데이터 매니페스트 파싱 실패: ${e.message}"); null
        }
    }

    /** general JSON 의 첫 type-1 (PARAMETER_METADATA) 항목에서 (fileCrc, uri) 를 뽑습니다. */
    private fun parseGeneralJsonForParamType1(text: String): ParamMetaRef? {
        // Only the first type-1 entry is used. If that entry lacks fileCrc, null is returned
        // without checking later entries. A missing uri is allowed and is handled by the caller.
        return try {
            val root = JsonParser.parseString(text).asJsonObject
            val metadataTypes = root.getAsJsonArray("metadataTypes") ?: return null
            for (element in metadataTypes) {
                val obj = element.asJsonObject
                if (obj.get("type")?.asInt != 1) continue
                val crc = obj.get("fileCrc")?.asLong ?: return null
                return ParamMetaRef(fileCrc = crc, uri = obj.get("uri")?.asString)
            }
            null
        } catch (e: Exception) {
            log("WARN", "general.json 파싱 실패: ${e.message}"); null
        }
    }

    /**
     * COMPONENT_METADATA 를 요청해 general 파일의 (uri, fileCrc) 를 받아옵니다.
     * - 응답 수신을 먼저 시작한 뒤 요청을 보내고, 재생 캐시에 이미 있던 패킷은 무시합니다.
     * - 타임아웃·디바이스 미지원·세션 종료는 모두 null
     */
    private suspend fun requestComponentMetadata(): Pair<String, Long>? {
        // The IDs are read once, so the response filter and the command both target the same
        // vehicle even if the suppliers change during the wait.
        val sysId = droneSysId()
        val compId = droneCompId()
        return try {
            coroutineScope {
                // Matches by reference rather than equality, so a newly arrived packet with the
                // same content as an old replayed one is still accepted.
                val replayed = Collections.newSetFromMap<MAVLinkPacket>(IdentityHashMap())
                (packetFlow as? SharedFlow<MAVLinkPacket>)?.replayCache?.let { replayed.addAll(it) }
                // UNDISPATCHED starts collecting before the first request is sent, so a reply that
                // arrives quickly is not missed.
                val responses = async(start = CoroutineStart.UNDISPATCHED) {
                    packetFlow
                        .filter {
                            it.sysid == sysId
                                && it.compid == compId
                                && it !in replayed
                                && it.msgid == msg_component_metadata.MAVLINK_MSG_ID_COMPONENT_METADATA
                        }
                        .map { it.unpack() as? msg_component_metadata }
                        .filterNotNull()
                        .first()
                }

                // The command is built once and packed again for each attempt.
                val cmd = msg_command_long().apply {
                    target_system = sysId.toShort()
                    target_component = compId.toShort()
                    command = 512 // MAV_CMD_REQUEST_MESSAGE
                    // The requested message ID is passed as a float because COMMAND_LONG
                    // parameters are floats.
                    param1 = msg_component_metadata.MAVLINK_MSG_ID_COMPONENT_METADATA.toFloat()
                    confirmation = 0
                }

                var res: msg_component_metadata? = null
                // 응답이 없으면 정해진 횟수만큼 다시 요청합니다.
                for (attempt in 1..COMPONENT_METADATA_REQUEST_ATTEMPTS) {
                    sendPacket(cmd.pack())

                    // Every attempt awaits the same deferred, so a reply to any earlier send also
                    // satisfies a later attempt.
                    res = awaitWhileValid(isSessionValid, COMPONENT_METADATA_ATTEMPT_TIMEOUT_MS) {
                        responses.await()
                    }

                    // A reply stops the retries. Loss of the session also stops them, and the
                    // remaining attempts are skipped.
                    if (res != null || !isSessionValid()) break
                    log("DEBUG", "COMPONENT_METADATA 응답 없음 (${attempt}/${COMPONENT_METADATA_REQUEST_ATTEMPTS})")
                }

                // The collector is cancelled on every path, so it does not keep consuming packets
                // after the request ends.
                responses.cancel()

                if (res == null) {
                    log("DEBUG", "COMPONENT_METADATA 미지원/타임아웃/세션 종료")
                    return@coroutineScope null
                }
                val r = res!!
                val uri = r.getUri()
                if (uri.isNullOrEmpty()) {
                    log("WARN", "COMPONENT_METADATA URI가 비어 있음")
                    return@coroutineScope null
                }
                // For example, a CRC of 3735928559 is logged as deadbeef.
                val fileCrcHex = r.file_crc.toString(16)
                log("DEBUG", "COMPONENT_METADATA URI=${uri}, CRC=${fileCrcHex}")
                val fileCrc = r.file_crc
                Pair(uri, fileCrc)
            }
        } catch (e: TimeoutCancellationException) {
            // Caught before the generic branch because it is a CancellationException, which that
            // branch would rethrow.
            log("DEBUG", "COMPONENT_METADATA 미지원 또는 타임아웃")
            null
        } catch (e: Exception) {
            // Other cancellations propagate; every other error becomes null, which the caller
            // treats as Failed.
            if (e is CancellationException) throw e
            log("WARN", "COMPONENT_METADATA 요청 실패: ${e.message}")
            null
        }
    }

    /**
     * 파라미터 메타데이터 JSON(version 1) 을 파싱합니다 (번들·FTP 파일 공통 포맷).
     * 지원하지 않는 버전이거나 파싱에 실패하면 null.
     */
    internal fun parseParameterJson(text: String): Map<String, ParameterMetaData>? {
        // Any malformed structure, such as a parameters element that is not an object, throws and
        // aborts the whole parse with null.
        return try {
            val root = JsonParser.parseString(text).asJsonObject

            // A missing version becomes 0 and is rejected like any version other than 1.
            val version = root.get("version")?.asInt ?: 0
            if (version != 1) {
                log("WARN", "파라미터 메타데이터 JSON 버전 미지원: ${version}")
                return null
            }
            val paramsArray = root.getAsJsonArray("parameters") ?: return null

            val map = mutableMapOf<String, ParameterMetaData>()
            for (element in paramsArray) {
                val obj = element.asJsonObject
                // Entries without a name are skipped. A later entry with a duplicate name
                // overwrites the earlier one.
                val name = obj.get("name")?.asString ?: continue

                val values = mutableMapOf<Int, String>()
                val optionsArray = obj.get("values")
                if (optionsArray != null && optionsArray is JsonArray) {
                    for (opt in optionsArray) {
                        val optObj = opt.asJsonObject
                        // The value is read as a double and then truncated, so 2.0 becomes 2 and
                        // 2.7 also becomes 2. An option missing its value or description is
                        // skipped.
                        val value = optObj.get("value")?.asDouble?.toInt() ?: continue
                        val desc = optObj.get("description")?.asString ?: continue
                        values[value] = desc
                    }
                }

                // Bitmask entries follow the same rule: an entry missing its index or description
                // is skipped, and a repeated index keeps the last description.
                val bitmask = mutableMapOf<Int, String>()
                val bitmaskArray = obj.get("bitmask")
                if (bitmaskArray != null && bitmaskArray is JsonArray) {
                    for (bit in bitmaskArray) {
                        val bitObj = bit.asJsonObject
                        val index = bitObj.get("index")?.asInt ?: continue
                        val desc = bitObj.get("description")?.asString ?: continue
                        bitmask[index] = desc
                    }
                }

                // Defaults: group "Uncategorized", type "FLOAT" (a given type is uppercased, so
                // "float" becomes "FLOAT"), boolean and rebootRequired false. Empty values or
                // bitmask maps are stored as null.
                map[name] = ParameterMetaData(
                    name = name,
                    group = obj.get("group")?.asString ?: "Uncategorized",
                    type = obj.get("type")?.asString?.uppercase() ?: "FLOAT",
                    isBoolean = obj.get("boolean")?.asBoolean ?: false,
                    shortDescription = obj.get("shortDesc")?.asString,
                    longDescription = obj.get("longDesc")?.asString,
                    min = obj.get("min")?.asFloat,
                    max = obj.get("max")?.asFloat,
                    default = obj.get("default")?.asFloat,
                    decimal = obj.get("decimalPlaces")?.asInt,
                    rebootRequired = obj.get("rebootRequired")?.asBoolean ?: false,
                    unit = obj.get("units")?.asString,
                    values = values.takeIf { it.isNotEmpty() },
                    bitmask = bitmask.takeIf { it.isNotEmpty() },
                    increment = obj.get("increment")?.asFloat,
                )
            }

            log("DEBUG", "파라미터 메타데이터 JSON 파싱 완료 — ${map.size}개")
            map
        } catch (e: Exception) {
            log("WARN", "파라미터 메타데이터 JSON 파싱 실패: ${e.message}")
            null
        }
    }

    /**
     * 파라미터 메타데이터를 조달합니다. [knownCrc] 가 장치의 general CRC 와 같으면 [ParameterMetadataResolution.Unchanged].
     * 탐색 순서: generalCrc 키 메타데이터 캐시 → 번들 → parameters 파일(받은 파일 캐시 → FTP).
     */
    suspend fun resolveParameterMetadata(knownCrc: Long? = null): ParameterMetadataResolution {
        // Returns before anything is sent when the session is already gone.
        if (!isSessionValid()) return ParameterMetadataResolution.Failed

        // 1) COMPONENT_METADATA 로 general 파일 URI + CRC 획득
        val meta = requestComponentMetadata()
            ?: return ParameterMetadataResolution.Failed
        val generalUri = meta.first
        val generalCrc = meta.second

        if (!isSessionValid()) return ParameterMetadataResolution.Failed

        // 2) 이미 알고 있는 CRC 와 같으면 변경 없음
        if (knownCrc != null && generalCrc == knownCrc) return ParameterMetadataResolution.Unchanged(generalCrc)

        // 3) generalCrc 키 메타데이터 캐시
        fileCache.tryLoad(generalCrc)?.let {
            // A cache hit skips the general file, the bundle and FTP entirely.
            log("DEBUG", "파라미터 메타데이터 소스=cache (generalCrc=${generalCrc.toString(16)}, ${it.size}개)")
            return ParameterMetadataResolution.Resolved(it, ParameterMetadataOrigin.CACHE, generalCrc)
        }

        // Reused by the exits below that have no metadata but still know the general CRC.
        val unavailable = ParameterMetadataResolution.Unavailable(generalCrc)

        // 4) general 파일에서 parameters 파일의 fileCrc / uri 확보
        val generalFile = loadGeneral(generalUri, generalCrc)
            ?: return unavailable

        // Checked again because loadGeneral may have run a long FTP download.
        if (!isSessionValid()) return ParameterMetadataResolution.Failed

        val paramRef = generalFile.paramRef
        val generalCrcMatched = generalFile.crcMatched

        // 5) 번들 시도
        val bundleName = matchBundle(paramRef.fileCrc)
        var result: Map<String, ParameterMetaData>? = null
        var origin = ParameterMetadataOrigin.BUILTIN
        // Starts from the general file's result. The bundle path keeps it, so a bundle result is
        // cached whenever the general CRC matched.
        var crcMatched = generalCrcMatched
        var sourceDbg = "none"

        if (bundleName != null) {
            try {
                val xz = bundledParamsXz(bundleName)
                if (xz == null) {
                    log("WARN", "매니페스트는 매칭됐으나 번들 파일 없음: ${bundleName}")
                } else {
                    // decompressXz throws on corrupt input; the catch below logs this and falls
                    // through to the parameters file.
                    result = parseParameterJson(decompressXz(xz))
                    if (result != null) {
                        origin = ParameterMetadataOrigin.BUNDLE
                        sourceDbg = "bundle:${bundleName}"
                    }
                }
            } catch (e: Exception) {
                // Cancellation propagates rather than being logged as a bundle failure.
                if (e is CancellationException) throw e
                log("WARN", "번들 해제/파싱 실패(${bundleName}): ${e.message}")
            }
        }

        // 6) parameters 파일 — 받은 파일 캐시 → FTP
        if (result == null) {
            // Reached when there was no matching bundle, the bundle file was missing, or it failed
            // to parse.
            val paraUri = paramRef.uri
            if (paraUri.isNullOrEmpty()) {
                log("WARN", "type-1 항목에 파라미터 메타데이터 URI가 없음")
            } else {
                // generalCrcMatched is passed as the cache flag, so a raw parameters file is
                // cached only when the general file also matched.
                when (val pf = loadParameters(paraUri, paramRef.fileCrc, generalCrc, generalCrcMatched)) {
                    is ParameterFile.Loaded -> {
                        result = pf.metadata
                        origin = pf.origin
                        sourceDbg = if (pf.origin == ParameterMetadataOrigin.FTP) "ftp" else "file-cache"
                        // Both files must match before the parsed result can be cached below.
                        crcMatched = generalCrcMatched && pf.crcMatched
                    }

                    is ParameterFile.NotLoaded -> return if (isSessionValid())
                        // Unavailable is returned only while the session is alive, so loss of the
                        // session during a download is reported as Failed.
                        ParameterMetadataResolution.Unavailable(generalCrc, latchAuto = pf.latchAuto)
                    else ParameterMetadataResolution.Failed
                }

                // Checked again after a possible long FTP download.
                if (!isSessionValid()) return ParameterMetadataResolution.Failed
            }
        }

        val resolved =
            result ?: return unavailable

        // 7) CRC 가 모두 맞을 때만 파싱 결과를 캐시
        if (crcMatched) {
            // Keyed by the general CRC, so the next resolve with the same CRC returns at step 3.
            fileCache.save(generalCrc, resolved)
        } else {
            log("WARN", "받은 파일의 CRC 가 FC 가 알린 값과 달라 파싱 결과를 캐시하지 않음 (generalCrc=${generalCrc.toString(16)})")
        }
        log(
            "DEBUG",
            "파라미터 메타데이터 소스=${sourceDbg} (${resolved.size}개, generalCrc=${generalCrc.toString(16)})",
        )
        // The origin is BUNDLE, CACHE or FTP, matching the source that actually produced the
        // result.
        return ParameterMetadataResolution.Resolved(resolved, origin, generalCrc)
    }

    /** fetchFtpFile 의 결과: 받은 바이트, 또는 실패 원인과 파라미터 FTP 를 시작했는지 여부. */
    private sealed interface Fetch {
        /**
         * Holds the whole downloaded file in memory.
         */
        class Got(val bytes: ByteArray) : Fetch

        /**
         * burstRequested is true only if the parameter download block actually ran.
         */
        class Missed(val cause: MissCause, val burstRequested: Boolean) : Fetch
    }

    /** general 파일에서 얻은 parameters 파일 참조와 general 파일 CRC 일치 여부. */
    private class GeneralFile(val paramRef: ParamMetaRef, val crcMatched: Boolean)

    /** FTP 다운로드가 끝나지 못한 원인. */
    private enum class MissCause {
        /**
         * Only FAILED and SLOW latch automatic retries off. BUSY, ARMED and SESSION leave later
         * attempts allowed.
         */
        BUSY,
        FAILED,
        SLOW,
        ARMED,
        SESSION,
    }

    /** general 파일의 type-1 항목이 가리키는 parameters 파일. */
    private data class ParamMetaRef(val fileCrc: Long, val uri: String?)

    /** parameters 파일을 읽은 결과. */
    private sealed interface ParameterFile {
        /**
         * crcMatched is true for cache loads and for FTP files whose CRC matched.
         */
        class Loaded(
            val metadata: Map<String, ParameterMetaData>,
            val origin: ParameterMetadataOrigin,
            val crcMatched: Boolean,
        ) : ParameterFile

        /**
         * latchAuto tells the caller whether to stop automatic parameter downloads for this
         * general CRC.
         */
        class NotLoaded(val latchAuto: Boolean) : ParameterFile
    }
}
