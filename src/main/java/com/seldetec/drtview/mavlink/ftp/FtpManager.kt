package com.seldetec.drtview.mavlink.ftp

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.CancellationException

/**
 * ArduPilot FTP 서버와 통신하는 클라이언트.
 */
class FtpManager(
    private val transmitter: MavlinkTransmitter,
    private val fetcher: MavlinkFetcher
) {

    // ── FTP 응답 채널 ─────────────────────────────────────────────────────────

    /**
     * 지정 경로 FTP 전용 응답 채널.
     * drainFtpChannel()에서 필터링된 FTP 응답만 전달됩니다.
     */
    private val _sendFtpMessageFrame = MutableSharedFlow<FtpMessage>(extraBufferCapacity = 32)
    val sendFtpMessageFrame: SharedFlow<FtpMessage> = _sendFtpMessageFrame

    private fun drainFtpChannel(channel: Channel<FtpMessage>) {
        while (true) {
            val next = channel.tryReceive().getOrNull() ?: break
            // Only messages with an ack type, a payload code in 0x80..0x9A, or code 58 are
            // forwarded; all others are logged and dropped.
            if (next.ackMessageType != null || next.payload.code in 0x80..0x9A || next.payload.code.toInt() == 58) {
                // tryEmit never suspends; if the 32-slot buffer is full because collectors lag,
                // the message is lost.
                _sendFtpMessageFrame.tryEmit(next)
            } else {
                Log.d(TAG, "[FTP] 채널 박스(누수 메시지) 최종 폐기됨: ${next.payload.code}")
            }
        }
    }

    // ── 상태 계측 ─────────────────────────────────────────────────────────────
    private val _progress = MutableStateFlow(0f)
    val progress: StateFlow<Float> = _progress

    private val _activeDownloadsCount = MutableStateFlow(0)
    val activeDownloadsCount: StateFlow<Int> = _activeDownloadsCount

    private val TAG = "FtpManager"
    private val mutex = Mutex()

    private val conditionFlow get() = fetcher.ftpConditionFlow

    // ── 업로드 ────────────────────────────────────────────────────────────────

    /**
     * 로컬 파일을 기체의 remotePath 경로로 업로드합니다.
     * 다른 FTP 작업이 진행 중이면 busy() 결과를 반환합니다.
     */
    suspend fun upload(
        localFile: File,
        remotePath: String,
        onProgress: ((Float) -> Unit)? = null
    ): FtpResult<String> = withContext(Dispatchers.IO) {
        if (!localFile.exists()) return@withContext FtpResult.Error("로컬 파일 없음")
        // tryLock makes a concurrent transfer return busy at once instead of waiting.
        if (!mutex.tryLock()) return@withContext busy()
        captureSessionVehicle()
        _progress.value = 0f
        try {
            val fileSize = localFile.length()
            clearStaleSessions()
            // 6 = CreateFile
            val createAck = sendAndAwaitAck(6, remotePath)
                ?: return@withContext FtpResult.Error("CreateFile 응답 없음")
            // 129 = NAK
            if (createAck.opcode == 129) {
                return@withContext FtpResult.Error("파일 생성 실패: ${createAck.nakErrorMessage}")
            }
            val session = createAck.session
            log("DEBUG", "FTP 업로드 시작: $remotePath (${fileSize}B)")
            var sent = 0L
            RandomAccessFile(localFile, "r").use { raf ->
                while (sent < fileSize) {
                    // 청크당 최대 239바이트
                    var chunkSize = (fileSize - sent).toInt()
                    if (chunkSize > 239) chunkSize = 239
                    val chunk = ByteArray(chunkSize)
                    // Each chunk is read from the same offset that sendWriteFile receives, so file
                    // position and request offset stay in step.
                    raf.seek(sent)
                    raf.readFully(chunk)
                    val writeAck = sendWriteFile(session, sent, chunk)
                    // A null reply or a NAK ends the upload after resetting sessions.
                    if (writeAck == null || writeAck.opcode == 129) {
                        resetSessionsSafe()
                        return@withContext FtpResult.Error("WriteFile 실패: ${writeAck?.nakErrorMessage ?: "응답 없음"}")
                    }
                    sent += chunkSize
                    emitProgress(sent, fileSize, onProgress)
                }
            }
            resetSessionsSafe()
            _progress.value = 1f
            log("DEBUG", "FTP 업로드 완료: $remotePath (${sent}B)")
            FtpResult.Success(remotePath)
        } catch (e: CancellationException) {
            resetSessionsSafe()
            throw e
        } catch (e: Exception) {
            resetSessionsSafe()
            FtpResult.Error("FTP 업로드 예외: ${e.message}")
        } finally {
            // Every return inside the try passes here, so the lock is always released; the early
            // returns above run before the lock is held or without it.
            mutex.unlock()
        }
    }

    // ── 업로드 세션/세션 관리 ─────────────────────────────────────────────────

    /**
     * 서버의 모든 세션을 초기화(ResetSessions)한 뒤
     * 수신 큐를 드레인(Drain)하여 남아 있는 세션 트래픽(Ack, Nak, BurstData 등)을 모두 비웁니다.
     */
    private suspend fun clearStaleSessions() {
        // 누적된 모든 세션을 강제 초기화
        runCatching { resetSessionsSafe() }
        // 약 500ms 동안 점진적으로 대기하며 남은 트래픽 정리
        repeat(5) {
            drainFtpChannel(conditionFlow)
            // Five passes 100 ms apart give roughly 500 ms for late traffic to arrive and be
            // drained.
            delay(100)
        }
    }
    /**
     * 기체가 연결된 경우 모든 ArduPilot FTP 통신 세션 종료(ResetSessions) 요청을 보냅니다.
     */
    fun closeFtpSessions() {
        if (!transmitter.isConnected) return // 끊긴 상태에서 쏘기 시도조차 하지 않음
        // Sends without waiting for a reply.
        val request = MavlinkPacketFactory.makeFtpPack(0, FtpOpcode.RESET_SESSIONS, sessionId = 0, size = 0, offset = 0)
        transmitter.sendData(request)
    }

    private suspend fun resetSessionsSafe(): Boolean = mutex.withLock {
        if (!transmitter.isConnected) return@withLock false // 접속이 끊긴 상태에서는 세션 삭제 시도를 하지 않음
        val reset = sendAndAwaitAck(FtpOpcode.RESET_SESSIONS, sessionId = 0, timeoutMs = 500L)
        // A NAK or a timeout both give false.
        reset != null && reset.opcode == FtpOpcode.ACK
    }
}
