/*
 * Runs the signing enable/disable handshake for one MAVLink link, and gates every incoming frame
 * through its SigningChannel. tryBeginEnable or tryBeginDisable puts the channel in PENDING
 * policy, records a PendingOp and starts a confirmation timeout. processFrame then checks each
 * frame's signature, counts consecutive bad signatures, tries key auto-detection and passes frames
 * from the target sysid to the state machine, which confirms or fails the request. The pending op,
 * the bad-signature count and the confirm logic are guarded by fsmLock. A coroutine on the
 * supplied scope refreshes the outgoing timestamp every second while signing is on or being
 * enabled.
 */
package com.seldetec.drtview.mavlink.link.signing

import com.IxbeNex.MAVLinkPacket
import com.IxbeNex.common.msg_statustext

import app.telemetry2.DebugLog

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SigningController(
    val linkId: String,
    val mavlinkChannel: Int,
    private val scope: CoroutineScope,
    private val listener: Listener,
) {
    /**
     * onSigningConfirmed receives an empty key name when a disable completes.
     * onSigningStateChanged fires on every op change, after a successful immediate init and on
     * every dropped frame.
     */
    interface Listener {
        fun onSigningConfirmed(linkId: String, keyName: String)
        fun onSigningFailed(linkId: String, failure: SigningFailure)
        fun onSigningKeyAutoDetected(linkId: String, keyName: String)
        fun onSigningAlert(linkId: String, alert: SigningAlert)
        fun onSigningStateChanged(linkId: String)
    }

    val channel: SigningChannel = SigningChannel()

    init {
        // The channel calls back here when its outgoing timestamp runs out, so a pending request
        // is failed from the channel side too.
        channel.onTimestampExhausted = ::handleTimestampExhausted
    }

    /** 진행 중인 서명 활성화/비활성화 요청. */
    internal class PendingOp(
        val kind: OpKind,
        val expectedSysId: Int,
        val keyName: String,
        val keyBytes: ByteArray?,
        /** DISABLE 전용: 대상 기체의 서명 없는 HEARTBEAT를 받았는지 여부. */
        var unsignedSeen: Boolean = false,
    )

    /**
     * NONE means no request is pending; state() then reports ON or OFF from the channel alone.
     */
    enum class OpKind { NONE, ENABLE, DISABLE }

    /** 연속 서명 검증 실패 횟수 (fsmLock 보호). */
    private var badSigBurst = 0

    /**
     * Read by effectiveTimeoutMs() only when startTimeout() runs, so a change affects the next
     * request, not the one already waiting.
     */
    @Volatile
    var confirmTimeoutMsOverride: Long = 0

    /**
     * A NONE op with no key is the idle state. setOpLocked zeroes the outgoing op's keyBytes when
     * it is replaced.
     */
    private var op: PendingOp = PendingOp(OpKind.NONE, 0, "", null)
    private val fsmLock = ReentrantLock()

    private var timeoutJob: Job? = null

    /** 서명 활성 중 1초마다 송신 timestamp를 갱신하는 작업. */
    private var wallClockJob: Job? = null

    /**
     * Undoes the auto-detect suspension set by tryBeginEnable and returns to the idle op. The
     * wall-clock refresh keeps running only if the channel ended up enabled, as after a confirmed
     * enable.
     */
    private fun clearLocked() {
        channel.setAutoDetectSuspended(false)
        setOpLocked(PendingOp(OpKind.NONE, 0, "", null))
        setWallClockRefresh(channel.isEnabled)
    }

    /** 이전 요청의 키 바이트를 지운 뒤 새 요청으로 교체한다. */
    private fun setOpLocked(op: PendingOp) {
        // The key bytes in a PendingOp come from copyOf() in tryBeginEnable, so zeroing them
        // leaves the caller's array intact.
        this.op.keyBytes?.fill(0)
        this.op = op
        listener.onSigningStateChanged(linkId)
    }

    private fun completeDisableSuccessLocked() {
        // Stores the key's last outgoing timestamp before the channel is re-initialised with no
        // key.
        flushTimestamp()
        channel.init(null, mavlinkChannel, MavlinkSigning.UnsignedAcceptancePolicy.STRICT)
        DebugLog.addEntry("INFO", "MAVLink 서명 비활성화 확정 — 링크 $linkId")
        clearLocked()
        listener.onSigningConfirmed(linkId, "")
    }

    private fun confirmLocked() {
        stopTimeout()
        when (op.kind) {
            OpKind.ENABLE -> {
                val keyName = op.keyName
                // Outgoing signing and the STRICT policy are switched on only now. While the
                // request waits, the channel stays in PENDING policy.
                val ok = channel.setSignOutgoing(true) &&
                    channel.setPolicy(MavlinkSigning.UnsignedAcceptancePolicy.STRICT)
                if (!ok) {
                    failLocked(SigningFailureReason.INIT_FAILED)
                    return
                }
                DebugLog.addEntry("INFO", "MAVLink 서명 활성화 확정 — 링크 $linkId, 키 '$keyName'")
                clearLocked()
                listener.onSigningConfirmed(linkId, keyName)
            }
            OpKind.DISABLE -> completeDisableSuccessLocked()
            OpKind.NONE -> Unit
        }
    }

    /**
     * For example, an override of 0 or -1 gives 5000 ms, and an override of 200 gives 200 ms.
     */
    private fun effectiveTimeoutMs(): Long = if (confirmTimeoutMsOverride > 0) confirmTimeoutMsOverride else CONFIRM_TIMEOUT_MS

    /**
     * @param driverFault 취소·종료 등 명시적 중단이면 true. false일 때 DISABLE은 서명 없는 수신을
     *  이미 봤으면 완료로 처리하고, 아니면 사유를 DISABLE_TIMEOUT으로 바꾼다.
     */
    private fun failLocked(reason: SigningFailureReason, detail: String? = null, driverFault: Boolean = false) {
        stopTimeout()
        val abandonedOp = op.kind
        // The vehicle already stopped signing, so a non-explicit failure of a disable is treated
        // as success.
        if (abandonedOp == OpKind.DISABLE && op.unsignedSeen && !driverFault) {
            completeDisableSuccessLocked()
            return
        }
        var effectiveReason = reason
        // A failed enable drops the key entirely. A failed disable keeps the key and returns to
        // STRICT. For example, a STATUSTEXT rejection during a disable (driverFault false) is
        // reported as DISABLE_TIMEOUT, while cancelPending passes driverFault true and keeps
        // CANCELLED.
        when (op.kind) {
            OpKind.ENABLE -> {
                flushTimestamp()
                channel.init(null, mavlinkChannel, MavlinkSigning.UnsignedAcceptancePolicy.STRICT)
            }
            OpKind.DISABLE -> {
                channel.setPolicy(MavlinkSigning.UnsignedAcceptancePolicy.STRICT)
                if (!driverFault) {
                    effectiveReason = SigningFailureReason.DISABLE_TIMEOUT
                }
            }
            OpKind.NONE -> Unit
        }
        DebugLog.addEntry("WARN", "MAVLink 서명 작업 실패 — 링크 $linkId, 사유 $effectiveReason")
        val failure = SigningFailure(effectiveReason, detail)
        clearLocked()
        listener.onSigningFailed(linkId, failure)
    }

    /** 대기 중인 요청의 대상 기체가 보낸 프레임으로 확정/실패를 판정한다. */
    private fun handleFsmFrameLocked(packet: MAVLinkPacket) {
        if (op.kind == OpKind.NONE) return
        // The sysid is masked to 0..255 before the comparison, and frames from other systems are
        // ignored.
        if ((packet.sysid and 0xff) != op.expectedSysId) return
        if (packet.msgid == 253) {
            // 서명 관련 오류 STATUSTEXT(severity ≤ ERROR)는 기체 거부로 본다.
            val msg = msg_statustext(packet)
            val text = msg.getText().trimEnd(' ')
            if (msg.severity <= 3 && text.contains("signing", ignoreCase = true)) {
                failLocked(SigningFailureReason.VEHICLE_REJECTED, text)
                return
            }
        }
        when (op.kind) {
            OpKind.ENABLE -> if (packet.msgid == 0 && MavlinkSigning.isMessageSigned(packet)) {
                // The signed HEARTBEAT is checked against the pending copy of the key. A frame
                // that fails this check leaves the request waiting until the timeout.
                op.keyBytes?.let { keyBytes ->
                    if (MavlinkSigning.verifySignature(keyBytes, packet)) confirmLocked()
                }
            }
            OpKind.DISABLE -> if (!MavlinkSigning.isMessageSigned(packet) && packet.msgid == 0) {
                // 서명 없는 HEARTBEAT — 기체가 서명을 해제했다.
                op.unsignedSeen = true
                confirmLocked()
            }
            OpKind.NONE -> Unit
        }
    }

    /** 송신 timestamp 소진 — 채널 서명을 해제하고 대기 중인 요청을 실패 처리한다. */
    private fun handleTimestampExhausted() {
        // If no request is pending, failLocked still runs with op NONE, so the listener is told
        // TIMESTAMP_EXHAUSTED anyway.
        DebugLog.addEntry("ERROR", "MAVLink 서명 timestamp 소진 — 링크 $linkId, 키 '${channel.keyName()}' 재설정 필요")
        channel.init(null, mavlinkChannel, MavlinkSigning.UnsignedAcceptancePolicy.STRICT)
        setWallClockRefresh(false)
        fsmLock.withLock {
            failLocked(SigningFailureReason.TIMESTAMP_EXHAUSTED, null, true)
        }
    }

    /** 채널의 마지막 송신 timestamp를 키 이름별로 저장한다. */
    fun flushTimestamp() {
        val (last, keyName) = channel.timestampSnapshot()
        // Nothing is stored for a keyless channel or when no timestamp has been used yet (0).
        if (keyName.isNotEmpty() && last != 0L) SigningKeys.recordTimestamp(keyName, last)
    }

    private fun setWallClockRefresh(enabled: Boolean) {
        val job = wallClockJob
        if (enabled) {
            // Starting again while a job is active is a no-op, so repeated calls do not stack
            // loops.
            if (job != null && job.isActive) return
            wallClockJob = scope.launch {
                while (isActive) {
                    delay(WALL_CLOCK_REFRESH_INTERVAL_MS)
                    channel.refreshOutgoingTimestamp()
                }
            }
            return
        }
        job?.cancel()
        wallClockJob = null
    }

    private fun startTimeout() {
        stopTimeout()
        val ms = effectiveTimeoutMs()
        timeoutJob = scope.launch {
            delay(ms)
            // The op kind is checked again under the lock, so a request that finished while the
            // delay ran is not failed.
            fsmLock.withLock {
                if (op.kind != OpKind.NONE) {
                    failLocked(if (op.kind == OpKind.ENABLE) SigningFailureReason.ENABLE_TIMEOUT else SigningFailureReason.DISABLE_TIMEOUT)
                }
            }
        }
    }

    private fun stopTimeout() {
        timeoutJob?.cancel()
        timeoutJob = null
    }

    /**
     * Skips the handshake: the channel is initialised at once with the given policy. A named key
     * resumes from its stored timestamp; an unnamed key starts from 0.
     */
    fun initSigningImmediate(keyBytes: ByteArray, policy: MavlinkSigning.UnsignedAcceptancePolicy, keyName: String): Boolean {
        val startTs = if (keyName.isEmpty()) {
            0L
        } else {
            SigningKeys.lastTimestamp(keyName)
        }
        val ok = channel.init(keyBytes, mavlinkChannel, policy, startTs, keyName, true)
        // The refresh follows the channel's enabled state even when init failed.
        setWallClockRefresh(channel.isEnabled)
        if (ok) listener.onSigningStateChanged(linkId)
        return ok
    }

    val isEnabled: Boolean
        get() {
            // DISABLING still counts as enabled because the key stays on the channel until the
            // disable is confirmed.
            val current = state()
            return current == SigningState.ON || current == SigningState.DISABLING
        }

    fun keyName() = channel.keyName()

    fun state(): SigningState {
        // Only the op kind is read under the lock. channel.isEnabled is read after the lock is
        // released.
        val kind = fsmLock.withLock { op.kind }
        return when (kind) {
            OpKind.ENABLE -> SigningState.ENABLING
            OpKind.DISABLE -> SigningState.DISABLING
            OpKind.NONE -> if (channel.isEnabled) SigningState.ON else SigningState.OFF
        }
    }

    fun processFrame(packet: MAVLinkPacket): FrameVerdict {
        if (!channel.verifyIncoming(packet)) {
            val burst: Int
            val enabling: Boolean
            fsmLock.withLock {
                burst = ++badSigBurst
                enabling = op.kind == OpKind.ENABLE
            }
            // The alert fires only on exactly the third consecutive failure. Later failures do not
            // repeat it until a valid frame resets the count to 0.
            if (burst == BAD_SIGNATURE_ALERT_THRESHOLD) {
                listener.onSigningAlert(
                    linkId,
                    SigningAlert(
                        if (enabling) SigningAlertKind.BAD_SIGNATURE_BURST_WHILE_ENABLING else SigningAlertKind.BAD_SIGNATURE_BURST,
                        burst,
                    ),
                )
            }
            listener.onSigningStateChanged(linkId)
            return FrameVerdict.DROP
        }
        fsmLock.withLock { badSigBurst = 0 }

        // 자동 탐지 — 서명이 꺼진 채널에 서명된 프레임이 오면 등록된 키와 대조한다.
        var verdict: FrameVerdict = FrameVerdict.ACCEPT
        // A detected key sets the verdict, but the frame still goes through the state machine
        // below.
        if (MavlinkSigning.isMessageSigned(packet) && !channel.isEnabled) {
            SigningKeys.tryDetectKey(this, packet)?.let { matchedName ->
                verdict = FrameVerdict.KEY_DETECTED
                listener.onSigningKeyAutoDetected(linkId, matchedName)
            }
        }

        fsmLock.withLock { handleFsmFrameLocked(packet) }
        return verdict
    }

    fun cancelPending(reason: SigningFailureReason = SigningFailureReason.CANCELLED) {
        // driverFault true makes a pending disable fail with the given reason instead of being
        // completed or renamed.
        fsmLock.withLock { if (op.kind != OpKind.NONE) failLocked(reason, null, true) }
    }

    fun shutdown() {
        // The timeout is stopped before the pending op is failed, so it cannot fire during
        // shutdown. clearSigning then drops whatever key the channel holds.
        stopTimeout()
        fsmLock.withLock {
            if (op.kind != OpKind.NONE) {
                failLocked(SigningFailureReason.CANCELLED, null, true)
            }
        }
        clearSigning()
    }

    fun tryBeginDisable(target: Int): SigningFailure? {
        fsmLock.withLock {
            if (op.kind != OpKind.NONE) {
                return SigningFailure(SigningFailureReason.ALREADY_PENDING)
            }
            // If the policy cannot be set, INIT_FAILED is returned and no op is recorded. A null
            // return means the request has started.
            if (!channel.setPolicy(MavlinkSigning.UnsignedAcceptancePolicy.PENDING)) {
                return SigningFailure(SigningFailureReason.INIT_FAILED)
            }
            setOpLocked(PendingOp(OpKind.DISABLE, target, "", null))
        }
        startTimeout()
        DebugLog.addEntry("INFO", "MAVLink 서명 비활성화 대기 — 링크 $linkId, sysid $target")
        return null
    }

    fun tryBeginEnable(target: Int, keyName: String, keyBytes: ByteArray): SigningFailure? {
        fsmLock.withLock {
            if (op.kind != OpKind.NONE) {
                return SigningFailure(SigningFailureReason.ALREADY_PENDING)
            }
            val startTs = if (keyName.isEmpty()) {
                0L
            } else {
                SigningKeys.lastTimestamp(keyName)
            }
            // The key is installed with PENDING policy. confirmLocked later turns on outgoing
            // signing and switches to STRICT.
            if (!channel.init(keyBytes, mavlinkChannel, MavlinkSigning.UnsignedAcceptancePolicy.PENDING, startTs, keyName, false)) {
                return SigningFailure(SigningFailureReason.INIT_FAILED)
            }
            channel.setAutoDetectSuspended(true)
            setOpLocked(PendingOp(OpKind.ENABLE, target, keyName, keyBytes.copyOf()))
        }
        startTimeout()
        // Refresh starts at once because the channel already holds the new key.
        setWallClockRefresh(true)
        DebugLog.addEntry("INFO", "MAVLink 서명 활성화 대기 — 링크 $linkId, 키 '$keyName', sysid $target")
        return null
    }

    /** timestamp를 저장한 뒤 채널 서명을 해제한다. */
    fun clearSigning() {
        flushTimestamp()
        channel.init(null, mavlinkChannel, MavlinkSigning.UnsignedAcceptancePolicy.STRICT)
        // Clears the channel's auto-detect cooldown, so a later signed frame can be matched
        // against the registered keys again.
        channel.clearDetectCooldown()
        setWallClockRefresh(false)
    }

    companion object {
        /**
         * Used when confirmTimeoutMsOverride is not positive.
         */
        const val CONFIRM_TIMEOUT_MS: Long = 5000

        const val WALL_CLOCK_REFRESH_INTERVAL_MS: Long = 1000

        /** 연속 서명 검증 실패가 이 횟수에 이르면 경보를 보낸다. */
        const val BAD_SIGNATURE_ALERT_THRESHOLD: Int = 3
    }
}
