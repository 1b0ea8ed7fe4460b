package com.seldetec.drtview.mavlink.link.core

import app.telemetry2.AppClock
import app.telemetry2.DebugLog
import com.seldetec.drtview.mavlink.link.signing.SigningManager
import com.seldetec.drtview.mavlink.protocol.MavlinkProtocol
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Base class for all link implementations.
 *  - bytesSent: raw bytes passed to [emitBytesSent]
 *  - events: link events (connect, disconnect, errors, signing failures, V1 traffic)
 *  - connectionStateFlow: thread-safe state machine
 */
abstract class LinkInterface(val config: LinkConfiguration) {

    /** Unique link identifier (first 8 characters of a random UUID) */
    val linkId: String = UUID.randomUUID().toString().take(8)

    /**
     * MAVLink 채널 번호 (최대 16개).
     * -1 이면 미할당. allocateChannel() 성공 후 유효하다.
     * allocateChannel() / freeChannel() 를 통해서만 변경된다.
     */
    var mavlinkChannel: Byte = -1
        get() = field
        /**
         * Only allocateChannel() and freeChannel() write this; -1 means unassigned.
         */
        private set

    /**
     * 채널이 할당되었는지 확인한다.
     */
    fun mavlinkChannelIsSet(): Boolean = mavlinkChannel != (-1).toByte()

    /**
     * MavlinkChannelAllocator에서 채널을 할당받는다.
     * 이미 할당된 상태에서 재호출하면 경고 로그만 남긴다 (no-op).
     *
     * @return 할당 성공이면 true (이미 할당된 경우 포함), 최대 16개 초과로 실패면 false.
     */
    fun allocateChannel(): Boolean {
        if (mavlinkChannelIsSet()) {
            DebugLog.addEntry("WARN", "MAVLink 채널 재할당 요청 무시 — 이미 $mavlinkChannel 보유 (${config.name})")
            // Per-session state below is not reset on a repeat call.
            return true // 이미 할당된 상태이므로 성공으로 간주
        }

        mavlinkChannel = MavlinkChannelAllocator.INSTANCE.allocate()
        // The allocator's -1 failure value is stored as it is, so the link stays unassigned.
        if (mavlinkChannel == (-1).toByte()) {
            DebugLog.addEntry("ERROR", "MAVLink 채널 할당 실패 — 최대 16개 초과")
            return false
        }
        // Version negotiation, the first-packet flag and the signing failure count restart only on
        // a fresh allocation.
        decodedFirstMavlinkPacket = false
        resetMavlinkVersionNegotiation()
        _signingSignatureFailureCount.set(0)
        SigningManager.attachLink(this)
        DebugLog.addEntry("DEBUG", "MAVLink 채널 $mavlinkChannel 할당 — ${config.name}")
        return true
    }

    /** Frees the channel on the receive dispatcher, so it never lands in the middle of a receiveBytes. */
    suspend fun releaseChannel() = MavlinkProtocol.withReceiveSerialized { freeChannel() }

    /**
     * 할당된 채널을 해제한다.
     */
    fun freeChannel() {
        if (mavlinkChannel != (-1).toByte()) {
            DebugLog.addEntry("DEBUG", "MAVLink 채널 $mavlinkChannel 해제 — ${config.name}")
            // Signing and protocol state are dropped before the number goes back to the allocator.
            // Setting -1 last makes a second call a no-op.
            SigningManager.detachLink(this)
            MavlinkProtocol.resetMetadataForLink(this)
            MavlinkChannelAllocator.INSTANCE.free(mavlinkChannel)
            mavlinkChannel = -1
        }
    }

    // ── Data flow ─────────────────────────────────────────────────────────────
    // bytesSent only emits on actual write-out
    val _bytesSent = MutableSharedFlow<ByteArray>(extraBufferCapacity = 64)
    val bytesSent: SharedFlow<ByteArray> = _bytesSent.asSharedFlow()

    // Unbounded buffer so tryEmit never drops events
    val _events = MutableSharedFlow<LinkEvent>(
        extraBufferCapacity = Int.MAX_VALUE,
    )
    /** 링크 이벤트 흐름. */
    val events: SharedFlow<LinkEvent> = _events.asSharedFlow()

    // ── Convenience state ─────────────────────────────────────────────────────
    val _isConnected = MutableStateFlow(false)
    /** 연결 여부 플로우. */
    val isConnected: StateFlow<Boolean> = _isConnected.asStateFlow()

    // ── Thread-safe state machine ─────────────────────────────────────────────
    private val _connectionState = AtomicReference(LinkConnectionState.DISCONNECTED)
    /**
     * The AtomicReference decides transitions; this flow only mirrors the last state written, for
     * observers.
     */
    private val _connectionStateFlow = MutableStateFlow(LinkConnectionState.DISCONNECTED)
    /** 연결 상태 플로우. [LinkConnectionState] 관찰 용도. */
    val connectionStateFlow: StateFlow<LinkConnectionState> = _connectionStateFlow.asStateFlow()

    /** 현재 연결 상태. */
    val connectionState: LinkConnectionState get() = _connectionState.get()

    // ── MAVLink version negotiation ──────────────────────────────────────────
    /** V1 경고는 관측값이 아니라 1회성 진단 이벤트다. CAS로 한 번만 발행한다. */
    private val _mavlinkV1TrafficReported = AtomicBoolean(false)

    /** 현재 세션에서 MAVLink2 traffic이 관측됐는지. 관측되면 V1 경고를 발행하지 않는다. */
    private val _mavlinkV2TrafficSeen = AtomicBoolean(false)

    /** 현재 세션에서 최초 V1 후보 traffic 감지 시각. */
    private val _mavlinkV1FirstSeenMs = AtomicLong(NO_V1_OBSERVATION)

    /**
     * 이 링크가 MAVLink V2로 송신하도록 승격되었는지.
     */
    private val _speaksMavlink2 = AtomicBoolean(false)

    /**
     * Keeps counting past 255. Masking still gives 0..255 after Int overflow, e.g. 256 → 0, 257 →
     * 1.
     */
    private val txSeq = AtomicInteger(0)

    val mavlinkV1TrafficReported: Boolean get() = _mavlinkV1TrafficReported.get()

    val speaksMavlink2: Boolean get() = _speaksMavlink2.get()

    /**
     * 이 링크를 MAVLink V2 송신 가능으로 표시한다. 최초 1회만 로그를 남긴다.
     *
     * @param source 호출 맥락 식별자. 로그에 포함된다.
     */
    fun markSpeaksMavlink2(source: String) {
        if (_speaksMavlink2.compareAndSet(false, true)) {
            DebugLog.addEntry("DEBUG", "MAVLink V2 송신 승격 — ${config.name} ($source)")
        }
    }

    /**
     * MAVLink V1 트래픽 감지를 보고한다.
     * MAVLink2 트래픽이 관측되지 않은 채 유예 시간이 지나면 한 번만 이벤트를 발행한다.
     */
    fun reportMavlinkV1Traffic() {
        if (!_mavlinkV1TrafficReported.get() && !_mavlinkV2TrafficSeen.get()) {
            // Only the first sighting is stored, so the grace window runs from it. A first
            // sighting at 1000 ms with the 10000 ms default fires on the first call at or after
            // 11000 ms.
            _mavlinkV1FirstSeenMs.compareAndSet(NO_V1_OBSERVATION, AppClock.nowMs())
            // Nothing fires if V1 reports stop before the window ends. The CAS lets only one
            // concurrent caller emit.
            if (AppClock.nowMs() - _mavlinkV1FirstSeenMs.get() >= mavlinkV1TrafficGraceMs &&
                _mavlinkV1TrafficReported.compareAndSet(false, true)
            ) {
                DebugLog.addEntry("WARN", "MAVLink V1 트래픽 감지 — ${config.name} (V2 권장)")
                _events.tryEmit(LinkEvent.MavlinkV1TrafficDetected(linkId))
            }
        }
    }

    fun reportMavlinkV2Traffic() {
        // Suppresses the V1 event until resetMavlinkVersionNegotiation(); it does not clear the
        // first-seen time.
        _mavlinkV2TrafficSeen.set(true)
    }

    fun resetMavlinkVersionNegotiation() {
        _speaksMavlink2.set(false)
        _mavlinkV1TrafficReported.set(false)
        _mavlinkV2TrafficSeen.set(false)
        _mavlinkV1FirstSeenMs.set(NO_V1_OBSERVATION)
    }

    /** 다음 송신 시퀀스 번호 (0~255). */
    fun nextTxSeq(): Int = txSeq.getAndIncrement() and 0xff

    /** 수신 세대 토큰. 기본값은 0. */
    open val receiveGeneration: Long get() = 0L

    open fun revokeToken(linkId: Long) = Unit

    private val _signingSignatureFailureCount = AtomicInteger(0)
    val signingSignatureFailureCount: Int get() = _signingSignatureFailureCount.get()

    /** 서명 검증 실패 횟수를 늘리고 이벤트를 발행한다. */
    fun setSigningSignatureFailure() {
        // The count is cleared only on channel allocation, and every failure emits its own event.
        _signingSignatureFailureCount.incrementAndGet()
        _events.tryEmit(LinkEvent.SigningSignatureFailure(linkId))
    }

    @Volatile
    var decodedFirstMavlinkPacket: Boolean = false

    // ── Vehicle reference counting ────────────────────────────────────────────
    private val _vehicleRefCount = AtomicInteger(0)
    val vehicleReferenceCount: Int get() = _vehicleRefCount.get()

    /**
     * 이 링크에 대한 참조 추가.
     */
    fun addVehicleReference() {
        _vehicleRefCount.incrementAndGet()
    }

    /**
     * 이 링크에 대한 참조 제거.
     * 참조가 0에 도달하고 [autoDisconnect]가 true이면 disconnect()를 호출한다.
     *
     * @param autoDisconnect true이면 1에서 0 도달 시 자동 disconnect.
     */
    fun removeVehicleReference(autoDisconnect: Boolean = true) {
        /* ---------- 1️⃣ 감소, 0 방지 ---------- */
        val previousCount = _vehicleRefCount.getAndUpdate { it.takeIf { it > 0 }?.minus(1) ?: it }

        // 참조가 없는 상태에서 호출되면 경고만 남긴다
        if (previousCount <= 0) {
            // The update left the count unchanged, so it never goes below zero.
            DebugLog.addEntry("WARN", "Vehicle 참조가 없는데 방출 호출 — ${config.name}")
            return
        }

        /* ---------- 2️⃣ 0 도달 → 자동 disconnect ---------- */
        if (previousCount - 1 == 0 && autoDisconnect) {
            // Only the call that moved the count from 1 to 0 gets here, so disconnect() runs once
            // per drop to zero, on the caller's thread.
            DebugLog.addEntry("DEBUG", "Vehicle 참조 0 → 자동 disconnect — ${config.name}")
            disconnect()
        }
    }

    /**
     * 실제 전송된 바이트를 bytesSent로 발행하고 프로토콜 로그에 기록한다.
     * SetupSigning 메시지가 포함된 프레임은 발행하지 않는다.
     */
    fun emitBytesSent(data: ByteArray) {
        if (data.isEmpty()) return
        // Such frames are neither published nor logged.
        if (com.seldetec.drtview.mavlink.protocol.MavlinkFrameScan.INSTANCE.containsSetupSigning(data)) return

        // With no subscribers the bytes are discarded. If a subscriber falls 64 frames behind,
        // tryEmit fails and this frame is not published, but it is still logged.
        _bytesSent.tryEmit(data)
        com.seldetec.drtview.mavlink.protocol.MavlinkProtocol.logSentBytes(this, data)
    }

    /**
     * 수신한 원시 바이트를 MavlinkProtocol에 전달한다. 빈 배열은 무시한다.
     */
    suspend fun emitBytesReceived(data: ByteArray, rxGeneration: Long) {
        if (data.isEmpty()) return

        com.seldetec.drtview.mavlink.protocol.MavlinkProtocol.offerReceivedBytes(this, data, rxGeneration)
    }

    suspend fun emitBytesReceived(data: ByteArray) {
        // Uses receiveGeneration, which is 0 unless a subclass overrides it.
        emitBytesReceived(data, receiveGeneration)
    }

    /**
     * 링크로 바이트를 전송한다.
     */
    abstract fun write(data: ByteArray)

    /**
     * 수신 세대를 지정한 전송. 기본 구현은 write(data)에 위임한다.
     */
    open fun write(data: ByteArray, receivedGeneration: Long) {
        // The default ignores receivedGeneration.
        write(data)
    }

    /** 보안 연결 여부. 기본은 false. */
    open fun isSecureConnection(): Boolean = false

    abstract fun disconnect()

    abstract fun connect(scope: CoroutineScope): Boolean

    fun transitionState(from: LinkConnectionState, to: LinkConnectionState): Boolean {
        var ok = _connectionState.compareAndSet(from, to)
        // Retries only while the state still equals `from`, and returns false once another thread
        // has moved it elsewhere.
        while (!ok && _connectionState.get() == from) {
            ok = _connectionState.compareAndSet(from, to)
        }
        // The flow changes only on a successful transition.
        if (ok) _connectionStateFlow.value = to
        return ok
    }

    /** 상태를 강제로 설정하고 플로우도 갱신한다. */
    fun forceState(state: LinkConnectionState) {
        // Unconditional: skips the from-state check that transitionState() performs.
        _connectionState.set(state)
        _connectionStateFlow.value = state
    }

    override fun toString(): String =
        "${config.type}[${config.name}|ch=$mavlinkChannel|id=$linkId]"

    companion object {
        /**
         * MAVLink V1 트래픽 경고 유예 시간 기본값(ms).
         */
        const val MAVLINK_V1_TRAFFIC_GRACE_MS_DEFAULT = 10_000L

        /**
         * Shared by all links and read on every V1 report, so a change also affects windows
         * already running.
         */
        @Volatile
        var mavlinkV1TrafficGraceMs: Long = MAVLINK_V1_TRAFFIC_GRACE_MS_DEFAULT

        /**
         * V1 후보 traffic이 아직 관측되지 않았음을 나타내는 값.
         */
        private const val NO_V1_OBSERVATION = Long.MIN_VALUE

    }
}
