/*
 * Runs a UDP link to the gimbal on port 37260. connect() installs a fresh ClockTracker as
 * rc.context and launches runConnection, which resolves the host, opens a socket, starts
 * TranscodeCoroutine on it and runs relayLoop. relayLoop polls the tracker every 20 ms and sends
 * command-7, command-5, command-8 and command-13 packets, each under its own resend rule and all
 * numbered from one shared sequence counter. disconnect(), sendZoomSpeed() and sendRecordCommand()
 * act only through the tracker in rc.context, and every read or write of rc.context happens under
 * rc.source.
 */
package app.net

import androidx.compose.runtime.mutableStateOf
import app.control.ClockTracker
import app.telemetry.LambdaDispatch
import app.util.buildPacket
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.coroutineContext
import kotlin.math.sign
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * SIYI 짐벌 UDP 제어 연결.
 */
object SiyiRcConnection {
    /** The object itself under the name Java callers read (CompatUtils.updateDirectionalInput). */
    @JvmField
    val instance = this

    private const val UDP_PORT = 37260
    private const val DEFAULT_HOST = "192.168.144.25"

    /**
     * Both callbacks are invoked from IO coroutines as well as from callers' threads.
     */
    @Volatile var logCallback: ((String) -> Unit)? = null
    @Volatile var stateCallback: ((Boolean) -> Unit)? = null

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Sequence numbers are masked to 16 bits at each use, and sendPackets reserves two numbers in
     * one step.
     */
    private val sequence = AtomicInteger(0)
    val counter = AtomicLong(0L)
    val connectionState = SiyiGimbalInput()
    private val rc = connectionState
    private const val CENTER_X = 0
    private const val CENTER_Y = 0
    /**
     * relayLoop compares its last sent x/y with this pair to decide whether a final stop is
     * needed.
     */
    private val centerSticks = CENTER_X to CENTER_Y

    val sticks = JobLock()
    @Volatile var state: LambdaDispatch = LambdaDispatch(16)

    /**
     * A System.nanoTime() stamp; 0 means no activity yet, which relayLoop treats the same as a
     * lost link.
     */
    @Volatile var lastActivityTime = 0L

    val stateLock = NetUtil()

    val connectedFlow = mutableStateOf(false)
    val connectedFlowAlias = connectedFlow

    val errorFlow = mutableStateOf<String?>(null)
    /**
     * Holds at most one lookup at a time and is guarded by hostLock.
     */
    private var resolveTask: DeferredEntry? = null
    @Volatile private var host = DEFAULT_HOST
    /** The gimbal's address setting; blank means the default 192.168.144.25. */
    @Volatile var configuredHost = DEFAULT_HOST
    private val hostLock = Any()

    /**
     * A non-zero x/y is resent this often even when it is unchanged.
     */
    private val RESEND_INTERVAL_NS = 1_000_000_000L
    /**
     * This is the repeat period for an unchanged non-zero z.
     */
    private val SAME_VALUE_INTERVAL_NS = 200_000_000L
    /**
     * Command 13 is sent at this period while the link is live, and at IDLE_INTERVAL_NS otherwise.
     */
    private val THROTTLE_INTERVAL_NS = 100_000_000L
    private val IDLE_INTERVAL_NS = 1_000_000_000L

    /**
     * An activity stamp older than this counts as a lost link.
     */
    private val LINK_TIMEOUT_NS = 3_000_000_000L
    private val RETRY_WAIT_NS = 3_000_000_000L

    /**
     * Setting ready to true marks the entry as abandoned, so its result is discarded even if the
     * lookup succeeds.
     */
    private data class DeferredEntry(val key: String, val deferred: Deferred<InetAddress?>, var ready: Boolean = false)

    /**
     * Joins an active lookup for the same host. Otherwise it abandons the previous lookup and
     * starts a new getByName whose failures become null. It waits at most 3 s; on a timeout the
     * lookup keeps running, so a later call for the same host can join it.
     */
    suspend fun resolveHost(host: String): InetAddress? {
        val entry = synchronized(hostLock) {
            resolveTask?.takeIf { it.key == host && it.deferred.isActive }
                ?: run {
                    resolveTask?.ready = true
                    DeferredEntry(
                        key = host,
                        deferred = scope.async(Dispatchers.IO) { runCatching { InetAddress.getByName(host) }.getOrNull() }
                    ).also { resolveTask = it }
                }
        }
        val address = withTimeoutOrNull(3000L) { entry.deferred.await() }
        synchronized(hostLock) {
            if (resolveTask === entry && !entry.deferred.isActive) resolveTask = null
        }
        /**
         * An entry abandoned by disconnect() or by a lookup for another host yields null even when
         * its address arrived.
         */
        return if (entry.ready) null else address
    }

    /**
     * Sleeps in 50 ms steps for up to 3 s, returning early once the tracker is done, so a retry
     * pause never delays shutdown by much.
     */
    private suspend fun waitUntilIdle(tracker: ClockTracker) {
        val deadline = System.nanoTime() + RETRY_WAIT_NS
        while (System.nanoTime() < deadline && !tracker.isDone()) {
            delay(50L)
        }
    }

    @JvmStatic
    fun setSticks(x: Int, y: Int) {
        synchronized(rc.source) {
            // The pair (0, 0) stores null, and any other pair is stored as is.
            rc.owner = if (x == CENTER_X && y == CENTER_Y) null else x to y
            rc.sendScreenSize()
        }
    }

    /**
     * Does nothing when a session already exists for the same host; a session for a different host
     * is torn down first. A blank configuredHost falls back to DEFAULT_HOST.
     */
    fun connect() {
        val newHost = configuredHost.trim().ifBlank { DEFAULT_HOST }
        val current = synchronized(rc.source) { rc.context }
        if (current != null) {
            if (newHost == host) return
            disconnect()
        }
        host = newHost
        val tracker = ClockTracker(4)
        synchronized(rc.source) {
            rc.owner = null
            rc.buffer.clear()
            // The tracker must be in place before the launch, because runConnection quits if
            // rc.context no longer holds its tracker.
            rc.context = tracker
            rc.sendScreenSize()
        }
        // relayLoop treats the link as down until a new stamp arrives.
        lastActivityTime = 0L

        scope.launch { runConnection(newHost, tracker) }
    }

    private suspend fun runConnection(targetHost: String, tracker: ClockTracker) {
        var address: InetAddress? = null
        while (coroutineContext.isActive) {
            if (tracker.isDone()) {
                // Stop packets go out only when an address was resolved, since without one there
                // is nowhere to send them.
                if (address != null) {
                    val last: InetAddress = address
                    // 종료 시 정지 명령은 취소와 무관하게 보낸다.
                    withContext(NonCancellable + Dispatchers.IO) {
                        runCatching { DatagramSocket().use { socket -> sendPackets(socket, last) } }
                    }
                }
                return
            }
            if (address == null) {
                address = resolveHost(targetHost)
                if (address == null) {
                    logCallback?.invoke("SIYI 짐벌: 호스트 해석 실패·시한 초과 — $targetHost")
                    releaseConnection(tracker)
                    waitUntilIdle(tracker)
                    continue
                }
            }
            // Done may have been set during resolution; continue returns to the top, where the
            // exit path runs.
            if (tracker.isDone()) continue
            // A newer connect() or a disconnect() has replaced this tracker, so the coroutine
            // quits without touching the other session.
            if (!synchronized(rc.source) { rc.context === tracker }) return
            try {
                val target: InetAddress = address
                // coroutineScope returns only after the launched child completes. Exceptions from
                // relayLoop, such as the SocketException after five failed sends, reach the catch
                // below.
                coroutineScope {
                    DatagramSocket().use { socket ->
                        // The gimbal's replies come back on the same socket; closing it ends the receiver.
                        launch(Dispatchers.IO) { TranscodeCoroutine(socket, tracker) }
                        relayLoop(socket, target, tracker)
                    }
                }
                return
            } catch (e: Exception) {
                // 이미 해석한 주소로 다시 연결한다.
                releaseConnection(tracker)
                waitUntilIdle(tracker)
            }
        }
    }

    /**
     * Detaching rc.context makes the old coroutine fail its context check in runConnection, and
     * makes releaseConnection ignore that coroutine. The flows are reset on the caller's thread.
     */
    fun disconnect() {
        synchronized(hostLock) {
            resolveTask?.ready = true
            resolveTask = null
        }
        synchronized(rc.source) {
            val tracker = rc.context
            rc.context = null
            rc.owner = null
            rc.buffer.clear()
            tracker?.apply {
                active.set(false)
                result.set(CommandResult.CONFIRMED)
                status.set(null)
            }
        }
        // stateCallback fires only on a change from true to false.
        if (connectedFlow.value) {
            connectedFlow.value = false
            stateCallback?.invoke(false)
        }
        errorFlow.value = null
        lastActivityTime = 0L
    }

    fun sendZoomSpeed(speed: Int) {
        // Only the sign is kept: 37 gives 1, -5 gives -1 and 0 gives 0. Without a session the call
        // is dropped.
        val dir = if (speed > 0) 1 else if (speed < 0) -1 else 0
        synchronized(rc.source) {
            rc.context?.submit(Log2(dir, 0))
        }
    }

    fun sendRecordCommand() {
        synchronized(rc.source) {
            // Status 8 is set only while the tracker is active; relayLoop clears it and sends one
            // command-8 packet. The recheck withdraws the request if active has turned false by
            // then.
            rc.context?.takeIf { it.active.get() }?.apply {
                status.set(8)
                if (!active.get()) status.set(null)
            }
        }
    }

    /**
     * Sends a zeroed command-7 pair and a zeroed command-5 byte, and ignores send errors so that a
     * stop attempt never throws.
     */
    fun sendPackets(socket: DatagramSocket, address: InetAddress) {
        val seq = sequence.getAndAdd(2) and 0xffff
        val packets = listOf(
            buildPacket(7, seq, byteArrayOf(CENTER_X.coerceIn(-100, 100).toByte(), CENTER_Y.coerceIn(-100, 100).toByte()))!!,
            buildPacket(5, seq + 1, byteArrayOf(0))!!
        )
        for (packet in packets) {
            try {
                socket.send(DatagramPacket(packet, packet.size, address, UDP_PORT))
            } catch (e: Exception) {
                // 정지 패킷 송신 실패는 무시한다.
            }
        }
    }

    private fun releaseConnection(tracker: ClockTracker) {
        val wasConnected: Boolean? = synchronized(rc.source) {
            // Only the current tracker may clear the flags, so a stale session cannot reset a
            // newer one.
            if (rc.context !== tracker) return@synchronized null
            val wasConnected = connectedFlow.value
            connectedFlow.value = false
            errorFlow.value = null
            wasConnected
        }
        // The callback runs outside the lock, and only when the flag was true.
        if (wasConnected == true) stateCallback?.invoke(false)
    }

    private suspend fun relayLoop(socket: DatagramSocket, address: InetAddress, tracker: ClockTracker) {
        var consecutiveFailures = 0

        // 송신 실패가 5회 연속되면 예외로 연결을 끊는다.
        fun send(packet: ByteArray) {
            try {
                socket.send(DatagramPacket(packet, packet.size, address, UDP_PORT))
            } catch (e: Exception) {
                if (++consecutiveFailures >= 5) {
                    throw SocketException("SIYI 짐벌 송신 연속 $consecutiveFailures 회 실패")
                }
                return
            }
            // Any success resets the count, so only five failures in a row end the session.
            consecutiveFailures = 0
        }

        var lastSentXY: Pair<Int, Int>? = null
        var lastSentZ: Int? = null
        var lastXYSendNs = 0L
        var lastZSendNs = 0L
        var lastRelaySendNs = 0L
        while (coroutineContext.isActive) {
            val now = System.nanoTime()
            val target = tracker.result.get()!!
            val xy = target.x to target.y
            // Because && binds tighter than ||, a packet goes out when x/y changed, or when x/y is
            // non-zero and the last send was at least 1 s ago. Holding (30, 0) resends once a
            // second, while (0, 0) is sent once and then stays quiet.
            if (xy != lastSentXY || (target.x != 0 || target.y != 0) && now - lastXYSendNs >= RESEND_INTERVAL_NS) {
                send(
                    buildPacket(
                        7, sequence.getAndAdd(1) and 0xffff,
                        byteArrayOf(xy.first.coerceIn(-100, 100).toByte(), xy.second.coerceIn(-100, 100).toByte())
                    )!!
                )
                lastSentXY = xy
                lastXYSendNs = now
            }
            // The first pass always sends z. A changed z goes out at once, and a held non-zero z
            // goes out every 200 ms, carrying only its sign: 50 is sent as 1.
            if (lastSentZ == null || target.z != lastSentZ || target.z != 0 && now - lastZSendNs >= SAME_VALUE_INTERVAL_NS) {
                val seq = sequence.getAndAdd(1) and 0xffff
                send(buildPacket(5, seq, byteArrayOf(target.z.sign.toByte()))!!)
                lastSentZ = target.z
                lastZSendNs = now
            }
            // getAndSet clears the request, so each sendRecordCommand yields at most one packet.
            if (tracker.status.getAndSet(null) == 8) {
                send(buildPacket(8, sequence.getAndAdd(1) and 0xffff, byteArrayOf(1))!!)
            }
            val keepalive = lastActivityTime != 0L && now - lastActivityTime <= LINK_TIMEOUT_NS
            // Without recent activity, the connected flags are cleared on every pass.
            if (!keepalive) releaseConnection(tracker)
            val interval = if (keepalive) THROTTLE_INTERVAL_NS else IDLE_INTERVAL_NS
            if (now - lastRelaySendNs >= interval) {
                send(buildPacket(13, sequence.getAndAdd(1) and 0xffff, ByteArray(0))!!)
                lastRelaySendNs = now
            }
            if (tracker.isDone()) {
                // 마지막으로 보낸 값이 정지 상태가 아니면 정지 명령을 보낸다.
                if (lastSentXY != centerSticks || lastSentZ != 0) {
                    sendPackets(socket, address)
                }
                return
            }
            // This delay sets the poll rate, so the resend intervals are met to within about 20
            // ms.
            delay(20L)
        }
    }
}
