/*
 * Records incoming and outgoing MAVLink frames into one encrypted temporary file per session, then
 * moves each finished session into saveDir or deletes it. Callers enqueue frame tasks under lock,
 * and a single writer thread drains writeQueue. For each frame it appends a timestamped record,
 * flushes chunks, refreshes a temporary meta file, and closes the session after autopilot silence.
 * A CloseTask, or a write failure, runs finishSession, which hands a ClosedSession to the single
 * archive thread. Under saveLock, the archive thread decrypts non-DRT sessions to plaintext or
 * moves the encrypted file, then applies the size limit. At start-up, temporary files left by an
 * earlier run are recovered into saveDir under the same saveLock.
 */
package com.seldetec.drtview.mavlink.protocol

import com.IxbeNex.MAVLinkPacket
import com.IxbeNex.common.msg_param_value
import com.IxbeNex.minimal.msg_heartbeat
import com.seldetec.drtview.mavlink.MavParamType
import com.seldetec.drtview.mavlink.MavParameter
import com.seldetec.drtview.mavlink.link.core.LinkInterface
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import app.telemetry2.DebugLog
import java.io.BufferedInputStream
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * MAVLink 프레임을 임시 파일에 암호화해 기록하고, 세션이 끝나면 보관 폴더([saveDir])로 옮긴다.
 * 디스크 쓰기는 전용 writer 스레드가, 보관은 archive 스레드가 맡는다.
 */
object TelemetryLogger {

    /**
     * Bounds how long the shutdown hook and closeDetached wait for the most recent archive job.
     */
    private const val ARCHIVE_DRAIN_TIMEOUT_MS = 10_000L
    /**
     * Frames with this compid that do not come from GCS_SYS_ID count as autopilot frames, which
     * drive silence detection and the minimum-length check.
     */
    private const val AUTOPILOT_COMP_ID = 1
    /**
     * Once this much time has passed since the last flush, a pending chunk is flushed even if it
     * is not full. The check runs after every writer poll.
     */
    private const val CHUNK_FLUSH_MS = 250L
    /**
     * Bounds how long stop(wait = true) waits on a session's finishLatch before returning and
     * leaving the writer to finish alone.
     */
    private const val CLOSE_DRAIN_TIMEOUT_MS = 10_000L
    /**
     * If a vehicle sends a parameter whose name starts with this prefix, its session counts as
     * DRT. DRT sessions stay encrypted in the archive, and all others are decrypted to plaintext.
     */
    private const val DRT_PARAM_NAME_PREFIX = "DRT_"
    /**
     * Frames from this sysid are recorded, but they are never counted as autopilot frames.
     */
    private const val GCS_SYS_ID = 255
    /**
     * Extension used for temporary files, archive names and every directory filter, so all of them
     * must agree on it.
     */
    private const val LOG_EXT = "mavlink"

    /** 보관 폴더 로그 옆에 두는 메타 파일 접미사. */
    const val META_SUFFIX = ".meta.json"
    /**
     * The metrics flow is republished every 31st written frame, on each drop, and when a session
     * opens.
     */
    private const val METRICS_PUBLISH_EVERY = 31
    /**
     * A session that was never armed is archived only if its autopilot span reaches this value.
     * For example, an unarmed span of 9 000 ms means the file is deleted.
     */
    private const val MIN_UNARMED_SESSION_MS = 10_000L

    // PARAM_VALUE 페이로드에서 param_id 가 시작하는 바이트 위치
    private const val PARAM_ID_OFFSET = 8
    /**
     * Marks in-progress copies, decryptions and meta writes. deletePartialArchives removes any
     * left in saveDir before recovery runs.
     */
    private const val PARTIAL_SUFFIX = ".part"
    /**
     * Caps the queuedFrames counter, not the LinkedBlockingQueue itself. A bulk task occupies one
     * slot, however many frames it holds.
     */
    private const val QUEUE_CAPACITY = 256

    /** 업로드 완료 표시 파일 접미사. */
    const val SENT_SUFFIX = ".sent"
    /**
     * Default for silenceCloseMs.
     */
    private const val SILENCE_CLOSE_MS = 30_000L

    // 캐시된 파라미터로 합성한 PARAM_VALUE 프레임의 compid
    private const val SYNTHETIC_PARAM_COMP_ID = 155
    /**
     * Minimum gap between rewrites of a running session's temporary meta file.
     */
    private const val TEMP_META_INTERVAL_MS = 10_000L
    /**
     * createTempFile prefix. Any file in tmpdir with this prefix and LOG_EXT is treated as a lost
     * log by tempLogFiles.
     */
    private const val TEMP_PREFIX = "FlightData"

    /**
     * Set only while an archive job runs on the archive thread. archiveToSaveDir and
     * revertToPlaintextIfNeeded read the ClosedSession from it and store the final destination in
     * it.
     */
    @Volatile private var archiveContext: ArchiveContext? = null

    /**
     * Called on the writer thread for periodic temporary meta and again in finishSession. Its
     * exceptions are caught, and when it is null no meta is written.
     */
    @Volatile var archiveMetaProvider: ((ArchivedSession) -> SessionMeta)? = null

    /**
     * Guarded by submitLock. The executor runs jobs one at a time in order, so waiting for this
     * latest future also covers every earlier job.
     */
    private var lastArchive: Future<*>? = null

    /**
     * Read by awaitLastSessionFinished. It is set both when a close is queued and when
     * finishSession runs.
     */
    @Volatile private var lastClosedSession: LogSession? = null

    /** 보관 성공 통지. */
    @Volatile var onArchived: ((File) -> Unit)? = null

    /** 신호 두절로 닫힌 세션이 다시 시작될 때의 통지. */
    @Volatile var onSessionResumed: (() -> Unit)? = null

    /**
     * Invoked at the end of every recordLocked, while lock is still held.
     */
    internal var recordBarrier: (() -> Unit)? = null

    /**
     * Guarded by lock. It is set when silence closes a session and consumed by the next successful
     * start(), which then reports a resume.
     */
    private var resumePending = false

    /** 보관 상한(바이트). null이면 적용하지 않는다. */
    @Volatile var saveDirLimitBytes: Long? = null

    /**
     * Written only under lock. Fast paths read it without the lock and recheck it after taking the
     * lock.
     */
    @Volatile private var session: LogSession? = null

    /**
     * While true, no frames are recorded, start() refuses to open a session, and silence closing
     * is skipped. An open session stays open.
     */
    @Volatile private var suspendedForReplay = false

    /** writer 스레드가 마지막으로 쓴 세션 — 청크 flush 대상. */
    @Volatile private var writerSession: LogSession? = null

    // 로그 세션을 시작시키는 메시지 ID (0 = HEARTBEAT)
    private val LOG_START_MSG_IDS = setOf(0, 234, 235)

    /**
     * Guards session, resumePending and cachedParamVehicles, and makes enqueue ordering match
     * recording order.
     */
    private val lock = Any()

    /** 보관·회수 작업을 한 줄로 세우는 락. */
    private val saveLock = Any()

    // DRT_ 파라미터를 보낸 적 있는 sysid — 프로세스가 살아 있는 동안 유지
    private val knownDrtSysIds = BooleanArray(256)

    /**
     * FIFO order means a session's CloseTask is processed after every frame enqueued for it before
     * the close.
     */
    private val writeQueue = LinkedBlockingQueue<WriteTask>()
    /**
     * Counts pending frame and bulk tasks only: it is incremented at enqueue and decremented after
     * the write. CloseTasks are not counted.
     */
    private val queuedFrames = AtomicInteger(0)

    /**
     * Started when the object is first initialized. As a daemon thread it never blocks JVM exit,
     * so the shutdown hook does the draining.
     */
    private val writerThread: Thread = Thread({ writerLoop() }, "tlog-writer").apply {
        isDaemon = true
        start()
    }

    /**
     * A single daemon thread, so archive jobs run strictly in submission order.
     */
    private val archiveExecutor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "tlog-archive").apply { isDaemon = true }
    }

    /**
     * Makes submitting a job and updating lastArchive one step, so awaitArchivesIdle always sees
     * the newest future.
     */
    private val submitLock = Any()

    @Volatile private var enabled = true

    /**
     * When false, sessions that were never armed are deleted instead of archived.
     */
    @Volatile private var saveNotArmed = true

    /**
     * Gives one-second resolution; uniqueDest adds a counter when names collide.
     */
    private val timestampFormat = SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.US)

    @Volatile var saveDir: File = File(System.getProperty("user.home") ?: ".", ".drtview/telemetry")

    private val _metrics = MutableStateFlow(Metrics())
    val metrics: StateFlow<Metrics> = _metrics.asStateFlow()

    private val _lastArchivedAtMs = MutableStateFlow(0L)
    val lastArchivedAtMs: StateFlow<Long> = _lastArchivedAtMs.asStateFlow()

    /**
     * On JVM exit, closes any open session and waits for its close, then waits for the archive
     * job. Failures are swallowed so the exit is not disturbed.
     */
    init {
        Runtime.getRuntime().addShutdownHook(Thread {
            try { stop() } catch (_: Throwable) {}
            try { awaitArchivesIdle(ARCHIVE_DRAIN_TIMEOUT_MS) } catch (_: Throwable) {}
        })
    }

    /**
     * Sequence for synthesized PARAM_VALUE frames, wrapped to 0..255 at use.
     */
    private val syntheticSeq = AtomicInteger(0)

    /**
     * True when JUnit is on the classpath. start() then never opens a session by itself.
     */
    @Volatile internal var runningUnitTests: Boolean = runCatching { Class.forName("org.junit.Test") }.isSuccess

    /**
     * Opens the new temporary file in append mode.
     */
    internal var streamFactory: (File) -> OutputStream = { file -> FileOutputStream(file, true) }

    /**
     * Used for autopilot timing, silence checks, temporary meta timing and openedNs. Write and
     * flush latency use System.nanoTime directly.
     */
    internal var nanoTimeSource: () -> Long = { System.nanoTime() }

    internal var silenceCloseMs = SILENCE_CLOSE_MS

    internal var minUnarmedSessionMs = MIN_UNARMED_SESSION_MS

    /**
     * Byte form of the prefix, compared byte by byte against the PARAM_VALUE payload.
     */
    private val DRT_PARAM_PREFIX = DRT_PARAM_NAME_PREFIX.toByteArray(Charsets.UTF_8)

    /**
     * Touched only on the writer thread, and shared across sessions.
     */
    private var lastChunkFlushNs = System.nanoTime()

    internal var archiveAction: (File, Boolean) -> Unit = { file, archive -> archiveToSaveDir(file, archive) }

    internal var renameAction: (File, File) -> Boolean = { from, to -> from.renameTo(to) }

    /**
     * Decrypts source into target with the session's file key. The returned count must be above
     * zero for the plaintext copy to be kept.
     */
    internal var revertAction: (File, File, ByteArray) -> Long = { source, target, key ->
        BufferedInputStream(FileInputStream(source), 8192).use { input ->
            FileOutputStream(target).use { output ->
                TlogCrypto.decryptStreaming(input, key, output)
            }
        }
    }

    /** 회수한 임시 메타를 보관 메타로 옮길 때 벗겨 내는 식별자 키. */
    private val IDENTIFIER_KEYS = setOf("smart_serial", "drone_uid")

    /**
     * Exposes the same monitor as lock, so holders block recording and session changes.
     */
    internal val recordLock: Any get() = lock

    internal val isSuspendedForReplay: Boolean get() = suspendedForReplay

    /**
     * Read on every access, so it follows changes to the java.io.tmpdir property.
     */
    private val tempDir: File get() = File(System.getProperty("java.io.tmpdir") ?: ".")

    /**
     * Disabling closes the current session and waits for it. Re-enabling opens nothing until the
     * next start message arrives.
     */
    fun setEnabled(enabled: Boolean) {
        if (this.enabled != enabled) {
            this.enabled = enabled
            if (!enabled) stop()
        }
    }

    fun setSaveNotArmed(saveNotArmed: Boolean) {
        this.saveNotArmed = saveNotArmed
    }

    fun suspendLogForReplay(suspended: Boolean) {
        suspendedForReplay = suspended
    }

    /**
     * Lets callers run work that must not overlap archiving or recovery.
     */
    internal fun <T> withSaveLock(block: () -> T): T = synchronized(saveLock) { block() }

    // ── 기록 ─────────────────────────────────────────────

    fun logReceivedPacket(link: LinkInterface, packet: MAVLinkPacket) {
        // Checked without the lock, so a frame racing with setEnabled(false) may still be
        // recorded.
        if (!enabled) return
        // The frame goes to the existing session first. If it is a start message and no session
        // exists, start() reenters lock and opens one, and the frame is recorded there as well.
        // For example, a heartbeat with session null opens a file whose first record is that
        // heartbeat.
        val resumed = synchronized(lock) {
            val current = session
            if (current != null) recordLocked(current, packet)
            if (packet.msgid in LOG_START_MSG_IDS) {
                val started = start()
                val opened = session
                if (opened != null && opened !== current) recordLocked(opened, packet)
                started
            } else {
                false
            }
        }
        // The callback runs outside lock so it cannot block recording.
        if (resumed) {
            runCatching { onSessionResumed?.invoke() }.exceptionOrNull()?.let { e ->
                DebugLog.addEntry("WARN", "텔레메트리 재개 통지 실패: ${e.message}")
            }
        }
    }

    fun logSentBytes(link: LinkInterface, bytes: ByteArray) {
        // Outgoing bytes containing SETUP_SIGNING are never logged. Sent bytes feed no autopilot
        // or armed tracking.
        if (!enabled || MavlinkFrameScan.INSTANCE.containsSetupSigning(bytes)) return
        synchronized(lock) {
            val current = session ?: return
            if (!current.failed && !suspendedForReplay) enqueue(current, bytes)
        }
    }

    /**
     * Encodes frames before taking lock, then enqueues them as one bulk task. At most one task is
     * enqueued per sysid per session; a repeat call returns early and logs nothing.
     */
    fun logCachedParameters(sysid: Int, params: List<MavParameter>) {
        // An unlocked early exit only. Each condition is checked again under lock.
        if (!enabled || params.isEmpty() || session == null || suspendedForReplay) return
        val frames = encodeCachedParameterFrames(sysid, params)
        val logged = synchronized(lock) {
            val current = session ?: return
            if (current.failed || suspendedForReplay) return
            if (current.cachedParamVehicles.contains(sysid)) return
            // On overflow the sysid is not remembered, so a later call for it can try again.
            val enqueued = enqueueBulk(current, frames)
            if (enqueued) {
                current.cachedParamVehicles.add(sysid)
                if (params.any { it.name.startsWith(DRT_PARAM_NAME_PREFIX) }) {
                    current.drtVehicleSeen = true
                    // Marks the sysid for the rest of the process, so later sessions see it as DRT
                    // from its next autopilot frame.
                    knownDrtSysIds[sysid and 0xff] = true
                }
            }
            enqueued
        }
        if (logged) {
            DebugLog.addEntry("DEBUG", "텔레메트리 파라미터 기록 — sysid $sysid, ${params.size}개(캐시 히트)")
        } else {
            DebugLog.addEntry("WARN", "텔레메트리 파라미터 기록 실패 — 기록 큐 포화(${params.size}개)")
        }
    }

    /**
     * Clears resumePending so an explicit stop is never reported as a resume. With wait = false it
     * returns right after queueing the CloseTask.
     */
    fun stop(wait: Boolean = true) {
        val detached = synchronized(lock) {
            resumePending = false
            detachLocked()
        } ?: return
        closeDetached(detached, wait)
    }

    /**
     * Returns true only when a session opened and a silence close came before it; the caller uses
     * that to fire onSessionResumed.
     */
    private fun start(): Boolean {
        if (runningUnitTests) return false
        return synchronized(lock) {
            if (suspendedForReplay) return false
            if (!enabled) return false
            if (session != null) return false
            // Without a server key no session opens, and the warning is logged once.
            val key = TlogServerKey.INSTANCE.der()
            if (key == null) {
                TlogServerKey.INSTANCE.warnMissingOnce()
                return false
            }
            try {
                tempDir.mkdirs()
                val file = File.createTempFile(TEMP_PREFIX, ".$LOG_EXT", tempDir)
                val stream = streamFactory(file)
                // If the writer cannot be built, the stream and empty file are removed before the
                // outer catch logs the failure.
                val writer = try {
                    TlogEncryptingWriter(stream, key)
                } catch (e: Exception) {
                    try { stream.close() } catch (_: Throwable) {}
                    try { file.delete() } catch (_: Throwable) {}
                    throw e
                }
                val opened = LogSession(file, stream, writer)
                session = opened
                publishMetrics(opened)
                DebugLog.addEntry("INFO", "텔레메트리 로그 시작 — ${file.name}")
                val resumed = resumePending
                resumePending = false
                resumed
            } catch (e: Exception) {
                DebugLog.addEntry("ERROR", "텔레메트리 로그 시작 실패: ${e.message}")
                session = null
                false
            }
        }
    }

    /**
     * Takes the archive decision at detach time, from enabled and saveNotArmed as they are then.
     * Sessions ended by failSession are never detached, so their decision stays null and is made
     * later.
     */
    private fun detachLocked(): LogSession? {
        val current = session ?: return null
        current.shouldArchiveAtStop = enabled && (current.wasArmed.get() || saveNotArmed)
        session = null
        return current
    }

    /**
     * maybeCloseOnSilence runs on the writer thread and passes false. Waiting there would block
     * the very thread that must process the CloseTask.
     */
    private fun closeDetached(closing: LogSession, wait: Boolean) {
        lastClosedSession = closing
        writeQueue.add(CloseTask(closing))
        if (!wait) return
        if (!closing.finishLatch.await(CLOSE_DRAIN_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
            DebugLog.addEntry(
                "WARN",
                "텔레메트리 로그 종료가 ${CLOSE_DRAIN_TIMEOUT_MS}ms 안에 끝나지 않았다 — writer 가 계속 닫는다"
            )
            return
        }
        // Reached only when the session finished in time; it then waits for the archive job that
        // finishSession submitted.
        awaitArchivesIdle(ARCHIVE_DRAIN_TIMEOUT_MS)
    }

    /**
     * Caller holds lock. Failed sessions and replay mode record nothing and track nothing.
     */
    private fun recordLocked(current: LogSession, packet: MAVLinkPacket) {
        if (current.failed || suspendedForReplay) return
        // SETUP_SIGNING(256)은 기록하지 않는다
        if (packet.msgid != 256) {
            // Frames are stored unsigned, without the signature part.
            enqueue(current, packet.encodeUnsignedPacket())
            if (packet.sysid != GCS_SYS_ID && packet.compid == AUTOPILOT_COMP_ID) {
                val now = nanoTimeSource()
                // The first autopilot frame fixes the start of the span that autopilotSpanMs
                // measures.
                if (current.autopilotFrames.getAndIncrement() == 0L) current.firstAutopilotNs = now
                current.lastAutopilotNs = now
                noteDrtParameter(current, packet)
            }
        }
        // 0x80 = MAV_MODE_FLAG_SAFETY_ARMED
        if (packet.msgid == 0 && !current.wasArmed.get() &&
            (msg_heartbeat(packet).base_mode.toInt() and 0x80) != 0
        ) {
            // Armed status sticks for the whole session. Any heartbeat with the flag counts,
            // whatever its sysid or compid.
            current.wasArmed.set(true)
        }
        recordBarrier?.invoke()
    }

    /**
     * Called only for autopilot frames. A sysid already known as DRT marks the session at once,
     * without inspecting the payload.
     */
    private fun noteDrtParameter(current: LogSession, packet: MAVLinkPacket) {
        val sysid = packet.sysid and 0xff
        if (knownDrtSysIds[sysid]) {
            if (!current.drtVehicleSeen) current.drtVehicleSeen = true
            return
        }
        // PARAM_VALUE 의 param_id 가 DRT_ 로 시작하면 DRT 기체로 본다
        if (packet.msgid != 22) return
        val buffer = packet.payload?.payload ?: return
        // Needs at least PARAM_ID_OFFSET plus 4 bytes before reading. For example, capacity 11
        // returns early.
        if (buffer.capacity() < DRT_PARAM_PREFIX.size + PARAM_ID_OFFSET) return
        for (i in DRT_PARAM_PREFIX.indices) {
            if (buffer.get(i + PARAM_ID_OFFSET) != DRT_PARAM_PREFIX[i]) return
        }
        knownDrtSysIds[sysid] = true
        current.drtVehicleSeen = true
    }

    /**
     * Builds one PARAM_VALUE frame per parameter, with param_index as the list position and
     * param_count as the list size. All use SYNTHETIC_PARAM_COMP_ID, so they never count as
     * autopilot frames.
     */
    private fun encodeCachedParameterFrames(sysid: Int, params: List<MavParameter>): List<ByteArray> =
        params.mapIndexed { index, param ->
            val isInteger = MavParamType.INSTANCE.isIntegerType(param.type)
            // Integer-typed values are first packed into a float by MavParamType.
            val value = if (isInteger) {
                MavParamType.INSTANCE.packIntegerIntoFloat(param.value.toLong(), param.type)
            } else {
                param.value
            }
            val msg = msg_param_value()
            msg.isMavlink2 = true
            msg.sysid = sysid
            msg.compid = SYNTHETIC_PARAM_COMP_ID
            msg.setParam_Id(param.name)
            msg.param_value = value
            msg.param_type = param.type.toShort()
            msg.param_count = params.size
            msg.param_index = index
            val packet = msg.pack()
            if (isInteger) {
                // 정수형 파라미터는 값의 비트 패턴을 그대로 싣는다
                packet.payload.payload.order(ByteOrder.LITTLE_ENDIAN)
                // Offset 0 is param_value here, and writing toRawBits keeps the packed bits
                // exactly as produced.
                packet.payload.payload.putInt(0, value.toRawBits())
            }
            packet.seq = syntheticSeq.getAndIncrement() and 0xff
            packet.encodeUnsignedPacket()
        }

    /**
     * Empty frames are ignored. Over capacity the frame is dropped and counted. For example, with
     * 256 tasks pending, the 257th increment is undone and droppedFrames rises by one. The
     * timestamp is wall-clock microseconds.
     */
    private fun enqueue(current: LogSession, frame: ByteArray) {
        if (frame.isEmpty()) return
        val depth = queuedFrames.incrementAndGet()
        if (depth > QUEUE_CAPACITY) {
            queuedFrames.decrementAndGet()
            current.droppedFrames.incrementAndGet()
            publishMetrics(current)
            return
        }
        current.notePeak(depth)
        writeQueue.add(FrameTask(current, System.currentTimeMillis() * 1000L, System.nanoTime(), frame))
    }

    /**
     * The whole list takes one queue slot and shares one timestamp. On overflow every frame in it
     * is counted as dropped.
     */
    private fun enqueueBulk(current: LogSession, frames: List<ByteArray>): Boolean {
        if (frames.isEmpty()) return false
        val depth = queuedFrames.incrementAndGet()
        if (depth > QUEUE_CAPACITY) {
            queuedFrames.decrementAndGet()
            current.droppedFrames.addAndGet(frames.size.toLong())
            publishMetrics(current)
            return false
        }
        current.notePeak(depth)
        writeQueue.add(BulkFrameTask(current, System.currentTimeMillis() * 1000L, System.nanoTime(), frames))
        return true
    }

    /**
     * Ignores sessions that are no longer current, so late writes of a closed session never
     * overwrite a newer session's metrics.
     */
    private fun publishMetrics(current: LogSession) {
        if (session !== current) return
        _metrics.value = current.snapshot(true)
    }

    // ── writer 스레드 ───────────────────────────────────────

    private fun writerLoop() {
        // The loop never exits. The 250 ms poll makes housekeeping run even when no frames arrive.
        while (true) {
            val task = try {
                writeQueue.poll(250L, TimeUnit.MILLISECONDS)
            } catch (e: InterruptedException) {
                // Interrupts are ignored, so the thread cannot be stopped this way.
                continue
            }
            try {
                if (task != null) {
                    when (task) {
                        is FrameTask -> try {
                            writeFrame(task)
                        } finally {
                            // Decrementing in finally returns the slot even when the write throws.
                            queuedFrames.decrementAndGet()
                        }
                        is BulkFrameTask -> try {
                            writeBulk(task)
                        } finally {
                            queuedFrames.decrementAndGet()
                        }
                        is CloseTask -> finishSession(task.session)
                    }
                }
                // Runs after every poll, whether or not a task arrived.
                maybeFlushChunk()
                maybeWriteTempMeta()
                maybeCloseOnSilence()
            } catch (e: Throwable) {
                DebugLog.addEntry("ERROR", "텔레메트리 기록 워커 예외: $e")
            }
        }
    }

    /**
     * Frames for failed or finished sessions are discarded, but the caller still frees their slot.
     */
    private fun writeFrame(task: FrameTask) {
        val current = task.session
        if (current.failed || current.finished.get()) return
        try {
            writeRecord(current, task.timestampUs, task.data, task.enqueuedNs)
        } catch (e: Exception) {
            failSession(current, e)
        }
    }

    /**
     * The first failing frame fails the session, and the remaining frames are not written.
     */
    private fun writeBulk(task: BulkFrameTask) {
        val current = task.session
        if (current.failed || current.finished.get()) return
        try {
            for (frame in task.frames) {
                writeRecord(current, task.timestampUs, frame, task.enqueuedNs)
            }
        } catch (e: Exception) {
            failSession(current, e)
        }
    }

    /**
     * Each record is an 8-byte big-endian microsecond timestamp followed by the frame.
     * bytesWritten counts these plaintext sizes. The latency average halves each time: a previous
     * 4 ms and a new delay of 10 ms give 7 ms.
     */
    private fun writeRecord(current: LogSession, timestampUs: Long, frame: ByteArray, enqueuedNs: Long) {
        val stamp = ByteBuffer.allocate(8).order(ByteOrder.BIG_ENDIAN).putLong(timestampUs).array()
        // Tells maybeFlushChunk which session has pending data.
        writerSession = current
        current.writer.append(stamp)
        current.writer.append(frame)
        val delayMs = (System.nanoTime() - enqueuedNs) / 1_000_000L
        if (delayMs > current.writeMaxMs) current.writeMaxMs = delayMs
        current.writeEmaMs = (delayMs + current.writeEmaMs) * 0.5
        val written = current.framesWritten.incrementAndGet()
        current.bytesWritten.addAndGet((stamp.size + frame.size).toLong())
        if (written % METRICS_PUBLISH_EVERY == 0L) publishMetrics(current)
    }

    /**
     * The flush timer restarts even when nothing was flushed. Encryption timing is recorded only
     * for a real flush.
     */
    private fun flushChunkTimed(current: LogSession) {
        val startNs = System.nanoTime()
        val flushed = current.writer.flushChunk()
        val endNs = System.nanoTime()
        lastChunkFlushNs = endNs
        if (!flushed) return
        val elapsedMs = (endNs - startNs) / 1_000_000L
        if (elapsedMs > current.encMaxMs) current.encMaxMs = elapsedMs
        current.encEmaMs = (elapsedMs + current.encEmaMs) * 0.5
    }

    /**
     * Flushes when the writer reports a full chunk or when CHUNK_FLUSH_MS has passed since the
     * last flush.
     */
    private fun maybeFlushChunk() {
        val current = writerSession ?: return
        if (current.failed || current.finished.get()) {
            writerSession = null
            return
        }
        if (!current.writer.hasPending) {
            // While nothing is pending, the timer keeps restarting, so the 250 ms window counts
            // from the last idle check.
            lastChunkFlushNs = System.nanoTime()
            return
        }
        if (!current.writer.chunkFull && System.nanoTime() - lastChunkFlushNs < CHUNK_FLUSH_MS * 1_000_000L) return
        try {
            flushChunkTimed(current)
        } catch (e: Exception) {
            failSession(current, e)
        }
    }

    /** 비정상 종료에 대비해 진행 중 세션의 임시 메타를 주기적으로 갱신한다. */
    private fun maybeWriteTempMeta() {
        // Requires a provider and an open, healthy session. lastTempMetaNs starts at openedNs, so
        // the first write comes about TEMP_META_INTERVAL_MS after opening.
        val provider = archiveMetaProvider ?: return
        val current = session ?: return
        if (current.failed || current.finished.get()) return
        val now = nanoTimeSource()
        if (now - current.lastTempMetaNs < TEMP_META_INTERVAL_MS * 1_000_000L) return
        current.lastTempMetaNs = now
        val meta = runCatching {
            provider(ArchivedSession(current.tempFile, current.startedAtMs, System.currentTimeMillis(), current.snapshot(true)))
        }.getOrNull()
        // The temporary meta always uses the redacted text. Provider failures simply skip this
        // round.
        if (meta != null && !writeTextAtomically(tempMetaOf(current.tempFile), meta.redacted)) {
            DebugLog.addEntry("WARN", "텔레메트리 임시 곁메타 기록 실패 — ${current.tempFile.name}")
        }
    }

    /** 기체 프레임이 [silenceCloseMs] 이상 끊기면 세션을 닫고, 다음 시작 때 재개로 통지한다. */
    private fun maybeCloseOnSilence() {
        // Silence counts from the last autopilot frame, or from opening when none has arrived yet.
        fun silentNs(target: LogSession): Long =
            nanoTimeSource() - (if (target.autopilotFrames.get() > 0L) target.lastAutopilotNs else target.openedNs)

        val closeMs = silenceCloseMs
        // A value of zero or less turns silence closing off.
        if (closeMs <= 0L || suspendedForReplay) return
        val current = session ?: return
        if (current.failed || current.finished.get()) return
        val limitNs = TimeUnit.MILLISECONDS.toNanos(closeMs)
        // The cheap check runs without lock, then is repeated under lock because a frame may have
        // arrived in between.
        if (silentNs(current) < limitNs) return
        val detached = synchronized(lock) {
            if (session !== current) return
            if (current.failed || current.finished.get()) return
            if (silentNs(current) < limitNs) return
            val taken = detachLocked() ?: return
            // Makes the next start() report a resume.
            resumePending = true
            taken
        }
        DebugLog.addEntry("INFO", "텔레메트리 로그 종료 — 기체 신호 ${closeMs / 1000}초 두절")
        closeDetached(detached, false)
    }

    /**
     * Runs only on the writer thread. Marking the session failed first stops further enqueues and
     * writes. The compareAndSet in finishSession turns any later CloseTask for it into a no-op.
     */
    private fun failSession(current: LogSession, e: Exception) {
        DebugLog.addEntry("ERROR", "텔레메트리 로그 쓰기 실패: ${e.message} — 이 로그 파일 중단")
        current.failed = true
        synchronized(lock) {
            if (session === current) session = null
        }
        finishSession(current)
    }

    /**
     * Runs at most once per session, on the writer thread. In order it flushes the last chunk,
     * builds meta, writes it into the log, finishes the writer, closes the stream, decides on
     * archiving and submits the job.
     */
    private fun finishSession(closing: LogSession) {
        if (!closing.finished.compareAndSet(false, true)) return
        lastClosedSession = closing
        if (writerSession === closing) writerSession = null
        try {
            if (!closing.failed) {
                try {
                    flushChunkTimed(closing)
                } catch (e: Exception) {
                    // A failed final flush also skips meta generation below.
                    closing.failed = true
                }
            }
            val meta: SessionMeta? = if (!closing.failed) {
                val result = runCatching {
                    archiveMetaProvider?.invoke(
                        ArchivedSession(closing.tempFile, closing.startedAtMs, System.currentTimeMillis(), closing.snapshot(false))
                    )
                }
                result.exceptionOrNull()?.let { e ->
                    DebugLog.addEntry("WARN", "텔레메트리 메타 생성 실패: ${e.message}")
                }
                val created = result.getOrNull()
                if (created != null) {
                    try {
                        // The copy embedded in the encrypted log always carries the identifiers.
                        closing.writer.writeMeta(created.withIdentifiers)
                    } catch (e: Exception) {
                        DebugLog.addEntry("WARN", "텔레메트리 META 레코드 기록 실패: ${e.message}")
                    }
                }
                created
            } else {
                null
            }
            try {
                closing.writer.finish()
            } catch (e: Exception) {
                closing.failed = true
                DebugLog.addEntry("ERROR", "텔레메트리 로그 마무리 실패: ${e.message} — 이 로그 파일은 불완전하다")
            }
            try { closing.stream.flush() } catch (_: Exception) {}
            try { closing.stream.close() } catch (_: Exception) {}

            val finalMetrics = closing.snapshot(false)
            // Publishes final numbers only when no newer session is recording.
            if (session == null) _metrics.value = finalMetrics
            val hasAutopilot = finalMetrics.autopilotFrames > 0L
            val wasArmed = closing.wasArmed.get()
            val spanMs = closing.autopilotSpanMs()
            val minUnarmed = minUnarmedSessionMs
            // Armed sessions always qualify, and a minimum of 0 disables the check. For example,
            // an unarmed session with a 4 000 ms span against a 10 000 ms minimum is not long
            // enough.
            val longEnough = !(!wasArmed && minUnarmed > 0L && spanMs < minUnarmed)
            val note = when {
                !hasAutopilot -> " · 자동조종기 프레임 0 — 보관 안 함"
                !longEnough -> " · 자동조종기 ${finalMetrics.autopilotFrames}건 · 미시동 ${spanMs}ms — 보관 안 함"
                else -> " · 자동조종기 ${finalMetrics.autopilotFrames}건"
            }
            DebugLog.addEntry(
                "DEBUG",
                "텔레메트리 로그 종료 — 프레임 ${finalMetrics.framesWritten}건 / ${finalMetrics.bytesWritten}B" +
                    " · 드랍 ${finalMetrics.droppedFrames}건 · 큐최대 ${finalMetrics.queuePeak}" +
                    " · write 지연 max ${finalMetrics.writeMaxMs}ms · 청크 ${finalMetrics.chunkCount}개" +
                    "(암호화 max ${finalMetrics.encMaxMs}ms)" + note
            )
            // Uses the decision taken at detach when there is one. Otherwise it recomputes from
            // current settings, as for failed sessions. Files not archived are deleted by
            // archiveAction.
            val shouldArchive = (closing.shouldArchiveAtStop ?: (enabled && (wasArmed || saveNotArmed))) &&
                hasAutopilot && longEnough
            submitArchive(
                ClosedSession(
                    closing.tempFile, wasArmed, shouldArchive, closing.startedAtMs,
                    finalMetrics, meta, closing.drtVehicleSeen, closing.writer.fileKey
                )
            )
        } finally {
            // Runs in finally so waiters are released even if closing throws.
            closing.finishLatch.countDown()
        }
    }

    // ── 보관 ─────────────────────────────────────────────

    private fun submitArchive(closed: ClosedSession): Future<*> {
        val future: Future<*>
        synchronized(submitLock) {
            // Submitting inside submitLock keeps lastArchive in step with the executor's order.
            future = archiveExecutor.submit(Runnable {
                val context = ArchiveContext(closed)
                archiveContext = context
                try {
                    // saveLock keeps this move from interleaving with recovery.
                    synchronized(saveLock) {
                        archiveAction(closed.tempFile, closed.shouldArchive)
                    }
                    // The temporary meta is removed only when the temporary file is gone. If the
                    // move failed, both stay for recovery on the next run.
                    if (!closed.tempFile.exists()) tempMetaOf(closed.tempFile).delete()
                    // Retention may delete the file just archived, which is why existence is
                    // checked before notifying.
                    enforceRetention()
                    val archived = context.archived?.takeIf { it.exists() }
                    if (archived != null) {
                        _lastArchivedAtMs.value = System.currentTimeMillis()
                        runCatching { onArchived?.invoke(archived) }.exceptionOrNull()?.let { e ->
                            DebugLog.addEntry("WARN", "텔레메트리 보관 통지 실패: ${e.message}")
                        }
                    }
                } finally {
                    archiveContext = null
                }
            })
            lastArchive = future
        }
        return future
    }

    /**
     * Empty files and files not to be archived are deleted. Otherwise the plaintext path is tried
     * first; if it does not apply, the encrypted file is moved. A failed move returns early and
     * leaves the temporary file in place.
     */
    private fun archiveToSaveDir(file: File, archive: Boolean) {
        try {
            if (archive && file.length() > 0L) {
                saveDir.mkdirs()
                val dest = uniqueDest(saveDir)
                if (revertToPlaintextIfNeeded(file, dest) || !moveCompletely(file, dest)) return
                DebugLog.addEntry("INFO", "텔레메트리 로그 저장 — ${dest.absolutePath}")
                // Records the destination so the job can notify onArchived.
                archiveContext?.archived = dest
                // The encrypted archive gets the redacted sidecar.
                writeArchiveMeta(dest)
                return
            }
            file.delete()
        } catch (e: Exception) {
            DebugLog.addEntry("ERROR", "텔레메트리 로그 정리 실패: ${e.message}")
        }
    }

    /** DRT 기체가 아닌 세션은 평문으로 복호화해 보관한다. 처리했으면 true. */
    private fun revertToPlaintextIfNeeded(source: File, dest: File): Boolean {
        // Returns false outside an archive job, because there is no ClosedSession to read.
        val closed = archiveContext?.closed ?: return false
        if (closed.drtVehicleSeen) return false
        val partial = File(dest.parentFile, dest.name + PARTIAL_SUFFIX)
        val written = try {
            revertAction(source, partial, closed.fileKey)
        } catch (e: Throwable) {
            // Exceptions and LinkageError fall back to keeping the encrypted copy. Any other Error
            // is rethrown.
            if (e !is Exception && e !is LinkageError) throw e
            partial.delete()
            DebugLog.addEntry("WARN", "텔레메트리 평문 환원 실패 — 암호화본으로 보관: ${e.message}")
            return false
        }
        // The decrypted copy replaces the source only if it is non-empty and the rename succeeds.
        if (written > 0L && renameAction(partial, dest)) {
            source.delete()
            DebugLog.addEntry("INFO", "텔레메트리 로그 저장(평문 — DRT 기체 아님) — ${dest.absolutePath}")
            archiveContext?.archived = dest
            // Plaintext archives get the sidecar with identifiers.
            writeArchiveMeta(dest, withIdentifiers = true)
            return true
        }
        partial.delete()
        DebugLog.addEntry("WARN", "텔레메트리 평문 환원 결과가 비었거나 이름 확정 실패 — 암호화본으로 보관")
        return false
    }

    /** 이름 변경이 안 되면 .part 로 복사한 뒤 이름을 확정한다. 실패하면 원본을 남긴다. */
    private fun moveCompletely(source: File, dest: File): Boolean {
        // Tries a plain rename first, then falls back to a copy.
        if (renameAction(source, dest)) return true
        val partial = File(dest.parentFile, dest.name + PARTIAL_SUFFIX)
        try {
            FileInputStream(source).use { input ->
                FileOutputStream(partial).use { output ->
                    input.copyTo(output, 8192)
                }
            }
        } catch (e: Exception) {
            partial.delete()
            DebugLog.addEntry("ERROR", "텔레메트리 로그 복사 실패 — ${dest.name}: ${e.message} (원본 유지, 다음 실행에서 재시도)")
            return false
        }
        if (!renameAction(partial, dest)) {
            partial.delete()
            DebugLog.addEntry("ERROR", "텔레메트리 로그 이름 확정 실패 — ${dest.name} (원본 유지)")
            return false
        }
        // The source is deleted only after dest exists under its final name.
        source.delete()
        return true
    }

    private fun writeArchiveMeta(file: File, withIdentifiers: Boolean = false) {
        // Without meta from the closed session, no sidecar is written.
        val meta = archiveContext?.closed?.meta ?: return
        val text = if (withIdentifiers) meta.withIdentifiers else meta.redacted
        try {
            File(file.parentFile, file.name + META_SUFFIX).writeText(text)
        } catch (e: Exception) {
            DebugLog.addEntry("WARN", "텔레메트리 메타 기록 실패 — ${file.name}: ${e.message}")
        }
    }

    /**
     * Writes to a .part file and renames it over the target. If the rename fails, the target is
     * written directly. Returns false only when a write throws.
     */
    private fun writeTextAtomically(file: File, text: String): Boolean {
        val partial = File(file.parentFile, file.name + PARTIAL_SUFFIX)
        return try {
            partial.writeText(text)
            if (!partial.renameTo(file)) {
                file.writeText(text)
                partial.delete()
            }
            true
        } catch (e: Exception) {
            partial.delete()
            false
        }
    }

    /**
     * Produces stamp.mavlink, then stamp.1.mavlink, stamp.2.mavlink and so on until a name is
     * free. Callers hold saveLock, so two moves cannot pick the same name.
     */
    private fun uniqueDest(dir: File): File {
        val stamp = timestampFormat.format(Date())
        var dest = File(dir, "$stamp.$LOG_EXT")
        var n = 1
        while (dest.exists()) {
            dest = File(dir, "$stamp.$n.$LOG_EXT")
            n++
        }
        return dest
    }

    private fun tempMetaOf(file: File): File = File(file.parentFile, file.name + META_SUFFIX)

    /**
     * Retention deletes these sidecars together with their log.
     */
    private fun sidecarsOf(file: File): List<File> = listOf(
        File(file.parentFile, file.name + META_SUFFIX),
        File(file.parentFile, file.name + SENT_SUFFIX),
    )

    /** 보관 상한을 넘으면 업로드된 파일부터, 그다음 미업로드 파일을 오래된 순으로 지운다. */
    private fun enforceRetention() {
        // A null limit skips retention entirely.
        val limit = saveDirLimitBytes ?: return
        try {
            // Only log files count toward the total; sidecars are excluded.
            val files = saveDir.listFiles(FileFilter { f -> f.isFile && f.name.endsWith(".$LOG_EXT") }) ?: return
            var total = files.sumOf { it.length() }
            if (total <= limit) return
            // A log counts as uploaded when its .sent marker exists. Uploaded files go first,
            // oldest first, then the rest, oldest first.
            val (sent, unsent) = files.partition { File(it.parentFile, it.name + SENT_SUFFIX).exists() }
            val ordered = sent.sortedBy { it.lastModified() }.map { it to true } +
                unsent.sortedBy { it.lastModified() }.map { it to false }
            var sentDeleted = 0
            var unsentDeleted = 0
            // For example, with limit 100, total 150 and uploaded files of 30 and 40 bytes:
            // deleting 30 leaves 120, deleting 40 leaves 80, and the loop stops.
            for ((file, wasSent) in ordered) {
                if (total <= limit) break
                val length = file.length()
                // Sidecars go first. If the log itself cannot be deleted, the total stays the same
                // and the next file is tried.
                sidecarsOf(file).forEach { it.delete() }
                if (file.delete()) {
                    total -= length
                    if (wasSent) sentDeleted++ else unsentDeleted++
                }
            }
            if (sentDeleted + unsentDeleted > 0) {
                DebugLog.addEntry("INFO", "텔레메트리 보관 상한 초과 — 업로드 완료 ${sentDeleted}개 · 미업로드 ${unsentDeleted}개 삭제")
            }
        } catch (e: Exception) {
            DebugLog.addEntry("WARN", "텔레메트리 보관 상한 적용 실패: ${e.message}")
        }
    }

    /**
     * Only ever raises lastArchivedAtMs, using the newest archive's modification time.
     */
    private fun refreshLastArchived() {
        try {
            val files = saveDir.listFiles(FileFilter { f -> f.isFile && f.name.endsWith(".$LOG_EXT") }) ?: return
            val newest = files.maxOfOrNull { it.lastModified() } ?: return
            if (newest > _lastArchivedAtMs.value) _lastArchivedAtMs.value = newest
        } catch (e: Exception) {
            DebugLog.addEntry("WARN", "텔레메트리 마지막 보관 시각 조회 실패: ${e.message}")
        }
    }

    // ── 잔존 임시 파일 ────────────────────────────────────

    private fun tempLogFiles(): Array<File>? = tempDir.listFiles(FileFilter { f ->
        f.isFile && f.name.startsWith(TEMP_PREFIX) && f.name.endsWith(".$LOG_EXT")
    })

    /**
     * Taken before any session work, so it lists whatever temporary logs exist at that moment.
     */
    private fun lostLogFilesSnapshot(): List<File> = tempLogFiles()?.toList() ?: emptyList()

    fun checkForLostLogFiles() {
        recoverLostLogFiles(lostLogFilesSnapshot())
    }

    /**
     * Takes the file list on the caller's thread and recovers on a daemon thread. onDone runs only
     * if recovery does not throw.
     */
    fun checkForLostLogFilesInBackground(onDone: () -> Unit = {}) {
        val files = lostLogFilesSnapshot()
        val thread = Thread({
            try {
                recoverLostLogFiles(files)
                onDone()
            } catch (e: Exception) {
                DebugLog.addEntry("WARN", "텔레메트리 잔존 회수 스레드 실패: ${e.message}")
            }
        }, "tlog-recover")
        thread.isDaemon = true
        thread.start()
    }

    /**
     * Holds saveLock throughout. It first removes leftover .part copies, then moves each non-empty
     * temporary log, adopts its meta, and finally cleans orphan meta, applies retention and
     * refreshes the last archive time.
     */
    internal fun recoverLostLogFiles(files: List<File>) {
        synchronized(saveLock) {
            deletePartialArchives()
            try {
                if (files.isNotEmpty()) {
                    saveDir.mkdirs()
                    var recovered = 0
                    for (file in files) {
                        // Empty logs are deleted along with their temporary meta.
                        if (file.length() == 0L) {
                            file.delete()
                            tempMetaOf(file).delete()
                            continue
                        }
                        val dest = uniqueDest(saveDir)
                        // If the move fails, the file stays in tmpdir for the next run.
                        if (moveCompletely(file, dest)) {
                            recovered++
                            adoptTempMeta(tempMetaOf(file), dest)
                        }
                    }
                    DebugLog.addEntry("INFO", "잔존 텔레메트리 ${recovered}/${files.size}개 회수")
                }
            } catch (e: Exception) {
                DebugLog.addEntry("WARN", "텔레메트리 잔존 검사 실패: ${e.message}")
            }
            deleteOrphanTempMeta()
            enforceRetention()
            refreshLastArchived()
        }
    }

    /** 회수한 로그의 임시 메타를 식별자 키를 뺀 보관 메타로 옮기고 임시 메타는 지운다. */
    private fun adoptTempMeta(tempMeta: File, dest: File) {
        // Recovered logs get their meta with IDENTIFIER_KEYS removed. Unparseable meta is dropped,
        // and the temporary meta is deleted either way.
        if (!tempMeta.isFile) return
        try {
            val parsed = runCatching { Json.parseToJsonElement(tempMeta.readText()).jsonObject }.getOrNull()
            if (parsed != null) {
                val kept = JsonObject(parsed.filterKeys { it !in IDENTIFIER_KEYS })
                File(dest.parentFile, dest.name + META_SUFFIX).writeText(kept.toString())
            } else {
                DebugLog.addEntry("WARN", "회수 tlog 의 임시 곁메타가 깨졌다 — 메타 없이 둔다: ${dest.name}")
            }
        } catch (e: Exception) {
            DebugLog.addEntry("WARN", "회수 tlog 곁메타 기록 실패 — ${dest.name}: ${e.message}")
        } finally {
            tempMeta.delete()
        }
    }

    /**
     * Deletes every temporary log and its meta without archiving any of them.
     */
    fun deleteTempLogFiles() {
        try {
            val files = tempLogFiles() ?: return
            for (file in files) {
                file.delete()
                tempMetaOf(file).delete()
            }
            deleteOrphanTempMeta()
            if (files.isNotEmpty()) {
                DebugLog.addEntry("INFO", "잔존 텔레메트리 ${files.size}개 삭제")
            }
        } catch (e: Exception) {
            DebugLog.addEntry("WARN", "텔레메트리 잔존 삭제 실패: ${e.message}")
        }
    }

    /**
     * Matches FlightData…mavlink.meta.json and its .part form. For example,
     * FlightData7.mavlink.meta.json.part maps to FlightData7.mavlink and is deleted if that log is
     * gone.
     */
    private fun deleteOrphanTempMeta() {
        try {
            val suffix = ".$LOG_EXT$META_SUFFIX"
            val files = tempDir.listFiles(FileFilter { f ->
                f.isFile && f.name.startsWith(TEMP_PREFIX) &&
                    (f.name.endsWith(suffix) || f.name.endsWith(suffix + PARTIAL_SUFFIX))
            })
            files?.forEach { file ->
                val log = File(file.parentFile, file.name.substringBefore(".$LOG_EXT") + ".$LOG_EXT")
                if (!log.exists()) file.delete()
            }
        } catch (e: Exception) {
            DebugLog.addEntry("WARN", "텔레메트리 임시 곁메타 정리 실패: ${e.message}")
        }
    }

    /**
     * Leftover .part files in saveDir come from interrupted copies or decryptions; their sources
     * were kept.
     */
    private fun deletePartialArchives() {
        try {
            saveDir.listFiles(FileFilter { f -> f.isFile && f.name.endsWith(PARTIAL_SUFFIX) })
                ?.forEach { it.delete() }
        } catch (e: Exception) {
            DebugLog.addEntry("WARN", "텔레메트리 미완 복사본 정리 실패: ${e.message}")
        }
    }

    // ── 대기 ─────────────────────────────────────────────

    internal fun awaitArchivesIdle(timeoutMs: Long): Boolean {
        // Returns true when no archive job was ever submitted. Execution failures and interruption
        // also count as idle.
        val pending = synchronized(submitLock) { lastArchive } ?: return true
        return try {
            pending.get(timeoutMs, TimeUnit.MILLISECONDS)
            true
        } catch (_: TimeoutException) {
            DebugLog.addEntry("WARN", "텔레메트리 로그 보관이 ${timeoutMs}ms 안에 끝나지 않았다 — 임시 파일은 다음 실행에서 회수한다")
            false
        } catch (_: Exception) {
            true
        }
    }

    /**
     * First waits for the queue to empty, then polls every 5 ms until the current writer session
     * has nothing pending or has ended.
     */
    internal fun awaitChunkFlushed(timeoutMs: Long): Boolean {
        val deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMs)
        if (!awaitWritesIdle(timeoutMs)) return false
        while (true) {
            val current = writerSession ?: return true
            if (!current.writer.hasPending || current.failed || current.finished.get()) return true
            if (!writerThread.isAlive) return false
            if (System.nanoTime() > deadline) return false
            Thread.sleep(5L)
        }
    }

    /**
     * Each wait gets the full timeout, so the total can approach three times timeoutMs.
     */
    fun awaitDrained(timeoutMs: Long): Boolean {
        val writesIdle = awaitWritesIdle(timeoutMs)
        val lastFinished = awaitLastSessionFinished(timeoutMs)
        val archivesIdle = awaitArchivesIdle(timeoutMs)
        return writesIdle && lastFinished && archivesIdle
    }

    /**
     * Returns true when no session has been closed yet.
     */
    internal fun awaitLastSessionFinished(timeoutMs: Long): Boolean =
        lastClosedSession?.finishLatch?.await(timeoutMs, TimeUnit.MILLISECONDS) ?: true

    /**
     * Polls every 2 ms until no frame tasks or CloseTasks remain. Returns false early if the
     * writer thread has died.
     */
    internal fun awaitWritesIdle(timeoutMs: Long): Boolean {
        val deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMs)
        while (queuedFrames.get() > 0 || !writeQueue.isEmpty()) {
            if (!writerThread.isAlive) return false
            if (System.nanoTime() > deadline) return false
            Thread.sleep(2L)
        }
        return true
    }

    internal fun resetProcessMemoryForTest() {
        synchronized(lock) {
            knownDrtSysIds.fill(false)
            resumePending = false
            _lastArchivedAtMs.value = 0L
        }
    }

    // ── 타입 ─────────────────────────────────────────────

    private class ArchiveContext(val closed: ClosedSession) {
        /**
         * Set only after a successful rename, and read to decide the onArchived notification.
         */
        var archived: File? = null
    }

    /**
     * Passed to archiveMetaProvider; file is always the temporary file, not the archived one.
     */
    data class ArchivedSession(
        val file: File,
        val startedAtMs: Long,
        val endedAtMs: Long,
        val metrics: Metrics,
    )

    /**
     * A sealed type, so the writer's when covers exactly the three task kinds.
     */
    private sealed interface WriteTask {
        val session: LogSession
    }

    /**
     * timestampUs is stored in the record, and enqueuedNs measures queue latency.
     */
    private class FrameTask(
        override val session: LogSession,
        val timestampUs: Long,
        val enqueuedNs: Long,
        val data: ByteArray,
    ) : WriteTask

    private class BulkFrameTask(
        override val session: LogSession,
        val timestampUs: Long,
        val enqueuedNs: Long,
        val frames: List<ByteArray>,
    ) : WriteTask

    /**
     * Carries no frame data and takes no queue slot.
     */
    private class CloseTask(override val session: LogSession) : WriteTask

    /**
     * An immutable hand-off from the writer thread to the archive thread. fileKey, taken from the
     * writer, is what decryption uses.
     */
    private data class ClosedSession(
        val tempFile: File,
        val wasArmed: Boolean,
        val shouldArchive: Boolean,
        val startedAtMs: Long,
        val metrics: Metrics,
        val meta: SessionMeta?,
        val drtVehicleSeen: Boolean,
        val fileKey: ByteArray,
    )

    /**
     * State shared between caller threads and the writer thread. Fields read across threads are
     * volatile or atomic.
     */
    private class LogSession(
        val tempFile: File,
        val stream: OutputStream,
        val writer: TlogEncryptingWriter,
    ) {
        @Volatile var drtVehicleSeen = false
        @Volatile var encEmaMs = 0.0
        @Volatile var encMaxMs = 0L
        @Volatile var failed = false
        @Volatile var firstAutopilotNs = 0L
        @Volatile var lastAutopilotNs = 0L
        /**
         * Null means the session ended without a detach, as after a failure; finishSession then
         * decides on archiving itself.
         */
        @Volatile var shouldArchiveAtStop: Boolean? = null
        @Volatile var writeEmaMs = 0.0
        @Volatile var writeMaxMs = 0L

        val startedAtMs = System.currentTimeMillis()
        /**
         * Uses the same clock as silence checks, so replacing nanoTimeSource also affects new
         * sessions.
         */
        val openedNs = TelemetryLogger.nanoTimeSource()
        /**
         * Read and written only on the writer thread.
         */
        var lastTempMetaNs = openedNs
        val wasArmed = AtomicBoolean(false)
        val finished = AtomicBoolean(false)
        val finishLatch = CountDownLatch(1)
        val framesWritten = AtomicLong(0L)
        val bytesWritten = AtomicLong(0L)
        val droppedFrames = AtomicLong(0L)
        val queuePeak = AtomicInteger(0)
        val autopilotFrames = AtomicLong(0L)
        /**
         * Accessed only under lock.
         */
        val cachedParamVehicles: MutableSet<Int> = LinkedHashSet()

        /**
         * Returns 0 without autopilot frames. For example, first frame at 2e9 ns and last at 7.5e9
         * ns gives 5 500 ms.
         */
        fun autopilotSpanMs(): Long =
            if (autopilotFrames.get() > 0L) (lastAutopilotNs - firstAutopilotNs) / 1_000_000L else 0L

        /**
         * A compare-and-set loop that only ever raises the peak. It retries if another thread
         * changes the peak in between.
         */
        fun notePeak(depth: Int) {
            var peak: Int
            do {
                peak = queuePeak.get()
            } while (depth > peak && !queuePeak.compareAndSet(peak, depth))
        }

        /**
         * recording is true for live views and false for the final, closed-session numbers.
         */
        fun snapshot(recording: Boolean): Metrics = Metrics(
            recording = recording,
            framesWritten = framesWritten.get(),
            bytesWritten = bytesWritten.get(),
            droppedFrames = droppedFrames.get(),
            queuePeak = queuePeak.get(),
            writeMaxMs = writeMaxMs,
            writeEmaMs = writeEmaMs.toFloat(),
            autopilotFrames = autopilotFrames.get(),
            chunkCount = writer.chunkCount,
            encMaxMs = encMaxMs,
            encEmaMs = encEmaMs.toFloat(),
        )
    }

    data class Metrics(
        val recording: Boolean = false,
        val framesWritten: Long = 0L,
        val bytesWritten: Long = 0L,
        val droppedFrames: Long = 0L,
        val queuePeak: Int = 0,
        val writeMaxMs: Long = 0L,
        val writeEmaMs: Float = 0f,
        val autopilotFrames: Long = 0L,
        val chunkCount: Int = 0,
        val encMaxMs: Long = 0L,
        val encEmaMs: Float = 0f,
    )

    /**
     * withIdentifiers goes into the encrypted log and the plaintext archive sidecar. redacted goes
     * into the temporary meta and the encrypted archive sidecar.
     */
    data class SessionMeta(
        val withIdentifiers: String,
        val redacted: String,
    )
}
