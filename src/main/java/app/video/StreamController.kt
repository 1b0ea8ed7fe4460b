/*
 * Owns one video stream at a time. start validates the chosen source into a URI, builds an
 * ExoPlayer with custom renderers and listeners, and opens the source; for RTSP the socket is
 * connected on a background thread. onFrameRendered and RtspStartTask drop work whose captured
 * generation or input generation no longer matches. A 500 ms main-thread poll rebuilds health from
 * RecoveryState and turns any recovery request into one delayed RecoveryTask. reset must run
 * before each start; it tears down sockets, tasks, the player and the multicast lock.
 */
package app.video

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.video.VideoFrameMetadataListener
import app.actions.RecoveryTask
import app.telemetry2.DebugLog
import app.telemetry2.UrlRedactor
import com.seldetec.drtview.MainActivity
import telemetry.MulticastControl
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException

/**
 * UDP/RTSP/SIYI 스트림 수명과 모든 플레이어 접근을 소유한다.
 */
open class StreamController {
    /**
     * Main-looper handler that runs the health poll, the stall checks and the recovery tasks.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    @JvmField
    val recoveryState = RecoveryState()
    @JvmField
    val timingLog = LatencyTracker()

    /**
     * In-flight RTSP connect. RtspStartTask compares it by identity to spot a superseded connect,
     * and closeSockets cancels it.
     */
    var connection: SocketConnector? = null
    /**
     * Socket factory holding the connected RTSP socket until the media source takes it.
     */
    var session: PreboundSocketFactory? = null
    private var playerListener: PlayerErrorListener? = null
    private var sampleListener: VideoFrameMetadataListener? = null
    internal var source: StreamTransport? = null
    internal var streamUrl: String? = null
    @JvmField
    var recordingHandler: NetworkRecordingSink? = null
    @JvmField
    var pendingRecoveryTask: RecoveryTask? = null
    private var multicastHolder: MulticastControl? = null
    /**
     * Bumped by every reset. It is volatile so that reads from other threads see the latest value.
     */
    @Volatile
    @JvmField
    var generation = 0L

    /**
     * Bumped only by start. Together with generation, it stamps the frame listener and the connect
     * task of each source.
     */
    @Volatile
    @JvmField
    var inputGeneration = 0L

    val playerRef = mutableStateOf<ExoPlayer?>(null)
    private val playing = mutableStateOf(false)
    private val videoHealth = mutableStateOf(AndroidVideoHealth())
    private val periodicTask: Runnable = object : Runnable {
        override fun run() {
            // Health is re-read every 500 ms while a stream is on, and a stall (no first frame in
            // 7 s, no frame for 2 s, latency over budget) asks for a recovery on the back-off.
            val now = SystemClock.elapsedRealtime()
            updateHealth(now)
            val metrics = getTimingMetrics()
            recoveryState.nextRecoveryRequest(now, metrics.latencyBudgetExceeded)?.let {
                updateHealth(now)
                scheduleReconnect(it, metrics)
            }
            handler.postDelayed(this, 500L)
        }
    }

    val player: State<ExoPlayer?> = playerRef
    val isPlaying: State<Boolean> = playing
    val videoHealthState: State<AndroidVideoHealth> = videoHealth

    // What MainActivity and the screens read: streaming (LIVE, kept by updateHealth) and the health itself
    // (MainActivityInitializer's recording check reads it as streamState).
    @JvmField
    val isStreaming = playing as w0.g1_2<Boolean>
    @JvmField
    val streamState = videoHealth as w0.g1_2<AndroidVideoHealth>

    /**
     * Bumping generation first makes everything stamped with the old value stale before teardown
     * begins. Pending recovery and sockets go next, then the poll, recovery flags, timing data and
     * the player with its listeners. Finally the published state returns to defaults, and the
     * multicast lock is released only if it is held.
     */
    fun reset() {
        generation += 1L
        pendingRecoveryTask?.let(handler::removeCallbacks)
        pendingRecoveryTask = null
        closeSockets()
        handler.removeCallbacks(periodicTask)
        source = null
        streamUrl = null
        recoveryState.apply {
            active = false
            lastFrameAtMs = null
            recoveryCause = null
            terminal = false
            awaitingFirstFrame = false
        }
        // The tracker is also locked by onFrameRendered and getTimingMetrics, so every access goes
        // through its monitor.
        synchronized(timingLog) { timingLog.reset() }
        playerRef.value?.apply {
            playerListener?.let { removeListener(it) }
            sampleListener?.let { clearVideoFrameMetadataListener(it) }
            release()
        }
        playerListener = null
        sampleListener = null
        playerRef.value = null
        playing.value = false
        videoHealth.value = AndroidVideoHealth()
        multicastHolder?.multicastLock?.let { lock ->
            try {
                if (lock.isHeld) lock.release()
            } catch (e: Exception) {
            }
        }
        multicastHolder = null
    }

    /**
     * Inactive state gives the default health. Terminal state, or awaiting the first frame after
     * at least one attempt, gives RECONNECTING. Otherwise no frame yet is CONNECTING, a frame 500
     * ms or older is STALE, and anything newer is LIVE. Example: last frame at 10 000 and now 10
     * 600 gives age 600, so the phase is STALE with frameAgeMillis 600.
     */
    fun updateHealth(now: Long) {
        val state = recoveryState
        val next = if (!state.active) {
            AndroidVideoHealth()
        } else {
            // Clamped so that a frame time later than now gives age 0 instead of a negative value.
            val frameAge = state.lastFrameAtMs?.let { (now - it).coerceAtLeast(0L) }
            val phase = if (!state.terminal && (!state.awaitingFirstFrame || state.recoveryAttempt <= 0)) {
                when {
                    state.lastFrameAtMs == null -> ConnectionState.CONNECTING
                    frameAge != null && frameAge >= 500L -> ConnectionState.STALE
                    else -> ConnectionState.LIVE
                }
            } else {
                ConnectionState.RECONNECTING
            }
            AndroidVideoHealth(
                phase = phase,
                hasUsableFrame = state.lastFrameAtMs != null,
                frameAgeMillis = if (phase == ConnectionState.LIVE) null else frameAge,
                recoveryAttempt = state.recoveryAttempt,
                recoveryCause = state.recoveryCause,
            )
        }
        if (videoHealth.value != next) videoHealth.value = next
        // isPlaying is true exactly when the phase is LIVE.
        val livePlaying = next.phase == ConnectionState.LIVE
        if (playing.value != livePlaying) playing.value = livePlaying
    }

    fun getTimingMetrics(): AndroidVideoTimingMetrics = synchronized(timingLog) {
        // Microseconds of elapsedRealtime, the same clock onFrameRendered feeds the tracker.
        val nowMicros = android.os.SystemClock.elapsedRealtimeNanos() / 1_000L
        timingLog.snapshot(nowMicros)
    }

    /**
     * Does nothing once the player is gone, for example after reset. Health is refreshed even when
     * RecoveryState returns no request, and a reconnect is scheduled only if one comes back.
     */
    fun recover(reason: StallReason, detail: String) {
        if (playerRef.value == null) return
        recoveryState.markTerminal(reason)
        val now = android.os.SystemClock.elapsedRealtime()
        val timingMetrics = getTimingMetrics()
        val request = recoveryState.nextRecoveryRequest(now, timingMetrics.latencyBudgetExceeded)
        updateHealth(now)
        if (request == null) return
        DebugLog.addEntry("WARN", "영상 복구 요청 — $detail")
        scheduleReconnect(request, timingMetrics)
    }

    /**
     * Marks the in-flight connector cancelled and closes its socket. It then claims the session's
     * pending socket with getAndSet(null), so only one party ends up holding it to close.
     */
    fun closeSockets() {
        connection?.apply {
            cancelled = true
            try {
                socket.close()
            } catch (e: IOException) {
            }
        }
        connection = null
        session?.pendingSocket?.getAndSet(null)?.let {
            try {
                (it as java.net.Socket).close()
            } catch (e: IOException) {
            }
        }
        session = null
    }

    /**
     * At most one recovery task is pending; further requests are dropped while one is set. The
     * delay is 1 s for attempt 0, otherwise 1 000 << min(n, 4) capped at 10 s. So attempt 1 waits
     * 2 s, attempt 2 waits 4 s, attempt 3 waits 8 s, and attempt 4 or later waits 10 s.
     */
    fun scheduleReconnect(request: RecoveryRequest, timingMetrics: AndroidVideoTimingMetrics) {
        if (pendingRecoveryTask != null) return
        val delay = if (request.attemptIndex > 0) {
            (1_000L shl minOf(request.attemptIndex, 4)).coerceAtMost(10_000L)
        } else {
            1_000L
        }
        // The task keeps this generation so it can be recognised as stale after a reset.
        val gen = generation
        val cause = request.cause
        DebugLog.addEntry(
            "WARN",
            "영상 복구 예약 — cause=$cause, attempt=${request.attemptIndex + 1}, " +
                "delay=${delay}ms, inputAge=${timingMetrics.inputAgeMillis}, " +
                "inputLag=${timingMetrics.relativeInputDelayMillis}, " +
                "decode=${timingMetrics.decoderInputToRenderMillis}, " +
                "backlog=${timingMetrics.decoderBacklogMillis}",
        )
        val task = RecoveryTask(this, gen, request)
        handler.postDelayed(task, delay)
        pendingRecoveryTask = task
    }

    /**
     * Frames from an older generation or input are ignored. Latency is updated and snapshotted
     * under one lock so the snapshot includes this frame, then the stall check is posted to the
     * main thread.
     */
    fun onFrameRendered(gen: Long, inputGen: Long, presentationTimeUs: Long) {
        if (gen != generation || inputGen != inputGeneration) return
        val nowUs = android.os.SystemClock.elapsedRealtimeNanos() / 1_000L
        val metrics = synchronized(timingLog) {
            timingLog.updateLatency(presentationTimeUs, nowUs)
            timingLog.snapshot(nowUs)
        }
        // For example, 12 345 678 µs becomes 12 345 ms.
        val nowMs = nowUs / 1_000L
        handler.post(StallCheckTask(gen, this, inputGen, nowMs, metrics))
    }

    /**
     * Uses a small buffer: 500 ms minimum, 2 000 ms maximum, playback starting at 200 ms, and 500
     * ms after a rebuffer.
     */
    fun start(
        activity: MainActivity,
        selected: StreamTransport,
    ) {
        // Reset first so the previous player and its stamped callbacks are gone before new ones
        // are created.
        reset()
        val uriStr: String? = when (selected) {
            is Siyi -> null
            is Rtsp -> {
                val url = selected.url.trim()
                val candidate = url.trim()
                val valid = candidate.isNotEmpty() && try {
                    val uri = URI(candidate)
                    uri.scheme.equals("rtsp", ignoreCase = true) &&
                        !uri.host.isNullOrBlank() &&
                        (uri.port == -1 || uri.port in 1..65535)
                } catch (e: URISyntaxException) {
                    false
                }
                if (valid) url else null
            }
            is UdpTs -> {
                val port = selected.port
                if (port in 1..65535) {
                    val host = selected.address.trim().removeSurrounding("[", "]").trim()
                    val authority = when {
                        host.isEmpty() -> "0.0.0.0:$port"
                        ':' !in host -> "$host:$port"
                        else -> "[${host.replace("%25", "%").replace("%", "%25")}]:$port"
                    }
                    "udp://$authority"
                } else null
            }
            else -> null
        }
        if (uriStr == null) {
            DebugLog.addEntry("WARN", "영상 소스 '${selected.protocolName()}' — 주소 미설정")
            return
        }
        if (selected is Siyi) return
        source = selected
        streamUrl = uriStr
        val gen = generation
        // The bump follows reset's generation bump, so both values stamped below belong only to
        // this source.
        inputGeneration += 1L
        val inputGen = inputGeneration

        val now = android.os.SystemClock.elapsedRealtime()
        // Each start begins with zero attempts, no frames and no stalls, waiting for its first
        // frame.
        recoveryState.apply {
            active = true
            startedAtMs = now
            lastFrameAtMs = null
            lastStallAtMs = null
            stallCount = 0
            recoveryAttempt = 0
            recoveryCause = null
            terminal = false
            awaitingFirstFrame = true
        }
        synchronized(timingLog) { timingLog.reset() }

        // The lock is taken only for multicast UDP addresses, and reset releases it.
        if (selected is UdpTs && isMulticastAddress(selected.address)) {
            multicastHolder = MulticastControl(activity).also {
                try {
                    it.multicastLock?.acquire()
                } catch (e: Exception) {
                }
            }
        }

        // The capture renderer asks the provider for the recording handler on every sample.
        val customRenderers = VideoRendererFactory(activity, RecorderProvider(this), TimedSession(gen, this))

        // ExoPlayer 생성
        val player = ExoPlayer.Builder(activity, customRenderers)
            .setLoadControl(
                DefaultLoadControl.Builder()
                    .setBufferDurationsMs(500, 2000, 200, 500)
                    .build(),
            )
            .build()

        playerListener = PlayerErrorListener(gen, this).also { player.addListener(it) }
        sampleListener = TimestampedSampleListener(this, gen, inputGen, 1)
        player.setVideoFrameMetadataListener(sampleListener!!)
        // The player is published before the first health update and poll. Otherwise recover,
        // which needs a non-null player, would ignore failures from openSource.
        playerRef.value = player
        updateHealth(android.os.SystemClock.elapsedRealtime())
        handler.post(periodicTask)

        // User info is stripped from the URL before it is logged.
        DebugLog.addEntry("INFO", "영상 소스 시작 — ${selected.protocolName()} (${UrlRedactor.redactUserInfo(uriStr)})")
        openSource(player, selected, uriStr, gen, inputGen)
    }

    /**
     * Closes any earlier sockets first. UDP TS is handed straight to the player. RTSP takes its
     * host and port (554 when none is given), records the connector as connection, and connects on
     * a separate thread because the connect blocks.
     */
    fun openSource(
        player: ExoPlayer,
        source: StreamTransport,
        uriStr: String,
        generation: Long,
        inputGeneration: Long,
    ) {
        closeSockets()
        when (source) {
            is Siyi -> return

            is UdpTs -> {
                val ts = n5.q0(z2.x_2(), u5.g_2()).new_(MediaItem.fromUri(uriStr))
                player.apply {
                    setMediaSource(ts)
                    playWhenReady = true
                    prepare()
                }
            }

            is Rtsp -> {
                val u = Uri.parse(uriStr)
                val relayHost = u.host
                // A missing host goes through recover, like a failed connect.
                if (relayHost.isNullOrEmpty()) { recover(StallReason.PLAYER_ERROR, "RTSP host missing"); return }
                val relayPort = if (u.port > 0) u.port else 554

                // 백그라운드에서 소켓 연결 — blocking I/O
                val connector = SocketConnector(relayHost, relayPort).also { connection = it }
                // As a daemon thread, it does not keep the process alive.
                Thread(
                    ConnectTask(
                        this,
                        connector,
                        generation,
                        inputGeneration,
                        player,
                        relayHost,
                        relayPort,
                        source,
                        uriStr,
                    ),
                    "acme-rtsp-connect",
                ).apply { isDaemon = true }.start()
            }
        }
    }

    private fun isMulticastAddress(address: String): Boolean {
        val host = address.trim().removeSurrounding("[", "]").trim()
        if (host.isEmpty()) return false
        if (':' in host) return host.lowercase().startsWith("ff")

        val first = host.substringBefore('.').toIntOrNull() ?: return false
        return first in 224..239
    }

}

// StreamController's names for RecoveryState's fields (StallCheckTask and RecoveryState itself use the Java
// names): terminal is recoveryPending, the stall burst is lastStall/stallCount.
private var RecoveryState.active: Boolean get() = started; set(v) { started = v }
private var RecoveryState.startedAtMs: Long get() = startTime; set(v) { startTime = v }
private var RecoveryState.lastFrameAtMs: Long? get() = lastSampleTime; set(v) { lastSampleTime = v }
private var RecoveryState.lastStallAtMs: Long? get() = burstStartTime; set(v) { burstStartTime = v }
private var RecoveryState.stallCount: Int get() = burstCount; set(v) { burstCount = v }
private var RecoveryState.recoveryAttempt: Int get() = attemptIndex; set(v) { attemptIndex = v }
private var RecoveryState.recoveryCause: StallReason? get() = stallReason; set(v) { stallReason = v }
private var RecoveryState.terminal: Boolean get() = recoveryPending; set(v) { recoveryPending = v }
