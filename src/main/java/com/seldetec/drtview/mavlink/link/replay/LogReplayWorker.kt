/*
 * Replays a tlog file, in which each MAVLink frame is paired with an 8-byte capture timestamp, by
 * passing the frames to onData on a schedule set by those timestamps and scaled by playbackSpeed.
 * connectToLog opens the file through openFile and scans it for the first and last timestamps. It
 * then rewinds, and play/startPlayback claims ReplayGate and launches a tick coroutine on the
 * externally assigned scope. The tick loop, movePlayhead and the seek helpers all share the file
 * position, the Parser and the µs timing fields. Every state change goes through publish, and
 * scope must be set before play or startPlayback reports an error.
 */
package com.seldetec.drtview.mavlink.link.replay

import com.IxbeNex.Parser
import com.seldetec.drtview.mavlink.link.core.LinkConfiguration
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.telemetry2.DebugLog

/**
 * Plays back a .tlog file directly: every stored MAVLink message is forwarded through [onData] at
 * its original capture timestamp.
 *
 * The log file handle is created per-connection by the injected [openFile] — never at construction.
 * By default the file is opened through TlogSourceResolver.
 */
class LogReplayWorker(
    private val config: LinkConfiguration.LogReplay,
    private val onData: suspend (ByteArray) -> Unit,
    private val onConnected: () -> Unit,
    private val onDisconnected: () -> Unit,
    private val onError: (String) -> Unit,
    private val onState: (LogReplayState) -> Unit,
    private val openFile: (File) -> TlogSource = { file -> TlogSourceResolver.openOrThrow(file) },
) {

    // Assigned from outside; when it is null, startTickLoop returns false and playback cannot
    // start.
    @Volatile var scope: CoroutineScope? = null
    @Volatile private var connected = false
    @Volatile private var logFile: TlogSource? = null
    @Volatile private var state: LogReplayState = LogReplayState()

    // Replaced with a fresh Parser whenever the file position jumps (scan, rewind, seek), so
    // partial-frame state from the old position is not carried over.
    private var parser = Parser()          // MAVLink 프레이밍 파서
    @Volatile private var tickJob: Job? = null       // 메시지 제공(재생) 코루틴
    // Divides log-time waits, so 2.0 halves every gap; setPlaybackSpeed keeps it finite and
    // positive.
    private var playbackSpeed = 1.0

    // Timing state. *Us* = microseconds (capture timestamps are µs since epoch), *Ms* =
    // milliseconds (System time). Mixing these is the classic silent-divergence hazard, hence the
    // explicit suffixes.
    private var logStartTimeUs: Long = 0L
    private var logEndTimeUs: Long = 0L
    private var logDurationUs: Long = 0L
    private var logCurrentTimeUs: Long = 0L
    // Together with playbackStartLogTimeUs this maps log time to wall time: a frame is due at
    // playbackStartTimeMs + (its timestamp − playbackStartLogTimeUs) / 1000 / playbackSpeed.
    private var playbackStartTimeMs: Long = 0L  // memoized baseline (System time)
    private var playbackStartLogTimeUs: Long = 0L // memoizer for playback start time (capture time)

    val isConnected: Boolean get() = connected
    // True only while a tick coroutine exists and is active, so a paused or finished replay
    // reports false.
    val isPlaying: Boolean get() = tickJob?.isActive == true

    fun connectToLog(): Boolean {
        // Repeated calls while connected change nothing and report success.
        if (connected) {
            DebugLog.addEntry("WARN", "로그 재생 — 이미 연결돼 있다 (${config.name})")
            return true
        }
        // Replay is refused while any vehicle is connected.
        if (VehicleManager.activeVehicleFlow.value != null) {
            onError("로그를 재생하려면 먼저 모든 연결을 해제해야 한다")
            return false
        }
        // Any exception thrown while reading is caught there, the file is closed and the error is
        // reported.
        if (!loadLogFileGuarded()) {
            // The file could not be opened or is corrupt/empty — do NOT enter play().
            return false
        }
        connected = true
        onConnected()
        play()
        return true
    }

    fun disconnectFromLog() {
        if (!connected) {
            // Releasing even when not connected clears any claim this worker may still hold.
            ReplayGate.release(this)
            return
        }
        DebugLog.addEntry("INFO", "로그 재생 해제 — ${config.name}")
        // The tick job is cancelled before closeLogFile clears logFile; a loop that resumes
        // afterwards finds logFile null and returns.
        tickJob?.cancel(); tickJob = null
        ReplayGate.release(this)
        closeLogFile()
        connected = false
        publish(state.copy(playing = false))
        onDisconnected()
    }

    fun pause() {
        // Release the replay gate on pause, so a paused worker never blocks another replay claim.
        ReplayGate.release(this)
        tickJob?.cancel(); tickJob = null
        publish(state.copy(playing = false))
    }

    fun play() {
        // Without an open log this is a no-op.
        val file = logFile ?: return  // only valid while connected
        // At the end of the log, play rewinds to offset 0 and restarts from logStartTimeUs;
        // startPlayback then re-captures both baselines from that position.
        if (file.atEnd()) {
            try {
                file.seek(0L)
                parser = Parser()
                playbackStartTimeMs = 0L
                playbackStartLogTimeUs = 0L
                logCurrentTimeUs = logStartTimeUs
            } catch (e: Exception) {
                failPlayback("재생을 처음으로 되돌리다 로그를 읽지 못했다", e)
                return
            }
            publish(state.copy(atEnd = false))
        }
        startPlayback()
    }

    fun setPlaybackSpeed(playbackSpeed: Double) {
        // Rejects NaN, infinities, zero and negative values, so the division in the tick loop
        // never divides by zero or runs backwards.
        if (!playbackSpeed.isFinite() || playbackSpeed <= 0) {
            DebugLog.addEntry("WARN", "로그 재생 — 쓸 수 없는 배속을 거부한다: $playbackSpeed (${config.name})")
            return
        }
        this.playbackSpeed = playbackSpeed
        publish(state.copy(speed = playbackSpeed))
        // This also starts playback when the worker was paused, as long as a log is open.
        startPlayback()  // re-capture baseline so the speed change applies smoothly
    }

    fun movePlayhead(percent: Double) {
        try {
            val file = logFile ?: return
            // pause stops the loop and releases the gate; movePlayhead leaves playback paused.
            if (isPlaying) pause()

            // Two passes. Example: a 10,000,000-byte, 100 s log at 50% first seeks to byte
            // 5,000,000. If the next frame there is at 40 s, the error of 10,000,000 µs times 0.1
            // bytes/µs moves the position 1,000,000 bytes further from that frame's start.
            val percentFraction = percent.coerceIn(0.0, 100.0) / 100.0
            val targetBytePosition = (file.size * percentFraction).toLong()

            if (!file.seek(targetBytePosition)) {
                onError("재생 위치를 옮기지 못했다")
                return
            }

            // Zero means no complete frame was found before the end, so the playhead is placed at
            // the end of the log.
            logCurrentTimeUs = seekToNextMavlinkMessage().takeIf { it != 0L } ?: logEndTimeUs

            val timeElapsed = logCurrentTimeUs - logStartTimeUs
            val totalDuration = logDurationUs
            val totalSize = file.size.toDouble()
            // loadLogFile rejects logs whose last timestamp is not after the first, so
            // logDurationUs here is nonzero.
            val ratio = totalSize / totalDuration
            val targetError = ((percentFraction * totalDuration) - timeElapsed.toDouble()) * ratio
            val finalOffset = (targetError).toLong()

            // The correction is relative to the start of the frame found by the first pass; if
            // seek refuses the offset, the error is reported and the first-pass position is kept.
            if (!file.seek(file.position + finalOffset)) {
                onError("재생 위치를 옮기지 못했다")
                return
            }

            logCurrentTimeUs = seekToNextMavlinkMessage().takeIf { it != 0L } ?: logEndTimeUs
            val elapsedFromStartUs = logCurrentTimeUs - logStartTimeUs
            publish(
                state.copy(
                    percent = percentOf(elapsedFromStartUs.toDouble()),
                    positionSeconds = (logCurrentTimeUs - logStartTimeUs) / 1_000_000,
                    atEnd = false,
                )
            )
        } catch (e: Exception) {
            failPlayback("재생 위치를 옮기다 로그를 읽지 못했다", e)
        }
    }

    // Claims the replay gate and restarts the tick loop from the current log position.
    private fun startPlayback() {
        if (logFile == null) return
        // Claimed before the baselines are set; pause, disconnectFromLog and the failure branch
        // below all release it.
        ReplayGate.acquire(this)
        // From this wall-clock moment, log time logCurrentTimeUs is treated as "now".
        playbackStartTimeMs = System.currentTimeMillis()
        playbackStartLogTimeUs = logCurrentTimeUs
        if (!startTickLoop()) {
            // No scope to run the tick loop — do NOT strand the mutual-exclusion claim we just
            // took on a loop that will never run, which would block every subsequent play attempt.
            ReplayGate.release(this)
            onError("재생을 시작할 수 없다 — 재생 스레드가 없다")
            publish(state.copy(playing = false))
            return
        }
        publish(state.copy(playing = true))
    }

    // ─── File handling ─────────────────────────────────────────────────────

    private fun loadLogFileGuarded(): Boolean = try {
        loadLogFile()
    } catch (e: Exception) {
        closeLogFile()
        onError("로그 파일을 읽지 못했다 — '${config.logFilename}': ${e.message}")
        false
    }

    private fun loadLogFile(): Boolean {
        // Opening a second log is refused, and the one already open is closed as well.
        if (logFile != null) {
            // A log is already open — close it and refuse rather than replacing it.
            closeLogFile()
            onError("재생 중인 로그가 있는데 새 로그를 열려고 했다")
            return false
        }
        val logFilename = config.logFilename
        val source = try {
            // Errors from openFile are reported with the filename; later read errors propagate to
            // loadLogFileGuarded.
            openFile(File(logFilename))
        } catch (e: Exception) {
            onError("로그 파일을 열 수 없다 — '$logFilename': ${e.message}")
            return false
        }
        logFile = source

        // The first 8 bytes of the file are the first frame's timestamp; a shorter file yields 0.
        val startTimestamp = parseTimestamp(source.read(8))

        val lastTimestamp = findLastTimestamp()
        // A log with no complete frame gives last = 0, which is never above start when compared
        // unsigned, so it is rejected. A log whose first and last timestamps are equal is rejected
        // too.
        if (java.lang.Long.compareUnsigned(lastTimestamp, startTimestamp) <= 0) {
            closeLogFile()
            onError("로그 파일이 손상됐거나 비어 있다 — '$logFilename'")
            return false
        }
        logEndTimeUs = lastTimestamp
        logStartTimeUs = startTimestamp
        logDurationUs = lastTimestamp - startTimestamp
        logCurrentTimeUs = startTimestamp

        // findLastTimestamp leaves the position near the end, so the file is rewound and the
        // parser reset before playback reads it.
        source.seek(0L)
        parser = Parser()

        val percentValue = 0f
        publish(state.copy(
            percent = percentValue, positionSeconds = 0L,
            durationSeconds = logDurationUs / 1_000_000, atEnd = false,
        ))
        return true
    }

    private fun closeLogFile() {
        try { logFile?.close() }
        catch (e: Exception) { DebugLog.addEntry("WARN", "로그 파일 닫기 실패 — ${config.name}: ${e.message}") }
        // Cleared even when close throws, so later calls see no open log.
        logFile = null
    }

    // Scans the whole file and returns the timestamp of the last complete MAVLink message.
    private fun findLastTimestamp(): Long {
        val file = logFile ?: return 0L
        file.seek(0L)
        parser = Parser()
        var lastTimestamp = 0L

        // Each record is an 8-byte timestamp followed by frame bytes, fed to the parser until it
        // returns a message; a tail shorter than 8 bytes ends the scan.
        while (file.size - file.position >= 8L) {
            val timestamp = parseTimestamp(file.read(8))

            var messageComplete = false
            while (!messageComplete) {
                val byteValue = file.readByte()
                // A negative value from readByte means there is no more data.
                if (byteValue < 0) break
                messageComplete = parser.mavlink_parse_char(byteValue) != null
            }

            // A truncated final record is ignored, and the timestamp of the last complete frame is
            // used instead.
            if (!messageComplete) {
                if (lastTimestamp != 0L) {
                    DebugLog.addEntry("WARN", "로그 끝의 불완전한 바이트를 무시한다 — 마지막 완결 메시지의 시각을 쓴다 (${config.name})")
                } else {
                    DebugLog.addEntry("WARN", "로그에 완결된 MAVLink 메시지가 없다 (${config.name})")
                }
                return lastTimestamp
            }
            lastTimestamp = timestamp
        }
        return lastTimestamp
    }

    private fun seekToNextMavlinkMessage(): Long {
        val file = logFile ?: return 0L
        parser = Parser()
        // Stays −1 until a start byte is seen, so only a frame whose beginning was read in this
        // scan is accepted.
        var messageStartPosition = -1L

        while (true) {
            val byteValue = file.readByte()
            if (byteValue < 0) return 0L

            val msg = parser.mavlink_parse_char(byteValue)

            if (parser.gotStx()) {
                // readByte has already moved past the start byte, hence the −1.
                messageStartPosition = file.position - 1L
            }

            if (msg != null) {
                if (messageStartPosition != -1L) {
                    break
                }
            }
        }

        // The timestamp sits in the 8 bytes just before the start byte: a start at offset 1,000
        // means a timestamp at 992–999. After reading it, the position is back at the frame start,
        // so the tick loop re-reads that whole frame.
        val timestampStart = messageStartPosition - 8L
        if (!file.seek(timestampStart)) {
            DebugLog.addEntry("WARN", "로그 재생 — 다음 메시지로 이동하지 못했다 (${config.name})")
            return 0L
        }

        return parseTimestamp(file.read(8))
    }

    private fun failPlayback(context: String, cause: Exception) {
        onError("$context — '${config.logFilename}': ${cause.message}")
        // Closes the file, releases the gate, publishes playing = false and calls onDisconnected.
        disconnectFromLog()
    }

    private fun publish(next: LogReplayState) {
        // Each update is a copy of the last stored snapshot, so fields not named keep their
        // previous values.
        state = next
        onState(next)
    }

    // Percent of the log's duration for an elapsed-µs value, clamped to 0..100. While the duration
    // is unknown (0) the result is zero rather than Infinity/NaN.
    private fun percentOf(elapsedUs: Double): Float {
        // Example: 25,000,000 µs elapsed of a 100,000,000 µs log gives 25f.
        if (logDurationUs <= 0L) return 0f
        val ratio = elapsedUs / logDurationUs
        return (ratio * 100.0).toFloat().coerceIn(0f, 100f)
    }

    // ─── Playback loop ─────────────────────────────────────────────────────

    private fun startTickLoop(): Boolean {
        val scope = scope ?: return false
        // Cancels any earlier loop so that only one coroutine feeds onData.
        tickJob?.cancel()
        tickJob = scope.launch {
            try {
                val buffer = ByteArrayOutputStream()
                var nextTimestampUsByte = 0L
                var source: TlogSource? = null
                var messageSent = false
                while (true) {
                    val totalTimeToWait: Long
                    // messageSent is false on the first pass and after each delay, so the next
                    // frame is read and sent with no wait.
                    if (!messageSent) {
                        if (!isActive) return@launch
                        totalTimeToWait = 0L
                    } else {
                        val elapsedInLogUs = logCurrentTimeUs - logStartTimeUs
                        publish(state.copy(percent = percentOf(elapsedInLogUs.toDouble())))

                        // Non-null here, because messageSent becomes true only after source is
                        // assigned.
                        if (source!!.atEnd()) {
                            pause()
                            publish(state.copy(percent = 100f, atEnd = true))
                            return@launch
                        }

                        // Moves to the timestamp that readNextMavlinkMessage read after the frame
                        // just sent.
                        logCurrentTimeUs = nextTimestampUsByte
                        val currentTimeUs = System.currentTimeMillis()
                        // Example: 2,000,000 µs of log time past the baseline is 2000 ms, or 1000
                        // ms at speed 2.0. If 400 ms of wall time have passed, the wait is 600 ms.
                        // currentTimeUs holds System milliseconds.
                        val waitInLogTimeUs = (logCurrentTimeUs - playbackStartLogTimeUs) / 1_000L
                        val waitInActualTimeMs = (waitInLogTimeUs / playbackSpeed).toLong()
                        totalTimeToWait = playbackStartTimeMs + waitInActualTimeMs - currentTimeUs
                    }

                    // Waits below the threshold, including negative ones when playback is behind,
                    // send immediately, so a lagging replay catches up frame by frame.
                    if (totalTimeToWait < TICK_THRESHOLD_MS) {
                        source = logFile ?: return@launch
                        nextTimestampUsByte = readNextMavlinkMessage(buffer)
                        onData(buffer.toByteArray())
                        messageSent = true
                    } else {
                        // positionSeconds is published only before a sleep, not after every frame.
                        publish(state.copy(positionSeconds = (logCurrentTimeUs - logStartTimeUs) / 1_000_000))
                        delay(totalTimeToWait)
                        messageSent = false
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so that a cancellation from pause or disconnect is not reported as a
                // read failure.
                throw e
            } catch (e: Exception) {
                failPlayback("로그를 읽지 못했다", e)
            }
        }
        return true
    }

    private fun readNextMavlinkMessage(buffer: ByteArrayOutputStream): Long {
        // The buffer holds one frame at a time; it is also reset whenever the parser reports a
        // start-of-frame, which drops any bytes before it.
        buffer.reset()
        val file = logFile ?: return 0L
        var nextTimestampUsByte: Long
        while (true) {
            val byteValue = file.readByte()
            if (byteValue < 0) {
                // At end of data the bytes gathered so far are still sent, and the next pass
                // detects atEnd.
                nextTimestampUsByte = 0L
                break
            }

            val msg = parser.mavlink_parse_char(byteValue)

            if (parser.gotStx()) {
                buffer.reset()
            }

            buffer.write(byteValue)

            if (msg != null) {
                // The 8 bytes after a frame are the next frame's timestamp; they are returned so
                // the loop can schedule that frame.
                nextTimestampUsByte = parseTimestamp(file.read(8))
                break
            }
        }

        return nextTimestampUsByte
    }

    /**
     * 8바이트 캡처 타임스탬프(µs)를 읽는다. 빅엔디언으로 읽은 값이 현재 시각보다 뒤라면 리틀엔디언으로 보고
     * 바이트 순서를 뒤집는다. 8바이트보다 짧으면 0을 돌려준다.
     */
    internal fun parseTimestamp(bytes: ByteArray): Long = when {
        // A short read, such as at end of file, yields 0.
        bytes.size < 8 -> 0L
        else -> {
            // Current wall time converted to microseconds so it can be compared with capture
            // timestamps.
            val now = System.currentTimeMillis() * 1_000L

            // 1. Convert 8 bytes to u64 in Big-Endian
            var result = 0L
            // Bytes are folded most-significant first; for example, bytes 00 00 00 00 00 00 01 00
            // give 256.
            for (i in 0 until 8) {
                val byteVal = bytes[i].toLong() and 0xFF
                result = (result shl 8) or byteVal
            }

            // 2. Check against the current time (microseconds), compared as unsigned
            if (java.lang.Long.compareUnsigned(result, now) > 0) {
                // A value in the future is taken as little-endian
                java.lang.Long.reverseBytes(result)
            } else {
                // A value of 1 stored little-endian (01 then seven zeros) reads as 2^56, which is
                // above now, so it is byte-reversed back to 1.
                result
            }
        }
    }

    companion object {
        /**
         * Gaps shorter than this many milliseconds are sent without sleeping.
         */
        const val TICK_THRESHOLD_MS = 3L
        const val TIMESTAMP_BYTES = 8
    }
}
