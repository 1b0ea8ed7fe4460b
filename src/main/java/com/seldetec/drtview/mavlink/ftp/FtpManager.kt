/*
 * Implements a MAVLink FTP client that runs one operation at a time over a shared channel of
 * incoming FILE_TRANSFER_PROTOCOL messages. Each public operation takes the mutex with tryLock,
 * snapshots the active Vehicle as the send target, clears stale sessions, then trades requests and
 * ACK/NAK replies through sendAndAwaitAckRaw. That method stamps each request with a sequence
 * number taken from expectedIncomingSeq and waits for the reply that carries the next one. A
 * download streams BurstReadFile replies into a presized RandomAccessFile and records skipped
 * ranges. It can reopen a lost session up to twice, then fills the skipped ranges with ReadFile.
 * The sequence counter, the Vehicle snapshot and the progress flow are state shared by all
 * operations.
 */
package com.seldetec.drtview.mavlink.ftp

import com.IxbeNex.common.msg_file_transfer_protocol
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * MAVLink FTP 클라이언트. 다운로드 / 업로드 / 목록조회 / 삭제 / 취소를 제공.
 * 한 번에 하나의 FTP 작업만 실행된다.
 */
class FtpManager(
    /** 세션 Vehicle이 없거나 retired일 때 쓰는 전송 함수 */
    private val sendPacketFn: (msg_file_transfer_protocol) -> Unit,
    /** 수신된 FILE_TRANSFER_PROTOCOL 메시지 */
    private val incomingPackets: ReceiveChannel<msg_file_transfer_protocol>,
    /** 이 GCS 인스턴스의 sysid */
    private val gcsSysId: () -> Int,
    /** 세션 Vehicle이 없을 때 쓰는 대상 sysid */
    private val droneSysId: () -> Int,
    /** 세션 Vehicle이 없을 때 쓰는 대상 compid */
    private val droneCompId: () -> Int,
    private val sendPacketToVehicleFn: (Vehicle, msg_file_transfer_protocol) -> Unit = { _, packet ->
        sendPacketFn(packet)
    },
    private val log: (level: String, message: String) -> Unit = ignoreLogLine,
    private val ackTimeoutMs: Long = 3000L
) {
    // Holds the no-op default logger and the reply matcher that clearStaleSessions uses for
    // ResetSessions replies.
    companion object {
        private val ignoreLogLine: (level: String, message: String) -> Unit = { _, _ -> }

        /** 세션 정리(ResetSessions) 요청의 이번 seq에 대한 ACK/NAK 응답인지 판정. */
        private fun isStaleSessionReply(payloadSeq: Int, r: FtpRequest): Boolean =
            (r.opcode == 128 || r.opcode == 129) &&
                    r.reqOpcode == 2 &&
                    r.seqNumber == payloadSeq
    }

    // Only ever acquired with tryLock, so a second operation gets BUSY at once instead of waiting.
    // Each of the four public transfer calls releases it in its own finally block.
    private val mutex = Mutex()
    // cancelOperation uses the same lock state to decide whether anything is running.
    val isBusy: Boolean get() = mutex.isLocked

    // The only source of ErrorKind.BUSY; every other FtpResult.Error keeps the FAILED default.
    private fun busy() = FtpResult.Error("다른 FTP 작업이 진행 중", ErrorKind.BUSY)

    /**
     * 이 FTP transaction이 시작할 때 확정된 대상 Vehicle 스냅샷. 그 transaction의 모든
     * 전송이 이 값을 공유한다.
     */
    @Volatile
    private var sessionVehicle: Vehicle? = null

    // Reads the active Vehicle once, at the start of an operation. sendFtpMessage uses this
    // snapshot for every packet of that operation, so switching vehicles mid-transfer does not
    // redirect it. A null snapshot makes sends fall back to droneSysId/droneCompId.
    private fun captureSessionVehicle() {
        sessionVehicle = VehicleManager.activeVehicleState.value
    }

    sealed class FtpResult<out T> {
        data class Success<T>(val data: T) : FtpResult<T>()
        data class Error(val message: String, val kind: ErrorKind = ErrorKind.FAILED) :
            FtpResult<Nothing>()
    }

    enum class ErrorKind { BUSY, FAILED }

    // Set to 0 when a download or upload starts and to 1 when it succeeds; on failure it keeps the
    // last emitted value. listDirectory and deleteFile never touch it.
    private val _progress = MutableStateFlow(0f)
    val progress: StateFlow<Float> = _progress.asStateFlow()

    // Shared sequence counter. A request is stamped with counter+1 and the counter then grows by
    // 2, so it holds the seq the reply should carry. Example: counter 10 gives request seq 11 and
    // counter 12. A matched reply resyncs it to reply seq + 1. It has no lock of its own, and
    // cancelOperation and resetState change it from outside the mutex.
    private var expectedIncomingSeq = 0

    // Download

    /** BurstRead 한 번의 결과 */
    sealed class BurstResult {
        /**
         * Returned when a burst ends with its complete flag, or when an EOF arrives out of
         * sequence; the caller starts another burst at nextOffset. Every construction passes the
         * same value for both fields.
         */
        data class Continue(val nextOffset: Long, val totalWritten: Long) : BurstResult()
        /**
         * Only for an EOF NAK whose seq is exactly the one expected.
         */
        data class Eof(val totalWritten: Long) : BurstResult()
        /**
         * Built from an InvalidSession NAK (error code 4); download reopens the file and resumes
         * from nextOffset.
         */
        data class SessionLost(val nextOffset: Long, val totalWritten: Long) : BurstResult()
        data class Error(val message: String) : BurstResult()
    }

    // A byte range skipped during a burst, to be refetched later with ReadFile.
    data class MissingBlock(val offset: Long, val size: Long)

    /**
     * 받은 패킷 중 [predicate]에 맞는 첫 응답을 기다린다. [timeoutMs] 안에 없으면
     * TimeoutCancellationException.
     */
    private suspend fun awaitPacket(timeoutMs: Long, predicate: (FtpRequest) -> Boolean): FtpRequest =
        withTimeout(timeoutMs) {
            var matched: FtpRequest
            do {
                // Packets that fail the predicate are taken off the channel and dropped, so
                // nothing else can read them later.
                val packet = incomingPackets.receive()
                matched = FtpRequest.fromPayload(packet.payload)
            } while (!predicate(matched))
            matched
        }

    /**
     * Burst 읽기 수신 루프. 받은 블록은 자신의 offset에 기록하고,
     * 건너뛴 구간은 [missingBlocks]에 모은다. 진행률은 50ms마다 또는 burst 완료 시 emit.
     */
    private suspend fun doBurstRead(
        sessionId: Int,
        startOffset: Long,
        fileSize: Long,
        output: java.io.RandomAccessFile,
        missingBlocks: MutableList<MissingBlock>,
        onProgress: ((Float) -> Unit)?
    ): BurstResult {
        // Every byte below nextOffset has either been written or been recorded in missingBlocks.
        var nextOffset = startOffset
        // Counts consecutive reply timeouts; any received BurstReadFile reply resets it to 0.
        var timeoutRetries = 0
        var lastProgressTime = System.currentTimeMillis()

        // 시작 요청
        val initReq = FtpRequest()
        initReq.session = sessionId
        initReq.opcode = 15 // BurstReadFile
        initReq.offset = startOffset
        initReq.size = 239
        // Stamps the seq the same way sendAndAwaitAckRaw does, but the reply is matched by opcode
        // and session, not by seq.
        initReq.seqNumber = expectedIncomingSeq + 1
        expectedIncomingSeq += 2
        sendFtpMessage(initReq)

        while (true) {
            // 이 세션의 BurstReadFile 응답만 받는다
            val response = try {
                // Byte 5 is read as the echoed request opcode and byte 2 as the session, and
                // anything else is discarded. The timeout applies to each wait for one reply, not
                // to the whole burst.
                withTimeout(ackTimeoutMs) {
                    var packet: msg_file_transfer_protocol
                    do {
                        packet = incomingPackets.receive()
                        val packetReqOpcode = packet.payload[5].toInt() and 0xFF
                        val packetSession = packet.payload[2].toInt() and 0xFF
                    } while (packetReqOpcode != 15 || packetSession != sessionId)
                    packet
                }
            } catch (_: TimeoutCancellationException) {
                null
            }
            if (response == null) {
                // Three re-requests are allowed; the fourth consecutive timeout ends the burst
                // with Error.
                timeoutRetries++
                if (timeoutRetries > 3) {
                    return BurstResult.Error("버스트 읽기 타임아웃 (재시도 3회 초과)")
                }
                log("WARN", "FTP BurstRead 타임아웃, 재시도 $timeoutRetries")
                // 현재 offset부터 재요청
                expectedIncomingSeq -= 2
                // Resumes at nextOffset; gaps behind it are already in missingBlocks.
                initReq.offset = nextOffset
                initReq.seqNumber = expectedIncomingSeq + 1
                expectedIncomingSeq += 2
                sendFtpMessage(initReq)
                continue
            }

            val payload = response.payload
            // 16-bit little-endian seq from bytes 0–1.
            val rSeq = (payload[0].toInt() and 0xFF) or ((payload[1].toInt() and 0xFF) shl 8)
            val rOpcode = payload[3].toInt() and 0xFF
            // The length byte is capped at 239, so writeBlock reads at most 239 bytes starting at
            // byte 12.
            val rSizeVal = (payload[4].toInt() and 0xFF).coerceAtMost(239)
            val rBurstComplete = payload[6].toInt() and 0xFF
            // 32-bit little-endian offset from bytes 8–11, masked so that it stays unsigned as a
            // Long.
            val rOffset = ((payload[8].toInt() and 0xFF) or
                    ((payload[9].toInt() and 0xFF) shl 8) or
                    ((payload[10].toInt() and 0xFF) shl 16) or
                    ((payload[11].toInt() and 0xFF) shl 24)).toLong() and 0xFFFFFFFFL

            when (rOpcode) {
                128 -> { // ACK
                    // The block is at or past the expected position: it is written at once, and
                    // any jump forward is first recorded as a gap.
                    if (rOffset >= nextOffset) {
                        // 건너뛴 구간 기록
                        if (rOffset > nextOffset) {
                            // Example: nextOffset 478 and rOffset 717 record MissingBlock(478,
                            // 239).
                            missingBlocks.add(MissingBlock(nextOffset, rOffset - nextOffset))
                        }
                        writeBlock(output, rOffset, payload, rSizeVal)
                        nextOffset = rOffset + rSizeVal
                        timeoutRetries = 0

                        // progress
                        val now = System.currentTimeMillis()
                        // Progress is emitted at most every 50 ms, plus always on the final block
                        // of a burst.
                        if (rBurstComplete == 1 || now - lastProgressTime >= 50) {
                            emitProgress(nextOffset, fileSize, onProgress)
                            lastProgressTime = now
                        }

                        // burst 끝이면 이번 호출을 마친다
                        if (rBurstComplete == 1) {
                            // Sets the counter to rSeq rather than rSeq+1, so the next burst
                            // request goes out as rSeq+1. Example: rSeq 40 makes the next request
                            // seq 41 and the expected reply seq 42.
                            expectedIncomingSeq = rSeq
                            return BurstResult.Continue(nextOffset, nextOffset)
                        } else {
                            // Mid-burst the counter holds the seq the next reply should carry; the
                            // EOF check below compares against it.
                            expectedIncomingSeq = rSeq + 1
                        }
                    } else {
                        // 앞서 빠진 구간에 속하는 블록이면 채워 넣는다
                        if (claimMissingRange(missingBlocks, rOffset, rSizeVal.toLong())) {
                            writeBlock(output, rOffset, payload, rSizeVal)
                        }
                        timeoutRetries = 0
                    }
                }
                129 -> { // NAK
                    // NAK error code is at byte 12; for FailErrno the errno follows at byte 13.
                    val errorCode = payload[12].toInt() and 0xFF
                    // Example: the last ACK had seq 30, so the counter is 31. An EOF with seq 31
                    // yields Eof. An EOF with seq 33 is treated as a lost tail, and the burst
                    // restarts from nextOffset.
                    val isExpectedSeq = rSeq == (expectedIncomingSeq and 0xFFFF)
                    // Every NAK outcome leaves the counter at rSeq, so the next request is stamped
                    // rSeq+1.
                    expectedIncomingSeq = rSeq
                    return when (errorCode) {
                        6 -> { // EOF
                            if (isExpectedSeq) {
                                BurstResult.Eof(nextOffset)
                            } else {
                                log("WARN", "FTP EOF 순번 어긋남 — 끝 조각 유실, ${nextOffset}B 부터 다시 받음")
                                BurstResult.Continue(nextOffset, nextOffset)
                            }
                        }
                        2 -> // FailErrno
                            BurstResult.Error("Fail (errno=${payload[13].toInt() and 0xFF})")
                        4 -> // InvalidSession
                            BurstResult.SessionLost(nextOffset, nextOffset)
                        else -> BurstResult.Error(FtpRequest.errorCodeToString(errorCode))
                    }
                }
                else -> {
                    // 다른 opcode는 무시하고 계속 수신
                    timeoutRetries = 0
                }
            }
        }
    }

    /** payload[12..]의 데이터 [length]바이트를 파일의 [writeOffset]에 기록. */
    private fun writeBlock(
        output: java.io.RandomAccessFile,
        writeOffset: Long,
        payload: ShortArray,
        length: Int
    ) {
        // File data starts at byte 12 of the payload.
        val payloadStart = 12
        // Each payload element is a short, and only its low 8 bits become the file byte.
        val bytes = ByteArray(length) { i ->
            (payload[payloadStart + i].toInt() and 0xFF).toByte()
        }
        // Seeks to the absolute offset, so out-of-order and refilled blocks land in place inside
        // the presized file.
        output.seek(writeOffset)
        output.write(bytes, 0, length)
    }

    /**
     * [offset]..[offset]+[length] 구간이 누락 블록 하나에 온전히 들어 있으면 그 블록에서 잘라내고 true.
     * 남는 앞/뒤 구간은 같은 자리에 다시 넣는다.
     */
    private fun claimMissingRange(
        missingBlocks: MutableList<MissingBlock>,
        offset: Long,
        length: Long
    ): Boolean {
        // Zero-length or negative ranges never claim anything.
        if (length <= 0L) return false
        // Only a gap that fully contains the range matches; a range that straddles two gaps, or
        // sticks out of one, is not claimed.
        val index = missingBlocks.indexOfFirst { block ->
            offset >= block.offset && offset + length <= block.offset + block.size
        }
        if (index < 0) return false
        val block = missingBlocks[index]
        // Example: gap (0, 717) claimed at offset 239, length 239, leaves before (0, 239) and
        // after (478, 239). Empty remainders are not reinserted.
        val before = MissingBlock(block.offset, offset - block.offset)
        val afterStart = offset + length
        val after = MissingBlock(afterStart, block.offset + block.size - afterStart)
        // after is inserted first and before then goes in at the same index ahead of it, which
        // keeps the list ordered by offset.
        missingBlocks.removeAt(index)
        if (after.size > 0L) {
            missingBlocks.add(index, after)
        }
        if (before.size > 0L) {
            missingBlocks.add(index, before)
        }
        return true
    }

    // Closes the file and deletes the partial download.
    private fun discardPartial(output: java.io.RandomAccessFile, targetFile: File) {
        output.close()
        targetFile.delete()
    }

    /** 진행률(0..1)을 갱신하고 콜백에 알린다. */
    private fun emitProgress(
        totalTransferred: Long,
        fileSize: Long,
        onProgress: ((Float) -> Unit)?
    ) {
        // A fileSize of 0 reports 0, not a division result; other values are clamped to 0..1.
        val p = if (fileSize > 0) {
            (totalTransferred.toFloat() / fileSize).coerceIn(0f, 1f)
        } else {
            0f
        }
        _progress.value = p
        onProgress?.invoke(p)
    }

    /**
     * [remotePath]를 BurstRead로 [localDir]에 받는다. 세션이 끊기면 두 번까지 다시 열어 이어 받고,
     * 빠진 구간은 ReadFile로 채운다.
     */
    suspend fun download(
        remotePath: String,
        localDir: File,
        fileName: String? = null,
        checkSize: Boolean = true,
        onProgress: ((Float) -> Unit)? = null,
        onBurstRequested: (() -> Unit)? = null
    ): FtpResult<File> = withContext(Dispatchers.IO) {
        // The early return happens before try, so finally never unlocks a mutex this call did not
        // lock.
        if (!mutex.tryLock()) return@withContext busy()
        captureSessionVehicle()
        _progress.value = 0f

        var targetFile: File? = null
        try {
            // Uses fileName when it is not blank; otherwise the last '/'-separated segment of
            // remotePath.
            val localFile = File(localDir, fileName?.takeIf { !it.isNullOrBlank() } ?: remotePath.substringAfterLast('/'))
            clearStaleSessions()

            // On no reply or a NAK, a ResetSessions is sent without waiting, and the error is
            // returned.
            val openResponse = sendAndAwaitAck(4, remotePath) // OpenFileRO
            if (openResponse == null) {
                sendResetSessionsNoAck()
                return@withContext FtpResult.Error("OpenFileRO 응답 없음")
            }
            if (openResponse.opcode == 129) {
                sendResetSessionsNoAck()
                return@withContext FtpResult.Error("파일 열기 실패: ${openResponse.nakErrorMessage}")
            }

            val openedSessionId = openResponse.session
            val fileSize = openResponse.openFileLength
            // Assigned only after the open succeeds, so the catch blocks delete a local file only
            // once a download has really begun.
            targetFile = localFile
            log("DEBUG", "FTP 다운로드 시작: $remotePath (${fileSize}B)")

            // A single counter covers both the burst phase and the gap-refill phase, so a download
            // can reopen its session at most twice in total.
            var reopenAttempts = 0
            suspend fun reopenSession(): Int? {
                reopenAttempts++
                if (reopenAttempts > 2) return null
                log("WARN", "FTP 세션 만료 — 다시 열어 이어 받음 ($reopenAttempts/2)")
                clearStaleSessions()
                val reopened = sendAndAwaitAck(4, remotePath)
                    ?: return null
                if (reopened.opcode == 129) return null
                // With checkSize on, a reopen is rejected when the remote file's length differs
                // from the first open.
                if (checkSize && reopened.openFileLength != fileSize) return null
                return reopened.session
            }

            RandomAccessFile(localFile, "rw").use { output ->
                output.setLength(fileSize)
                val missingBlocks = mutableListOf<MissingBlock>()
                onBurstRequested?.invoke()
                var burstNextOffset = 0L
                var totalTransferred = 0L
                var sessionId = openedSessionId

                // 세션이 끊기면 다시 열어 이어 받는다
                while (true) {
                    when (val result = doBurstRead(sessionId, burstNextOffset, fileSize, output, missingBlocks, onProgress)) {
                        is BurstResult.Continue -> {
                            burstNextOffset = result.nextOffset
                            totalTransferred = result.totalWritten
                        }
                        is BurstResult.Eof -> {
                            totalTransferred = result.totalWritten
                            break
                        }
                        is BurstResult.SessionLost -> {
                            burstNextOffset = result.nextOffset
                            totalTransferred = result.totalWritten
                            val newSessionId = reopenSession()
                            if (newSessionId == null) {
                                discardPartial(output, localFile)
                                sendResetSessionsNoAck()
                                return@withContext FtpResult.Error("BurstRead 실패: 세션을 다시 열지 못함")
                            }
                            sessionId = newSessionId
                        }
                        is BurstResult.Error -> {
                            discardPartial(output, localFile)
                            sendResetSessionsNoAck()
                            return@withContext FtpResult.Error("BurstRead 실패: ${result.message}")
                        }
                    }
                }

                // 누락 블록을 ReadFile로 순서대로 채운다
                var totalWritten = totalTransferred - missingBlocks.sumOf { it.size }
                // Gaps are refilled in list order, which is ascending by offset.
                for (block in missingBlocks) {
                    var currentOffset = block.offset
                    var remaining = block.size
                    while (remaining > 0) {
                        // Each ReadFile asks for at most 239 bytes.
                        val chunkSize = remaining.toInt().coerceAtMost(239)
                        val response = sendReadFile(sessionId, currentOffset, chunkSize)
                        // On InvalidSession, the session is reopened and the same chunk retried
                        // through continue, without advancing.
                        if (response != null && response.opcode == 129 &&
                            response.nakErrorCode == 4 // InvalidSession
                        ) {
                            val newSessionId = reopenSession()
                            if (newSessionId == null) {
                                discardPartial(output, localFile)
                                sendResetSessionsNoAck()
                                return@withContext FtpResult.Error("누락 블록 복구 실패: 세션을 다시 열지 못함")
                            }
                            sessionId = newSessionId
                            continue
                        }
                        if (response != null && response.opcode != 129) {
                            // The reply must start at the requested offset and carry 1..chunkSize
                            // bytes. A short reply is kept, and the loop asks for the remainder.
                            if (response.offset != currentOffset || response.size !in 1..chunkSize) {
                                discardPartial(output, localFile)
                                sendResetSessionsNoAck()
                                return@withContext FtpResult.Error("누락 블록 복구 실패: 요청 범위를 벗어난 응답")
                            }
                            output.seek(response.offset)
                            output.write(response.data, 0, response.size)
                            currentOffset += response.size
                            remaining -= response.size
                            totalWritten += response.size
                            emitProgress(totalWritten, fileSize, onProgress)
                        } else {
                            // A NAK other than InvalidSession, or no reply, aborts and deletes the
                            // partial file.
                            discardPartial(output, localFile)
                            val nakMsg = response?.nakErrorMessage ?: "응답 없음"
                            sendResetSessionsNoAck()
                            return@withContext FtpResult.Error("누락 블록 복구 실패: $nakMsg")
                        }
                    }
                }

                // size match
                val actualSize = totalTransferred
                if (checkSize && actualSize != fileSize) {
                    discardPartial(output, localFile)
                    sendResetSessionsNoAck()
                    return@withContext FtpResult.Error("파일 크기 불일치: expected=$fileSize, actual=$actualSize")
                }
            }

            // Waits for the reset reply with one retry, but its outcome never changes the Success
            // result.
            resetSessionsSafe()
            _progress.value = 1f
            log("DEBUG", "FTP 다운로드 완료: ${localFile.name}")
            FtpResult.Success(localFile)
        } catch (e: CancellationException) {
            targetFile?.delete()
            sendResetSessionsNoAck()
            throw e
        } catch (e: Exception) {
            targetFile?.delete()
            sendResetSessionsNoAck()
            FtpResult.Error("FTP 다운로드 예외: ${e.message}")
        } finally {
            mutex.unlock()
        }
    }

    // Upload

    /** [localFile]을 CreateFile + WriteFile로 [remotePath]에 올린다. */
    suspend fun upload(
        localFile: File,
        remotePath: String,
        onProgress: ((Float) -> Unit)? = null
    ): FtpResult<Unit> = withContext(Dispatchers.IO) {
        if (!mutex.tryLock()) return@withContext busy()
        captureSessionVehicle()
        _progress.value = 0f
        try {
            clearStaleSessions()
            val createResponse = sendAndAwaitAck(6, remotePath) // CreateFile
            if (createResponse == null) {
                sendResetSessionsNoAck()
                return@withContext FtpResult.Error("CreateFile 응답 없음")
            }
            if (createResponse.opcode == 129) {
                sendResetSessionsNoAck()
                return@withContext FtpResult.Error("파일 생성 실패: ${createResponse.nakErrorMessage}")
            }

            val sessionId = createResponse.session
            // The whole local file is read into memory before sending.
            val bytes = localFile.readBytes()
            var offset = 0
            while (offset < bytes.size) {
                val chunk = bytes.copyOfRange(offset, minOf(offset + 239, bytes.size))
                // Stop-and-wait: each chunk is acknowledged before the next one is sent.
                val response = sendWriteFile(sessionId, offset.toLong(), chunk)
                if (response == null || response.opcode == 129) {
                    sendResetSessionsNoAck()
                    val nakMsg = response?.nakErrorMessage ?: "응답 없음"
                    return@withContext FtpResult.Error("파일 쓰기 실패: $nakMsg")
                }
                offset += chunk.size
                // For an empty file the loop never runs: only CreateFile is sent, and progress
                // jumps straight to 1.
                emitProgress(offset.toLong(), bytes.size.toLong(), onProgress)
            }

            resetSessionsSafe()
            _progress.value = 1f
            log("DEBUG", "FTP 업로드 완료: $remotePath")
            FtpResult.Success(Unit)
        } catch (e: CancellationException) {
            sendResetSessionsNoAck()
            throw e
        } catch (e: Exception) {
            sendResetSessionsNoAck()
            FtpResult.Error("FTP 업로드 예외: ${e.message}")
        } finally {
            mutex.unlock()
        }
    }

    // List directory

    suspend fun listDirectory(remotePath: String): FtpResult<List<String>> = withContext(Dispatchers.IO) {
        if (!mutex.tryLock()) return@withContext busy()
        captureSessionVehicle()
        try {
            val results = mutableListOf<String>()
            // Counts directory entries, not bytes: each request asks to start after the entries
            // already received.
            var offset = 0

            clearStaleSessions()

            while (true) {
                val request = FtpRequest().apply {
                    this.opcode = 3 // ListDirectory
                    this.offset = offset.toLong()
                    fillPath(remotePath)
                }

                // A missing reply returns an error without a session reset.
                val response = sendAndAwaitAckRaw(request)
                    ?: return@withContext FtpResult.Error("ListDirectory 응답 없음")

                if (response.opcode == 129) {
                    // An EOF NAK is the normal end of the listing.
                    if (response.nakErrorCode == 6) break // EOF
                    return@withContext FtpResult.Error("디렉토리 목록 실패: ${response.nakErrorMessage}")
                }

                val entries = response.parseDirectoryEntries()
                results.addAll(entries)
                offset += entries.size
            }

            log("DEBUG", "FTP 디렉토리 목록: $remotePath (${results.size}개)")
            FtpResult.Success(results)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            FtpResult.Error("ListDirectory 예외: ${e.message}")
        } finally {
            mutex.unlock()
        }
    }

    // Sends a single RemoveFile request and does not reset sessions afterwards.
    suspend fun deleteFile(remotePath: String): FtpResult<Unit> = withContext(Dispatchers.IO) {
        if (!mutex.tryLock()) return@withContext busy()
        captureSessionVehicle()
        try {
            clearStaleSessions()
            val response = sendAndAwaitAck(8, remotePath) // RemoveFile
                ?: return@withContext FtpResult.Error("DeleteFile 응답 없음")
            if (response.opcode == 129) {
                return@withContext FtpResult.Error("파일 삭제 실패: ${response.nakErrorMessage}")
            }
            log("DEBUG", "FTP 파일 삭제 완료: $remotePath")
            FtpResult.Success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            FtpResult.Error("DeleteFile 예외: ${e.message}")
        } finally {
            mutex.unlock()
        }
    }

    suspend fun cancelOperation() {
        // Does not take the lock, so it runs alongside the active transfer and shares its seq
        // counter. It waits for no reply, so it never takes the transfer's packets from the
        // channel nor resets the counter from a reply.
        if (!mutex.isLocked) return
        // 진행 중인 세션 종료 요청, 실패는 무시
        try {
            // The terminate request is stamped like any other request, and the counter moves 2
            // ahead while the transfer keeps running.
            val request = FtpRequest().apply {
                opcode = 1 // TerminateSession
                seqNumber = expectedIncomingSeq + 1
            }
            expectedIncomingSeq += 2
            sendFtpMessage(request)
        } catch (_: Exception) {
        }
    }

    /** 요청한 opcode와 이번 seq에 대한 ACK/NAK 응답인지 판정. */
    private fun matchesAckReply(reqOpcode: Int, payloadSeq: Int, r: FtpRequest): Boolean {
        // Requires an ACK or NAK that echoes the request opcode and carries exactly the seq that
        // was stamped.
        return (r.opcode == 128 || r.opcode == 129) &&
                r.reqOpcode == reqOpcode &&
                r.seqNumber == payloadSeq
    }

    /** 경로를 채운 요청을 보내고 ACK/NAK를 기다린다. */
    private suspend fun sendAndAwaitAck(opcode: Int, remotePath: String): FtpRequest? {
        val request = FtpRequest().apply {
            this.opcode = opcode
            fillPath(remotePath)
        }
        return sendAndAwaitAckRaw(request)
    }

    /**
     * 요청을 보내고 맞는 응답을 기다린다. 타임아웃이면 [maxRetries]번까지 다시 보내고,
     * 끝내 응답이 없으면 null.
     */
    private suspend fun sendAndAwaitAckRaw(request: FtpRequest, maxRetries: Int = 3): FtpRequest? {
        // The seq is stamped once, before the retry loop, so every retry resends the same seq and
        // a reply to any attempt matches. Example: counter 4 sends seq 5 and waits for 6.
        val reqOpcode = request.opcode
        request.seqNumber = expectedIncomingSeq + 1
        expectedIncomingSeq += 2
        // Masked because replies carry only a 16-bit seq.
        val payloadSeq = expectedIncomingSeq and 0xFFFF

        // Sends maxRetries+1 times. With the defaults that is 4 sends, about 12 s before giving
        // up.
        repeat(maxRetries + 1) { attempt ->
            sendFtpMessage(request)

            val response = try {
                awaitPacket(ackTimeoutMs) { r ->
                    matchesAckReply(reqOpcode, payloadSeq, r)
                }
            } catch (_: TimeoutCancellationException) {
                null
            }

            if (response != null) {
                // Any matched reply resyncs the counter, even if it came after a retry.
                expectedIncomingSeq = response.seqNumber + 1
                return response
            }

            if (attempt < maxRetries) {
                log("WARN", "FTP 타임아웃 (opcode=$reqOpcode), 재시도 ${attempt + 1}/$maxRetries")
            }
        }
        // After every attempt has timed out, the counter stays at the stamped value.
        return null
    }

    private fun sendFtpMessage(request: FtpRequest) {
        // transaction 시작 시 캡처한 Vehicle
        val v = sessionVehicle

        val msg = msg_file_transfer_protocol()
        msg.sysid = gcsSysId()
        msg.isMavlink2 = true
        msg.target_network = 0
        // Target ids come from the snapshot if there is one, otherwise from the fallback
        // suppliers.
        msg.target_system = (v?.sysId ?: droneSysId()).toShort()
        msg.target_component = (v?.compId ?: droneCompId()).toShort()
        msg.payload = request.toPayload()

        // 세션 Vehicle이 살아 있으면 그 Vehicle로, 아니면 기본 전송 함수로 보낸다
        if (v != null && !v.isRetired) {
            sendPacketToVehicleFn(v, msg)
            return
        }

        sendPacketFn(msg)
    }

    // Session cleanup

    private suspend fun clearStaleSessions() {
        // At most two attempts, each one with a fresh seq.
        repeat(2) { attempt ->
            val resetReq = FtpRequest().apply {
                opcode = 2 // ResetSessions
                seqNumber = expectedIncomingSeq + 1
            }
            expectedIncomingSeq += 2
            // 이번 요청의 seq와 맞는 응답만 받는다
            val payloadSeq = expectedIncomingSeq and 0xFFFF
            sendFtpMessage(resetReq)

            val resetAck = try {
                awaitPacket(ackTimeoutMs) { r -> isStaleSessionReply(payloadSeq, r) }
            } catch (_: TimeoutCancellationException) {
                null
            }

            val isNak = resetAck?.opcode == 129
            if (resetAck != null) {
                if (isNak) {
                    log("WARN", "FTP 세션 정리 NAK: ${resetAck.nakErrorMessage} — 그대로 진행")
                }
                // The first matching reply ends cleanup; a NAK is only logged.
                return // reply 한 번이면 ACK든 NAK든 종료
            }
            if (attempt == 0) {
                log("WARN", "FTP 세션 정리 응답 없음, 한 번 다시 보냄")
            }
        }
        // After two timeouts the operation goes on anyway; stale-session cleanup never fails the
        // caller.
        log("WARN", "FTP 세션 정리 응답 없음 — 그대로 진행")
    }

    private suspend fun sendReadFile(sessionId: Int, offset: Long, chunkSize: Int): FtpRequest? {
        val request = FtpRequest().apply {
            this.session = sessionId
            this.opcode = 5 // ReadFile
            this.offset = offset
            this.size = chunkSize
        }
        return sendAndAwaitAckRaw(request)
    }

    // Fire-and-forget reset for failure paths: it advances the counter like any request and
    // swallows exceptions.
    private fun sendResetSessionsNoAck() {
        try {
            val resetReq = FtpRequest().apply {
                opcode = 2 // ResetSessions
                seqNumber = expectedIncomingSeq + 1
            }
            expectedIncomingSeq += 2
            sendFtpMessage(resetReq)
        } catch (e: Exception) {
        }
    }

    private suspend fun sendWriteFile(sessionId: Int, offset: Long, chunk: ByteArray): FtpRequest? {
        val request = FtpRequest().apply {
            this.session = sessionId
            this.opcode = 7 // WriteFile
            this.offset = offset
            this.size = chunk.size
            // Copies the chunk into the request's data buffer.
            chunk.copyInto(data)
        }
        return sendAndAwaitAckRaw(request)
    }

    /** ResetSessions를 보내고 한 번까지 재시도, 실패는 무시. */
    private suspend fun resetSessionsSafe() {
        try {
            val resetReq = FtpRequest().apply {
                opcode = 2 // ResetSessions
            }
            // maxRetries = 1 means two sends at most; a null result is ignored.
            sendAndAwaitAckRaw(resetReq, maxRetries = 1)
        } catch (_: Exception) {
            // ignore
        }
    }

    // Clears the counter without taking the mutex.
    fun resetState() {
        expectedIncomingSeq = 0
    }
}
