/*
 * Lists the flight logs stored on the connected vehicle, and downloads or erases them over
 * MAVLink, publishing progress through StateFlows for the UI. A listing first uses
 * LOG_REQUEST_LIST and LOG_ENTRY replies, with bounded retries for missing ids. When that list is
 * missing or incomplete, it falls back to walking PX4_LOG_DIR over FTP. Downloads take entries
 * from the published list and fetch each one either by its FTP path or by LOG_REQUEST_DATA
 * packets, writing into a file obtained from a LogDownloadSink. Every operation first captures a
 * VehicleTxn and reserves the LogOperationGate, drops its result when that transaction becomes
 * invalid, and releases the gate when done; onVehicleSwapped cancels running jobs and clears all
 * published state.
 */
package com.seldetec.drtview.mavlink

import com.IxbeNex.common.msg_log_data
import com.IxbeNex.common.msg_log_entry
import com.IxbeNex.common.msg_log_erase
import com.IxbeNex.common.msg_log_request_data
import com.IxbeNex.common.msg_log_request_end
import com.IxbeNex.common.msg_log_request_list
import com.seldetec.drtview.data.LogDownloadState
import com.seldetec.drtview.data.ULogEntry
import com.seldetec.drtview.mavlink.ftp.FtpManager
import com.seldetec.drtview.mavlink.vehicle.VehicleTxn
import java.io.File
import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import util.Clock
import app.telemetry2.DebugLog
import com.seldetec.drtview.mavlink.LogDownloadManagerKt.contiguousRanges

/**
 * onNotice is invoked only for a download refused because the published list is stale; every other
 * outcome goes to DebugLog or the StateFlows.
 */
class LogDownloadManager(
    internal val mavlinkManager: MavlinkManagerCore,
    internal val onNotice: suspend (LogDownloadNotice) -> Unit,
) {
    /**
     * Passed to gate, and the class itself never assigns it.
     */
    private val _state = MutableStateFlow(LogDownloadState.IDLE)
    val state: StateFlow<LogDownloadState> = _state.asStateFlow()

    private val _entries = MutableStateFlow<List<ULogEntry>>(emptyList())
    val entries: StateFlow<List<ULogEntry>> = _entries.asStateFlow()

    /**
     * Set true only when a partial protocol list is published because the FTP fallback also
     * failed; it is cleared at every new listing, every erase and every vehicle swap.
     */
    private val _listIncomplete = MutableStateFlow(false)
    val listIncomplete: StateFlow<Boolean> = _listIncomplete.asStateFlow()

    /**
     * Fraction of the current file received so far; reset to 0 for each queued file and when the
     * queue ends.
     */
    internal val _downloadProgress = MutableStateFlow(0f)
    val downloadProgress: StateFlow<Float> = _downloadProgress.asStateFlow()

    /**
     * Bytes per second. It is smoothed during FTP downloads, or averaged over the whole transfer
     * when no sample was taken; protocol downloads never set it.
     */
    internal val _downloadSpeed = MutableStateFlow(0L)
    val downloadSpeed: StateFlow<Long> = _downloadSpeed.asStateFlow()

    /**
     * 1-based position of the file in progress; 0 before the first file and after a cancel or
     * swap.
     */
    internal val _queueIndex = MutableStateFlow(0)
    val queueIndex: StateFlow<Int> = _queueIndex.asStateFlow()

    internal val _queueTotal = MutableStateFlow(0)
    val queueTotal: StateFlow<Int> = _queueTotal.asStateFlow()

    internal val _currentFileName = MutableStateFlow("")
    val currentFileName: StateFlow<String> = _currentFileName.asStateFlow()

    /**
     * Null while a queue runs or after clearQueueResult; set in the queue's finally block, even
     * when the queue is canceled.
     */
    internal val _queueResult = MutableStateFlow<QueueResult?>(null)
    val queueResult: StateFlow<QueueResult?> = _queueResult.asStateFlow()

    internal val gate = LogOperationGate(_state)
    private var downloadJob: Job? = null
    private var listJob: Job? = null
    private var eraseJob: Job? = null
    /**
     * Transaction of the vehicle the published entries came from; startDownloadQueue refuses
     * downloads when it is null or no longer valid.
     */
    private var entriesGeneration: VehicleTxn? = null

    /**
     * complete is true when at least as many entries were collected as the vehicle reported.
     */
    private data class ProtocolListResult(val entries: List<ULogEntry>, val complete: Boolean)

    /**
     * Summary of one queue run. succeeded plus failed can be less than requested when canceled is
     * true; for example, 5 requested and canceled during the third file gives 2, 0, true.
     */
    data class QueueResult(
        val requested: Int,
        val succeeded: Int,
        val failed: Int,
        val canceled: Boolean,
    )

    // Collects LOG_ENTRY replies into [found]; returns the reported log count, or -1 if nothing answered.
    internal suspend fun collectLogEntries(
        txn: VehicleTxn,
        found: MutableMap<Int, ULogEntry>,
        range: IntRange?,
        sendRequest: () -> Unit,
    ): Int {
        /**
         * Holds the num_logs of the latest LOG_ENTRY from the target system. It stays -1 if none
         * arrived, which is how callers tell silence apart from an empty log store.
         */
        var total = -1
        coroutineScope {
            var received = 0
            // Started undispatched so the collector is already subscribed before sendRequest runs
            // below, and a reply that comes back immediately is not lost; it keeps collecting
            // until cancelled after the wait loops.
            val listener = launch(start = CoroutineStart.UNDISPATCHED) {
                mavlinkManager.messages.collect { msg ->
                    if (msg is msg_log_entry && msg.sysid == txn.targetSystem.toInt()) {
                        total = msg.num_logs
                        received++
                        if (msg.num_logs > 0 && (range == null || msg.id in range)) {
                            found[msg.id] = ULogEntry(msg.id, msg.size, msg.time_utc, msg.num_logs, null)
                        }
                    }
                }
            }
            sendRequest()
            // Wait for the first entry, then until entries stop arriving or the requested set is complete.
            var waited = 0L
            // Polls every ENTRY_POLL_MS for up to LIST_FIRST_ENTRY_TIMEOUT_MS, that is 60 polls of
            // 50 ms, for the first reply; with none, the loop below is skipped and total stays -1.
            while (received == 0 && waited < LIST_FIRST_ENTRY_TIMEOUT_MS) {
                delay(ENTRY_POLL_MS)
                waited += ENTRY_POLL_MS
            }
            var lastCount = received
            var silence = 0L
            // Ends once ENTRY_SILENCE_MS (1 s) pass without a new reply, or when done: every id of
            // the range is stored, or, without a range, the map holds total entries. An empty
            // store answers with total 0, so done is true at once.
            while (received > 0 && silence < ENTRY_SILENCE_MS) {
                val done = if (range != null) range.all { it in found } else found.size >= total
                if (done) break
                delay(ENTRY_POLL_MS)
                if (received != lastCount) {
                    lastCount = received
                    silence = 0L
                } else {
                    silence += ENTRY_POLL_MS
                }
            }
            listener.cancel()
        }
        return total
    }

    /**
     * Returns null when no LOG_ENTRY came back; otherwise it returns the entries found, highest id
     * first, with complete telling whether all reported ids arrived after up to two retry rounds.
     */
    private suspend fun refreshLogListViaProtocol(txn: VehicleTxn): ProtocolListResult? {
        val found = LinkedHashMap<Int, ULogEntry>()
        val total = collectLogEntries(txn, found, null) {
            // 0 to 0xFFFF asks for every log id.
            sendLogRequestList(txn, 0, 0xFFFF)
            DebugLog.addEntry("DEBUG", "로그 목록 요청 전송 (LOG 프로토콜)")
        }
        if (total < 0) {
            DebugLog.addEntry("DEBUG", "로그 목록 무응답 — 로그 0개이거나 프로토콜 미지원")
            return null
        }
        // Missing ids are re-requested range by range, bounded by an overall deadline.
        val deadline = Clock.nowMs() + LIST_TOTAL_DEADLINE_MS
        var timedOut = false
        // Attempt 1 was the full request above, so at most two retry rounds run. Each round
        // recomputes the missing ids in 0 until total; for example, total 6 with ids 0, 1 and 4
        // found leaves 2, 3 and 5 to re-request.
        for (attempt in 2..LIST_ATTEMPTS) {
            val missing = (0 until total).filter { it !in found.keys }
            if (missing.isEmpty()) break
            DebugLog.addEntry("WARN", "로그 목록 결손 — ${found.size}/$total (시도 $attempt/3)")
            // contiguousRanges turns the missing ids into ranges, each re-requested with its first
            // and last id; more than LIST_MAX_RETRY_RANGES of them ends the retries and leaves the
            // list incomplete.
            val ranges = contiguousRanges(missing)
            if (ranges.size > LIST_MAX_RETRY_RANGES) {
                DebugLog.addEntry("WARN", "결손 구간 ${ranges.size}개 — 재요청 상한(20) 초과, 중단")
                break
            }
            for (range in ranges) {
                val remaining = deadline - Clock.nowMs()
                if (remaining <= 0L) {
                    DebugLog.addEntry("WARN", "로그 목록 재요청 시간 초과 — 중단")
                    timedOut = true
                    break
                }
                // Limits one range's collect to the time left before the deadline; after a timeout
                // here, the check on the next range finds remaining at or below zero and stops.
                withTimeoutOrNull(remaining) {
                    collectLogEntries(txn, found, range.first..range.last) {
                        sendLogRequestList(txn, range.first, range.last)
                    }
                }
            }
            if (timedOut) break
        }
        // complete compares against the total from the latest reply; for example, 8 of 10 logs
        // WARN and sets complete false, which sends refreshLogList to the FTP fallback.
        val entries = found.values.sortedByDescending { it.id }
        val complete = entries.size >= total
        val level = if (complete) "INFO" else "WARN"
        DebugLog.addEntry(level, "로그 목록 (LOG 프로토콜) — ${entries.size}/${total}개")
        return ProtocolListResult(entries, complete)
    }

    /**
     * Builds seconds since the epoch in UTC from a directory name shaped YYYY-MM-DD and a file
     * name shaped hh_mm_ss.ulg; fewer than three parts or any non-numeric part gives 0.
     */
    private fun parseLogTimestamp(dirName: String, fileName: String): Long {
        return try {
            val dateParts = dirName.split("-")
            val timeParts = fileName.removeSuffix(".ulg").split("_")
            if (dateParts.size < 3 || timeParts.size < 3) return 0L
            val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            cal.set(dateParts[0].toInt(), dateParts[1].toInt() - 1, dateParts[2].toInt(),
                    timeParts[0].toInt(), timeParts[1].toInt(), timeParts[2].toInt())
            cal.set(Calendar.MILLISECOND, 0)
            // Divided by 1000 because ULogEntry.timeUtc is in seconds, which suggestedFileName
            // multiplies back.
            cal.timeInMillis / 1000
        } catch (_: Exception) { 0L }
    }

    /**
     * Returns null if the root listing or any directory listing fails, and an empty list when
     * there is no directory; otherwise it returns one entry per .ulg file, carrying its full FTP
     * path.
     */
    private suspend fun tryFtpLogList(): List<ULogEntry>? {
        val ftp = mavlinkManager.ftpManager
        val rootResult = ftp.listDirectory(PX4_LOG_DIR)
        val rootItems = when (rootResult) {
            is FtpManager.FtpResult.Success -> rootResult.data
            is FtpManager.FtpResult.Error -> return null
        }

        // Listing items are prefixed with D for directories and F for files. The prefix is
        // stripped and the . and .. entries are dropped before the directories are ordered with
        // getLogDirOrder.
        val dirNames = rootItems
            .filter { it.startsWith("D") }
            .map { it.substring(1) }
            .filter { it != "." && it != ".." }
            .sortedWith(LogDownloadManagerKt.getLogDirOrder())
        if (dirNames.isEmpty()) return emptyList()

        data class FtpLog(val timeUtc: Long, val ftpFullPath: String, val sizeBytes: Long)
        val allLogs = mutableListOf<FtpLog>()
        for (dirName in dirNames) {
            val fullDirPath = "$PX4_LOG_DIR/$dirName"
            val dirResult = ftp.listDirectory(fullDirPath)
            val dirItems = when (dirResult) {
                is FtpManager.FtpResult.Success -> dirResult.data
                is FtpManager.FtpResult.Error -> {
                    DebugLog.addEntry("WARN", "FTP 하위 디렉토리 조회 실패 — $fullDirPath")
                    return null
                }
            }
            val dirLogs = mutableListOf<FtpLog>()
            for (item in dirItems) {
                // Items without the F prefix, that is directories, are skipped.
                val prefixStripped = if (item.startsWith("F")) item.substring(1) else continue
                // Entries may be "name<TAB>size"; without a tab the size is unknown.
                val fileName: String
                val sizeBytes: Long
                val tabIdx = prefixStripped.indexOf('\t')
                if (tabIdx > 0) {
                    fileName = prefixStripped.substring(0, tabIdx)
                    // A size that is not a number becomes 0, which leaves the progress-based speed
                    // estimate in downloadViaFtp without samples.
                    sizeBytes = prefixStripped.substring(tabIdx + 1).toLongOrNull() ?: 0L
                } else {
                    fileName = prefixStripped
                    sizeBytes = 0L
                }
                // The extension test ignores case, so .ULG files are included.
                if (!fileName.endsWith(".ulg", ignoreCase = true)) continue
                val timestamp = parseLogTimestamp(dirName, fileName)
                dirLogs.add(FtpLog(timestamp, "$fullDirPath/$fileName", sizeBytes))
            }
            // Within one directory the newest timestamp comes first, and equal times are ordered
            // by path; directories keep the order chosen above.
            dirLogs.sortWith(compareByDescending<FtpLog> { it.timeUtc }.thenByDescending { it.ftpFullPath })
            allLogs.addAll(dirLogs)
        }
        // Ids are assigned in reverse of list position, so with 3 logs the first gets id 2 and the
        // last id 0; totalSlots is stored as every entry's log count.
        val totalSlots = allLogs.size
        return allLogs.mapIndexed { idx, log ->
            ULogEntry(totalSlots - 1 - idx, log.sizeBytes, log.timeUtc, totalSlots, log.ftpFullPath)
        }
    }

    /**
     * FTP-listed entries always go through FTP, whatever their size. A protocol entry of size 0
     * just produces an empty file without contacting the vehicle.
     */
    internal suspend fun downloadEntry(txn: VehicleTxn, entry: ULogEntry, file: File) {
        if (entry.ftpPath != null) {
            downloadViaFtp(entry.ftpPath, file, entry.size)
            return
        }
        if (entry.size <= 0L) {
            file.writeBytes(ByteArray(0))
            return
        }
        downloadViaProtocol(txn, entry.id, entry.size, file)
    }

    /**
     * Throws RuntimeException when the FTP transfer fails, so the queue counts the file as failed
     * and discards it.
     */
    private suspend fun downloadViaFtp(
        ftpPath: String,
        file: File,
        sizeBytes: Long,
    ) {
        val startMs = System.currentTimeMillis()
        var speedWindowMs = startMs
        var speedWindowBytes = 0L
        var smoothed = 0.0
        // Weight of the newest sample in the smoothed speed
        val alpha = 0.1
        val result = mavlinkManager.ftpManager.download(
            ftpPath,
            file.parentFile ?: File("."),
            file.name,
            onProgress = { fraction ->
                _downloadProgress.value = fraction
                val nowMs = System.currentTimeMillis()
                val received = (sizeBytes * fraction).toLong()
                val windowElapsed = nowMs - speedWindowMs
                val deltaBytes = received - speedWindowBytes
                if (windowElapsed >= DATA_TIMEOUT_MS && deltaBytes > 0) {
                    // received is estimated as sizeBytes times the reported fraction, so with
                    // sizeBytes 0 no sample is ever taken. A sample needs a window of at least
                    // DATA_TIMEOUT_MS with new bytes; for example, 50,000 bytes in 500 ms gives
                    // 100,000 B/s.
                    var instantSpeed = deltaBytes * 1000.0 / windowElapsed
                    if (smoothed != 0.0) {
                        // Exponential smoothing: the first sample is taken as is; after that, a
                        // smoothed 1,000 and a new 2,000 give 0.1 × 2,000 + 0.9 × 1,000 = 1,100.
                        instantSpeed = instantSpeed * alpha + (1 - alpha) * smoothed
                    }
                    smoothed = instantSpeed
                    _downloadSpeed.value = smoothed.toLong()
                    speedWindowMs = nowMs
                    speedWindowBytes = received
                }
            },
        )
        when (result) {
            is FtpManager.FtpResult.Success -> {
                // When no sample was taken, for example on a short transfer or an unknown size,
                // the speed is the whole-transfer average: 2,000,000 bytes in 4,000 ms gives
                // 500,000 B/s.
                if (smoothed == 0.0) {
                    val total = System.currentTimeMillis() - startMs
                    if (total > 0 && result.data.length() > 0) {
                        _downloadSpeed.value = result.data.length() * 1000 / total
                    }
                }
            }
            is FtpManager.FtpResult.Error ->
                throw RuntimeException("FTP 다운로드 실패: ${result.message}")
        }
    }

    companion object {
        /**
         * Payload bytes per LOG_DATA packet; one bin tracks one packet.
         */
        private const val LOG_DATA_LEN = 90
        /**
         * Maximum number of packets tracked per chunk.
         */
        private const val TABLE_BINS = 2048
        /**
         * Equals TABLE_BINS × LOG_DATA_LEN (2048 × 90), so a full chunk has exactly TABLE_BINS
         * bins.
         */
        private const val CHUNK_BYTES = 184_320L
        private const val ENTRY_POLL_MS = 50L
        private const val ENTRY_SILENCE_MS = 1000L
        /**
         * Also used as the minimum speed sampling window in downloadViaFtp.
         */
        const val DATA_TIMEOUT_MS = 500L
        private const val LIST_FIRST_ENTRY_TIMEOUT_MS = 3_000L
        private const val LIST_ATTEMPTS = 3
        private const val LIST_MAX_RETRY_RANGES = 20
        private const val LIST_TOTAL_DEADLINE_MS = 30_000L
        private const val PX4_LOG_DIR = "/fs/microsd/log"
    }

    /**
     * Downloads a log in chunks of CHUNK_BYTES, tracking each chunk's packets in a BooleanArray
     * and re-requesting from the first missing packet until the chunk is complete. Bytes are
     * written at their own offset, so packets may arrive in any order. LOG_REQUEST_END is sent
     * when the method ends, whether it succeeds or not.
     */
    internal suspend fun downloadViaProtocol(txn: VehicleTxn, logId: Int, sizeBytes: Long, file: File) {
        // Number of LOG_DATA packets covering the given chunk
        fun binsOf(size: Long, chunk: Int): Int =
            ((size - chunk * CHUNK_BYTES + LOG_DATA_LEN - 1) / LOG_DATA_LEN)
                .coerceAtMost(TABLE_BINS.toLong()).toInt()

        // Rounds up: 200,000 bytes gives 2 chunks. binsOf then gives 2,048 bins for chunk 0
        // (capped from 2,223) and 175 for chunk 1 (15,680 bytes left).
        val chunkCount = ((sizeBytes + CHUNK_BYTES - 1) / CHUNK_BYTES).toInt()
        // Unlimited, so trySend from the listener never drops a packet while the writer is busy.
        val incoming = Channel<msg_log_data>(Channel.UNLIMITED)

        coroutineScope {
            // Subscribed before the first request so early packets reach the channel; it keeps
            // only this log id from the target system.
            val listener = launch(start = CoroutineStart.UNDISPATCHED) {
                mavlinkManager.messages.collect { msg ->
                    if (msg is msg_log_data && msg.id == logId && msg.sysid == txn.targetSystem.toInt()) {
                        incoming.trySend(msg)
                    }
                }
            }
            try {
                RandomAccessFile(file, "rw").use { raf ->
                    var written = 0L
                    for (chunk in 0 until chunkCount) {
                        val chunkStart = chunk * CHUNK_BYTES
                        val received = BooleanArray(binsOf(sizeBytes, chunk))
                        while (true) {
                            val firstMissing = received.indexOfFirst { !it }
                            if (firstMissing < 0) break
                            // Request everything from the first missing packet to the end of the chunk
                            val requestOffset = chunkStart + firstMissing.toLong() * LOG_DATA_LEN
                            val request = msg_log_request_data().apply {
                                target_system = txn.targetSystem
                                target_component = txn.targetComponent
                                id = logId
                                ofs = requestOffset
                                // count is capped by the file's remaining bytes; for chunk 1 above
                                // from bin 0, that is min(15,680, 175 × 90 = 15,750) = 15,680.
                                count = minOf(
                                    sizeBytes - requestOffset,
                                    (received.size - firstMissing).toLong() * LOG_DATA_LEN,
                                )
                            }
                            mavlinkManager.sendPacket(txn.vehicle, request.pack())
                            while (true) {
                                // A DATA_TIMEOUT_MS gap without packets ends this pass, and the
                                // outer loop re-requests from the first bin still missing.
                                val msg = withTimeoutOrNull(DATA_TIMEOUT_MS) { incoming.receive() } ?: break
                                // Packets from an earlier chunk, beyond this chunk's bins, or
                                // already received are ignored, so duplicates neither rewrite the
                                // file nor inflate written.
                                if (msg.ofs < chunkStart) continue
                                val bin = ((msg.ofs - chunkStart) / LOG_DATA_LEN).toInt()
                                if (bin >= received.size || received[bin]) continue
                                // Writes no more than the payload array holds, even if count
                                // claims more.
                                val count = minOf(msg.count.toInt(), msg.data.size)
                                raf.seek(msg.ofs)
                                raf.write(ByteArray(count) { msg.data[it].toByte() })
                                received[bin] = true
                                written += count
                                _downloadProgress.value = written.toFloat() / sizeBytes
                                if (received.all { it }) break
                            }
                        }
                    }
                }
            } finally {
                // In finally so the vehicle's log transfer is ended after success, failure or
                // cancellation; the listener and channel are closed as well.
                sendLogRequestEnd(txn)
                listener.cancel()
                incoming.close()
            }
        }
    }

    /**
     * Listing runs in the caller's coroutine; its Job is stored so cancelCurrentOperation and
     * onVehicleSwapped can cancel it.
     */
    suspend fun refreshLogList() {
        val txn = VehicleTxn.begin(mavlinkManager)
        if (txn == null) {
            DebugLog.addEntry("WARN", "로그 목록 불가 — 활성 기체 없음")
            return
        }
        val gen = gate.reserve(LogDownloadState.LISTING)
        if (gen == null) {
            DebugLog.addEntry("WARN", "로그 목록 요청 무시 — 이미 작업 중")
            return
        }
        listJob = coroutineContext[Job]
        try {
            // The old list is cleared, with no owning transaction, before any request is sent, so
            // downloads are refused while the listing runs.
            publishEntries(emptyList(), null)
            _listIncomplete.value = false
            val proto = refreshLogListViaProtocol(txn)
            // If the vehicle changed during the request, the results are dropped and the cleared
            // list stays.
            if (!txn.isValid) {
                DebugLog.addEntry("WARN", "로그 목록 폐기 — 기체 전환/교체")
                return
            }
            if (proto != null && proto.complete) {
                publishEntries(proto.entries, txn)
                return
            }
            DebugLog.addEntry("DEBUG", "FTP 탐색으로 폴백 — 프로토콜 결과 불완전")
            val ftpEntries = tryFtpLogList()
            if (!txn.isValid) {
                DebugLog.addEntry("WARN", "로그 목록 폐기 — 기체 전환/교체(FTP 후)")
                return
            }
            when {
                // An FTP result wins even when it is empty. A partial protocol list is shown only
                // when FTP failed, and it is flagged through listIncomplete.
                ftpEntries != null -> {
                    publishEntries(ftpEntries, txn)
                    DebugLog.addEntry("INFO", "FTP 로그 목록 완료 — ${ftpEntries.size}개")
                }
                proto != null && proto.entries.isNotEmpty() -> {
                    publishEntries(proto.entries, txn)
                    _listIncomplete.value = true
                    DebugLog.addEntry("WARN", "부분 목록만 표시 — FTP 폴백 실패 (${proto.entries.size}개)")
                }
                else -> DebugLog.addEntry("ERROR", "로그 목록 실패 — 프로토콜·FTP 모두 응답 없음")
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops; the finally block still releases
            // the gate.
            if (e is CancellationException) throw e
            DebugLog.addEntry("ERROR", "로그 목록 실패: ${e.message}")
        } finally {
            listJob = null
            gate.release(gen)
        }
    }

    /**
     * Downloads the chosen ids in the order of the published list, not the order of ids.
     * Duplicates collapse in the set, and ids absent from the list are ignored. Returns at once:
     * the work runs on Dispatchers.IO in scope, and its job releases the gate when it completes.
     */
    fun startDownloadQueue(ids: List<Int>, sink: LogDownloadSink, scope: CoroutineScope) {
        val generation = entriesGeneration
        // Only a list published with a still-valid transaction is accepted; this is the one path
        // that reports through onNotice.
        if (generation == null || !generation.isValid) {
            DebugLog.addEntry("WARN", "로그 다운로드 거부 — 목록이 현재 기체 것이 아님")
            scope.launch { onNotice(LogDownloadNotice.StaleList) }
            return
        }
        val idSet = ids.toSet()
        val toDownload = _entries.value.filter { it.id in idSet }
        if (toDownload.isEmpty()) {
            DebugLog.addEntry("WARN", "로그 다운로드 요청 무시 — 선택 항목이 현재 목록에 없음")
            return
        }
        val txn = VehicleTxn.begin(mavlinkManager)
        if (txn == null) {
            DebugLog.addEntry("WARN", "로그 다운로드 불가 — 활성 기체 없음")
            return
        }
        val gen = gate.reserve(LogDownloadState.DOWNLOADING)
        if (gen == null) {
            DebugLog.addEntry("WARN", "로그 다운로드 요청 무시 — 이미 작업 중")
            return
        }
        // Resets the progress flows before the job starts, so observers never see the previous
        // queue's values.
        _queueResult.value = null
        _queueTotal.value = toDownload.size
        _queueIndex.value = 0
        _currentFileName.value = ""
        _downloadProgress.value = 0f
        _downloadSpeed.value = 0L
        val job = scope.launch(Dispatchers.IO) {
            var success = 0
            var failed = 0
            var canceled = false
            try {
                for ((index, entry) in toDownload.withIndex()) {
                    _queueIndex.value = index + 1
                    _currentFileName.value = suggestedFileName(entry)
                    _downloadProgress.value = 0f
                    _downloadSpeed.value = 0L
                    val f = try {
                        // A file that cannot be opened counts as failed, and the queue moves on to
                        // the next entry.
                        sink.open(suggestedFileName(entry))
                    } catch (e: Exception) {
                        failed++
                        DebugLog.addEntry("INFO", "로그 파일명 해석 불가로 다운로드 생략 — ${e.message}")
                        continue
                    }
                    try {
                        downloadEntry(txn, entry, f.workFile)
                        // A vehicle change during the transfer makes the file unreliable, so it is
                        // discarded rather than committed.
                        if (!txn.isValid) {
                            failed++
                            DebugLog.addEntry("WARN", "로그 다운로드 폐기 — 기체 전환/교체로 내용 불완전")
                            f.discard()
                        } else {
                            f.commit()
                            success++
                        }
                    } catch (e: CancellationException) {
                        // On cancellation the partial file is discarded before the cancel
                        // propagates to the outer catch.
                        f.discard()
                        throw e
                    } catch (e: Exception) {
                        failed++
                        f.discard()
                        DebugLog.addEntry("ERROR", "로그 다운로드 실패 — id=${entry.id}: ${e.message}")
                    }
                }
                if (success > 0) DebugLog.addEntry("INFO", "로그 다운로드 완료 — ${success}개 저장")
            } catch (e: CancellationException) {
                // Marks the result canceled; succeeded and failed keep the counts reached so far.
                canceled = true
                throw e
            } finally {
                val result = QueueResult(toDownload.size, success, failed, canceled)
                // The job may already be cancelled here. NonCancellable lets this withContext run
                // instead of throwing, so the result is still published.
                withContext(NonCancellable) {
                    _queueResult.value = result
                }
                _downloadProgress.value = 0f
                _downloadSpeed.value = 0L
            }
        }
        downloadJob = job
        // Runs on any completion, including failure and cancellation, so the gate is freed however
        // the job ends.
        job.invokeOnCompletion { gate.release(gen) }
    }

    /**
     * Cancels the listing and download jobs but not an erase. Unlike onVehicleSwapped, it keeps
     * the published list and queueResult.
     */
    fun cancelCurrentOperation() {
        downloadJob?.cancel()
        downloadJob = null
        listJob?.cancel()
        listJob = null
        // cancelToIdle is given the two states whose jobs this method cancels.
        gate.cancelToIdle(LogDownloadState.DOWNLOADING, LogDownloadState.LISTING)
        _queueIndex.value = 0
        _queueTotal.value = 0
        _currentFileName.value = ""
        _downloadProgress.value = 0f
        _downloadSpeed.value = 0L
    }

    /**
     * Sends LOG_ERASE without waiting for an acknowledgement; after 1 s the local list is cleared
     * regardless of what the vehicle did. A busy gate makes it return silently.
     */
    suspend fun eraseAllLogs() {
        val txn = VehicleTxn.begin(mavlinkManager)
        if (txn == null) {
            DebugLog.addEntry("WARN", "로그 삭제 불가 — 활성 기체 없음")
            return
        }
        val gen = gate.reserve(LogDownloadState.ERASING)
        if (gen == null) return
        eraseJob = coroutineContext[Job]
        try {
            val packet = msg_log_erase().apply {
                target_system = txn.targetSystem
                target_component = txn.targetComponent
            }
            mavlinkManager.sendPacket(txn.vehicle, packet.pack())
            DebugLog.addEntry("INFO", "로그 전체 삭제 요청 전송")
            delay(1000)
            // Clearing also unbinds the list from the transaction, so a download picked from the
            // old list is refused.
            publishEntries(emptyList(), null)
            _listIncomplete.value = false
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            DebugLog.addEntry("ERROR", "로그 삭제 실패: ${e.message}")
        } finally {
            eraseJob = null
            gate.release(gen)
        }
    }

    fun clearQueueResult() {
        _queueResult.value = null
    }

    /**
     * FTP entries keep their own file name, or log_<id>.ulg when the path ends in a slash.
     * Protocol entries become log_<id>_<y-M-d-HH-mm-ss>.ulg in zone, with UnknownDate for years
     * before 2010, such as timeUtc 0.
     */
    fun suggestedFileName(entry: ULogEntry, zone: TimeZone = TimeZone.getDefault()): String {
        if (entry.ftpPath != null) {
            val name = entry.ftpPath.substringAfterLast('/')
            return name.ifEmpty { "log_${entry.id}.ulg" }
        }
        val cal = Calendar.getInstance(zone).apply { timeInMillis = entry.timeUtc * 1000L }
        val dateStr = if (cal.get(Calendar.YEAR) >= 2010) {
            SimpleDateFormat("yyyy-M-d-HH-mm-ss", Locale.US)
                .apply { timeZone = zone }
                .format(cal.time)
        } else "UnknownDate"
        return "log_${entry.id}_$dateStr.ulg"
    }

    /**
     * start and end are log ids; refreshLogListViaProtocol uses 0 to 0xFFFF for the full list and
     * a missing range's bounds for retries.
     */
    internal fun sendLogRequestList(txn: VehicleTxn, start: Int, end: Int) {
        val packet = msg_log_request_list().apply {
            target_system = txn.targetSystem
            target_component = txn.targetComponent
            this.start = start
            this.end = end
        }
        mavlinkManager.sendPacket(txn.vehicle, packet.pack())
    }

    internal fun sendLogRequestEnd(txn: VehicleTxn) {
        val packet = msg_log_request_end().apply {
            target_system = txn.targetSystem
            target_component = txn.targetComponent
        }
        mavlinkManager.sendPacket(txn.vehicle, packet.pack())
    }

    /**
     * Invalidates the gate first, then cancels every running job, including an erase. It also
     * clears all published state, the list and queueResult included.
     */
    fun onVehicleSwapped() {
        gate.invalidateAndReset()
        downloadJob?.cancel()
        downloadJob = null
        listJob?.cancel()
        listJob = null
        eraseJob?.cancel()
        eraseJob = null
        publishEntries(emptyList(), null)
        _listIncomplete.value = false
        _queueIndex.value = 0
        _queueTotal.value = 0
        _currentFileName.value = ""
        _downloadProgress.value = 0f
        _downloadSpeed.value = 0L
        _queueResult.value = null
    }

    /**
     * Handled exactly as a vehicle swap.
     */
    fun onManagerReplaced() = onVehicleSwapped()

    // Remembers which vehicle transaction the published list belongs to.
    internal fun publishEntries(list: List<ULogEntry>, txn: VehicleTxn?) {
        _entries.value = list
        entriesGeneration = txn
    }
}
