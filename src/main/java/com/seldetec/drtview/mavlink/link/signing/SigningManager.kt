package com.seldetec.drtview.mavlink.link.signing

import com.IxbeNex.MAVLinkPacket
import com.IxbeNex.common.msg_setup_signing
import com.seldetec.drtview.mavlink.link.core.LinkInterface
import com.seldetec.drtview.mavlink.link.manager.LinkManager
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.telemetry2.DebugLog

/**
 * MAVLink 2 서명(MAVLink Signing) 진입점.
 *
 * 링크별 [SigningController] 를 관리하고, setup_signing 송신과 재전송,
 * 주기적 timestamp flush, 그리고 UI 로 흐르는 [statuses] / [events] 를 제공한다.
 *  - 전역 토글 — [setGlobalEnabled]. 기본 OFF. 켜면 등록된 모든 링크에 컨트롤러를 만든다.
 *    셋업 단계는 사용자의 명시적 [enable]/[disable] 호출에서만 시작한다.
 *  - 보안 게이트 — [enable] 호출 시점에 `link.isSecureConnection` 이 false 면 거부한다.
 */
object SigningManager : SigningController.Listener {

    private const val DEFAULT_GCS_SYS_ID = 255
    private const val DEFAULT_TARGET_SYS_ID = 1
    private const val GCS_COMP_ID = 190
    const val RETRANSMIT_INTERVAL_MS = 1500L
    const val TIMESTAMP_FLUSH_INTERVAL_MS = 5000L

    /** setup_signing 1회 송신 시 연속으로 보내는 패킷 수. */
    const val TRANSMIT_BURST = 2

    /**
     * sys id / target sys id 해석 — [install] 시 주입.
     * 기본값은 GCS=255, drone=1.
     */
    @Volatile private var globalEnabled: Boolean = false
    /**
     * Stays null until install. Retransmit, timestamp flush and controller creation do nothing
     * while it is null.
     */
    @Volatile private var scope: CoroutineScope? = null
    @Volatile internal var timestampFlushIntervalMsForTesting: Long = 0L
    @Volatile private var timestampFlushJob: Job? = null
    @Volatile private var gcsSysIdProvider: () -> Int = { DEFAULT_GCS_SYS_ID }
    @Volatile private var targetSysIdProvider: (linkId: String) -> Int = { DEFAULT_TARGET_SYS_ID }

    /**
     * 송신자 추상화 — 기본값은 [LinkManager.writeToLink]. setup_signing 송신에 사용한다.
     * 테스트는 전체 구현을 override 하지 않고 단일 송신 경로만 stub 할 수 있도록 함수 단위로 노출.
     */
    @Volatile var sender: (linkId: String, packet: MAVLinkPacket) -> Boolean =
        { linkId, packet -> LinkManager.writeToLink(packet, linkId) != null }

    /** 링크 식별자별 컨트롤러. 전역 토글이 켜져 있으면 attach 시 lazy 생성, detach 시 제거. */
    internal val controllers: ConcurrentHashMap<String, SigningController> = ConcurrentHashMap()

    private val links: ConcurrentHashMap<String, LinkInterface> = ConcurrentHashMap()

    /** 링크별 setup_signing 재전송 Job. */
    private val retransmits: ConcurrentHashMap<String, Job> = ConcurrentHashMap()

    /**
     * 링크별 평문 키 in-memory 보관 위치. enable() 진입 시 보관, 재전송 Job 이 매 주기
     * 재참조하고, 확정/실패/detach/disable 경로에서 zero-fill 로 비운다.
     */
    internal val pendingKeys: ConcurrentHashMap<String, ByteArray> = ConcurrentHashMap()

    private val _statuses = MutableStateFlow<Map<String, SigningLinkStatus>>(emptyMap())
    val statuses: StateFlow<Map<String, SigningLinkStatus>> = _statuses.asStateFlow()

    /** UI 로 흐르는 서명 이벤트. */
    sealed class Event {
        abstract val linkId: String

        data class Confirmed(override val linkId: String, val keyName: String) : Event()
        data class Failed(override val linkId: String, val failure: SigningFailure) : Event()
        data class KeyAutoDetected(override val linkId: String, val keyName: String) : Event()
        data class Alert(override val linkId: String, val alert: SigningAlert) : Event()
    }

    /**
     * With replay 0, events emitted while nobody collects are not kept. tryEmit drops the event
     * when the 32-slot buffer is full.
     */
    private val _events = MutableSharedFlow<Event>(extraBufferCapacity = 32)
    val events: SharedFlow<Event> = _events.asSharedFlow()

    val enabled: Boolean get() = globalEnabled

    /**
     * 진입점 — sys ID 해석은 호출자가 lambda 로 주입.
     */
    fun install(
        scope: CoroutineScope,
        gcsSysIdProvider: () -> Int,
        targetSysIdProvider: (linkId: String) -> Int
    ) {
        this.scope = scope
        this.gcsSysIdProvider = gcsSysIdProvider
        this.targetSysIdProvider = targetSysIdProvider
        SigningKeys.reload()
        // 주기적 timestamp flush 시작.
        startTimestampFlush()
    }

    /**
     * 전역 서명 사용 토글. OFF 면 재전송을 멈추고 모든 컨트롤러를 정리한다.
     * ON 이면 키를 다시 읽고 등록된 링크마다 컨트롤러를 만든다.
     */
    fun setGlobalEnabled(enabled: Boolean) {
        // Repeating the current value does nothing, so no log entry is written and controllers are
        // not rebuilt.
        if (globalEnabled == enabled) return
        globalEnabled = enabled
        DebugLog.addEntry("INFO", "MAVLink 서명 전역 설정 — ${if (enabled) "사용" else "사용 안 함"}")
        if (!enabled) {
            // The keys are copied first because entries are removed inside the loop.
            for (linkId in controllers.keys.toList()) {
                stopRetransmit(linkId)
                controllers.remove(linkId)?.shutdown()
            }
            publishStatuses()
            return
        }
        SigningKeys.reload()
        // 이미 등록된 모든 링크에 컨트롤러 생성. 셋업 단계는 사용자 명시 호출 시에만 시작.
        for (link in links.values) ensureController(link)
        publishStatuses()
    }

    fun attachLink(link: LinkInterface) {
        links[link.linkId] = link
        if (globalEnabled) ensureController(link)
        publishStatuses()
    }

    fun detachLink(link: LinkInterface) {
        links.remove(link.linkId)
        // stopRetransmit also wipes the pending key for this link.
        stopRetransmit(link.linkId)
        controllers.remove(link.linkId)?.shutdown()
        publishStatuses()
    }

    /** 전역 토글이 OFF 면 null. 컨트롤러가 없으면 생성을 시도한다. */
    fun controllerFor(link: LinkInterface): SigningController? {
        if (!globalEnabled) return null
        return controllers[link.linkId] ?: ensureController(link)
    }

    private fun ensureController(link: LinkInterface): SigningController? {
        // Before install there is no scope, so no controller is created. computeIfAbsent keeps a
        // single controller per link when calls overlap.
        val captured = scope ?: return null
        if (!link.mavlinkChannelIsSet()) return null
        return controllers.computeIfAbsent(link.linkId) {
            SigningController(link.linkId, link.mavlinkChannel.toInt(), captured, this)
        }
    }

    /**
     * 사용자 동작: 링크에 서명 활성화 요청. 성공/실패는 [events] 와 [statuses] 로 UI 에 흐른다.
     */
    fun enable(linkId: String, keyName: String) {
        val link = links[linkId] ?: run {
            emitFailure(linkId, SigningFailure(SigningFailureReason.NO_LINK))
            return
        }
        // This is checked before a controller is looked up or created, so an insecure link never
        // gets a setup started.
        if (!link.isSecureConnection()) {
            emitFailure(linkId, SigningFailure(SigningFailureReason.LINK_NOT_SECURE))
            return
        }
        // Null here covers global OFF, no scope before install, or an unset MAVLink channel, and
        // all of these are reported as NO_LINK.
        val controller = controllerFor(link) ?: run {
            emitFailure(linkId, SigningFailure(SigningFailureReason.NO_LINK))
            return
        }
        val keyBytes = SigningKeys.keyBytes(keyName)
        if (keyBytes == null) {
            emitFailure(linkId, SigningFailure(SigningFailureReason.UNKNOWN_KEY))
            return
        }
        val targetSys = targetSysIdProvider(link.linkId)
        val begin = controller.tryBeginEnable(targetSys, keyName, keyBytes)
        if (begin != null) {
            // The key was never stored, so it is wiped before returning.
            keyBytes.fill(0)
            emitFailure(linkId, begin)
            return
        }
        // 평문 키를 재전송용으로 보관하고, 이전에 보관된 키는 zero-fill.
        pendingKeys.put(linkId, keyBytes)?.fill(0)

        val success = sendSetupSigning(linkId, targetSys, keyBytes)
        if (!success) {
            // The key is wiped before cancelPending, so no pending key is left while the
            // controller reports the failure.
            clearPendingKey(linkId)
            controller.cancelPending(SigningFailureReason.TRANSMIT_FAILED)
            return
        }

        startRetransmit(linkId, targetSys)
        publishStatuses()
    }

    /**
     * 사용자 동작: 링크의 서명 비활성화 요청 (키 없이 setup_signing 송신).
     */
    fun disable(linkId: String) {
        val link = links[linkId] ?: run {
            emitFailure(linkId, SigningFailure(SigningFailureReason.NO_LINK))
            return
        }
        val controller = controllers[linkId] ?: run {
            emitFailure(linkId, SigningFailure(SigningFailureReason.NO_LINK))
            return
        }
        val targetSys = targetSysIdProvider(link.linkId)
        val failure = controller.tryBeginDisable(targetSys)
        if (failure != null) {
            emitFailure(linkId, failure)
            return
        }
        // 보관 중인 평문 키 비우기
        clearPendingKey(linkId)
        val success = sendSetupSigning(linkId, targetSys, null)
        if (!success) {
            controller.cancelPending(SigningFailureReason.TRANSMIT_FAILED)
            return
        }
        startRetransmit(linkId, targetSys)
        publishStatuses()
    }

    /**
     * setup_signing 을 [TRANSMIT_BURST] 회 송신한다. [key] 가 null 이면 서명 해제 요청.
     * 한 번이라도 송신에 성공하면 true.
     */
    internal fun sendSetupSigning(linkId: String, targetSysId: Int, key: ByteArray?): Boolean {
        val msg = msg_setup_signing()
        msg.isMavlink2 = true
        msg.sysid = gcsSysIdProvider()
        msg.compid = GCS_COMP_ID
        msg.target_system = targetSysId.toShort()
        msg.target_component = 1
        if (key != null) {
            val persisted = controllers[linkId]?.channel?.timestampSnapshot()?.first ?: 0L
            // The initial timestamp is the larger of the current tick count and the channel's
            // persisted timestamp, so a setup never sets the timestamp below a stored value. With
            // no controller or channel, the persisted value counts as 0.
            msg.initial_timestamp = maxOf(MavlinkSigning.currentTimestampTicks(), persisted)
            for (i in 0 until 32) {
                // Exactly 32 key bytes are copied, so a shorter array throws. Each signed byte
                // becomes its unsigned value in 0..255; for example, byte -1 is sent as 255.
                msg.secret_key[i] = (key[i].toInt() and 0xff).toShort()
            }
        }
        var sent = false
        repeat(TRANSMIT_BURST) {
            // Every packet in the burst is sent even after one succeeds; the result is true if any
            // send returned true.
            if (sender(linkId, msg.pack())) sent = true
        }
        return sent
    }

    private fun startRetransmit(linkId: String, targetSysId: Int) {
        val captured = scope ?: return
        // Any earlier job for this link is cancelled first, so at most one retransmit loop runs
        // per link.
        retransmits.remove(linkId)?.cancel()
        retransmits[linkId] = captured.launch {
            // 컨트롤러가 pending 상태인 동안 주기적으로 재전송.
            while (isActive) {
                // Waits first because the initial burst has already gone out from enable/disable.
                delay(RETRANSMIT_INTERVAL_MS)
                val state = controllers[linkId]?.state()
                // The job ends once the controller is gone or no longer pending. The key is not
                // wiped here; confirm, fail, detach or the global OFF path does that.
                if (state == null || !state.pending) return@launch
                // After disable the pending key has already been removed, so this sends a null key
                // and repeats the disable request rather than an enable.
                sendSetupSigning(linkId, targetSysId, pendingKeys[linkId])
            }
        }
    }

    private fun stopRetransmit(linkId: String) {
        retransmits.remove(linkId)?.cancel()
        clearPendingKey(linkId)
    }

    private fun startTimestampFlush() {
        val captured = scope ?: return
        timestampFlushJob?.cancel()
        // The test override is used only when it is positive; otherwise the 5000 ms default
        // applies.
        val interval = if (timestampFlushIntervalMsForTesting > 0L) {
            timestampFlushIntervalMsForTesting
        } else {
            TIMESTAMP_FLUSH_INTERVAL_MS
        }
        timestampFlushJob = captured.launch {
            while (isActive) {
                delay(interval)
                flushAllTimestamps()
            }
        }
    }

    fun flushAllTimestamps() {
        for (controller in controllers.values) controller.flushTimestamp()
    }

    /** 사용자에게 SigningFailed 이벤트 발화 + 로그. */
    private fun emitFailure(linkId: String, failure: SigningFailure) {
        DebugLog.addEntry("WARN", "MAVLink 서명 요청 거부 — 링크 $linkId, 사유 ${failure.reason}")
        _events.tryEmit(Event.Failed(linkId, failure))
    }

    private fun clearPendingKey(linkId: String) {
        pendingKeys.remove(linkId)?.fill(0)
    }

    private fun publishStatuses() {
        // Statuses are keyed by registered links. A link without a controller shows OFF, an empty
        // key name, WireStatus.NONE and a stream count of 0.
        _statuses.value = links.values.associateBy({ it.linkId }) { link ->
            val controller = controllers[link.linkId]
            SigningLinkStatus(
                link.linkId,
                link.config.name,
                controller?.state() ?: SigningState.OFF,
                controller?.keyName() ?: "",
                controller?.channel?.lastStatus() ?: MavlinkSigning.WireStatus.NONE,
                controller?.channel?.streamCount() ?: 0,
                link.signingSignatureFailureCount,
                link.isSecureConnection()
            )
        }
    }

    /**
     * 신규 오픈되는 MAVLink 링크에 적용할 송신 서명 채널을 반환.
     * 전역 토글이 OFF 이거나 컨트롤러/채널이 없거나 송신 서명이 꺼져 있으면 null.
     */
    fun outgoingChannelFor(link: LinkInterface): SigningChannel? {
        if (!globalEnabled) return null
        // A channel is returned only when outgoing signing is on.
        return controllers[link.linkId]?.channel?.takeIf { it.isSignOutgoing() }
    }

    /** OFF 가 아닌 컨트롤러 중 [keyName] 을 쓰는 것이 있으면 true. */
    fun isKeyInUse(keyName: String): Boolean {
        if (keyName.isEmpty()) return false
        return controllers.values.any { it.state() != SigningState.OFF && it.keyName() == keyName }
    }

    /** 사용 중이 아닌 키만 삭제한다. 사용 중이면 거부하고 false. */
    fun removeKeyIfUnused(keyName: String): Boolean {
        if (isKeyInUse(keyName)) {
            DebugLog.addEntry("WARN", "MAVLink 서명 키 삭제 거부 — 사용 중인 키 '$keyName'")
            return false
        }
        SigningKeys.removeKey(keyName)
        return true
    }

    internal fun resetForTesting() {
        for (linkId in controllers.keys.toList()) {
            stopRetransmit(linkId)
            controllers.remove(linkId)?.shutdown()
        }
        links.clear()
        for (keyBytes in pendingKeys.values) keyBytes.fill(0)
        pendingKeys.clear()
        timestampFlushJob?.cancel()
        timestampFlushJob = null
        timestampFlushIntervalMsForTesting = 0L
        globalEnabled = false
        scope = null
        gcsSysIdProvider = { DEFAULT_GCS_SYS_ID }
        targetSysIdProvider = { DEFAULT_TARGET_SYS_ID }
        sender = { linkId, packet -> LinkManager.writeToLink(packet, linkId) != null }
        _statuses.value = emptyMap()
    }

    override fun onSigningAlert(linkId: String, alert: SigningAlert) {
        _events.tryEmit(Event.Alert(linkId, alert))
    }

    override fun onSigningConfirmed(linkId: String, keyName: String) {
        // Confirmation ends retransmits and wipes the held key before the event is published.
        stopRetransmit(linkId)
        _events.tryEmit(Event.Confirmed(linkId, keyName))
        publishStatuses()
    }

    override fun onSigningFailed(linkId: String, failure: SigningFailure) {
        stopRetransmit(linkId)
        _events.tryEmit(Event.Failed(linkId, failure))
        publishStatuses()
    }

    override fun onSigningKeyAutoDetected(linkId: String, keyName: String) {
        _events.tryEmit(Event.KeyAutoDetected(linkId, keyName))
        publishStatuses()
    }

    override fun onSigningStateChanged(linkId: String) {
        publishStatuses()
    }
}
