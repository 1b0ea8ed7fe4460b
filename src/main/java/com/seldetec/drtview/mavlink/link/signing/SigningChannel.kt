package com.seldetec.drtview.mavlink.link.signing

import com.IxbeNex.MAVLinkPacket
import com.seldetec.drtview.mavlink.link.signing.MavlinkSigning.UnsignedAcceptancePolicy
import com.seldetec.drtview.mavlink.link.signing.MavlinkSigning.WireStatus

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock

import kotlin.concurrent.read
import kotlin.concurrent.write

import app.telemetry2.DebugLog
import telemetry.nowMillis

/**
 * MAVLink2 서명 입출력과 타임스탬프 카운터를 보호하는 접근 동기화 채널.
 *
 * 수신(verify)은 같은 스트림의 타임스탬프를 전진시키므로 read-modify-write가
 * 원자적이어야 하고, 송신(sign)은 카운터를 읽고 증가시키는 복합 연산이다.
 * 그래서 송신/수신 경로는 모두 쓰기 잠금 안에서 수행한다.
 */
class SigningChannel {
    private val lock = ReentrantReadWriteLock()

    private var enabled: Boolean = false
    private var key: ByteArray? = null
    private var linkId: Int = 0

    private var signOutgoing: Boolean = true
    private var keyNameHint: String = ""
    private var policy = UnsignedAcceptancePolicy.STRICT
    private var timestamp: Long = 0
    private var lastStatus = WireStatus.NONE
    private val streams: LinkedHashMap<Int, Long> = LinkedHashMap()

    /**
     * 후보 스캔을 일시 정지 중인지 여부.
     */
    private val autoDetectSuspended = AtomicBoolean(false)

    /**
     * Long.MIN_VALUE means no cooldown, since no nowMs is below it.
     */
    private var detectCooldownUntilMs: Long = Long.MIN_VALUE

    /**
     * Optional hook invoked when the outgoing timestamp reaches the 48-bit maximum and signing
     * is auto-disabled. The outgoing capability is disabled atomically under the write lock that
     * detects the condition; this hook runs only after that lock is released.
     */
    @Volatile
    var onTimestampExhausted: (() -> Unit)? = null

    /**
     * key 가 null 이면 서명을 끄고 true 를 돌려준다.
     * key 가 32바이트가 아니면 어떤 상태도 바꾸지 않고 즉시 false 를 돌려준다.
     */
    fun init(
        key: ByteArray?,
        linkId: Int,
        policy: UnsignedAcceptancePolicy,
        persistedTimestampTicks: Long = 0L,
        keyNameHint: String = "",
        signOutgoing: Boolean = true,
        nowMs: Long = System.currentTimeMillis(),
    ): Boolean = lock.write {
        if (key == null) {
            this.key?.fill(0)
            this.key = null
            streams.clear()
            this.keyNameHint = ""
            enabled = false
            lastStatus = WireStatus.NONE
            return@write true
        }
        if (key.size != 32) return@write false
        // Replay history belongs to the old key, so it is dropped with it.
        streams.clear()
        // 이전 키 바이트는 교체 전에 0으로 지운다.
        this.key?.fill(0)
        // A private copy lets the caller wipe or reuse its array, and lets the old key be zeroed
        // without touching caller memory.
        this.key = key.copyOf()
        this.linkId = linkId
        this.policy = policy
        this.signOutgoing = signOutgoing
        this.keyNameHint = keyNameHint
        // 신뢰할 수 없는 저장 타임스탬프는 버리고 현재 시각 기준으로 다시 시작한다.
        val resumeFrom = if (MavlinkSigning.isTrustedPersistedTimestamp(persistedTimestampTicks)) {
            persistedTimestampTicks
        } else {
            DebugLog.addEntry(
                "WARN",
                "서명 timestamp 이력이 상한 근처다 — 현재 시각 기준으로 다시 시작한다",
            )
            0L
        }
        val safetyFloor = MavlinkSigning.saturatingAddTicks(
            resumeFrom,
            PERSISTED_TIMESTAMP_SAFETY_BUMP_TICKS,
        )
        // Resumes at least one bump above the persisted value. For example, persisted 1,000,000
        // and clock 500,000 give 7,000,000, capped at UINT48_MAX.
        timestamp = MavlinkSigning.currentTimestampTicks(nowMs).coerceAtLeast(safetyFloor)
            .coerceAtMost(UINT48_MAX)
        enabled = true
        lastStatus = WireStatus.NONE
        true
    }

    /**
     * 자동감지 실패 후 [DETECT_COOLDOWN_MS] 동안 쿨다운을 건다.
     */
    fun recordDetectMiss(atMs: Long = nowMillis()) {
        lock.write { detectCooldownUntilMs = atMs + DETECT_COOLDOWN_MS }
    }

    fun clearDetectCooldown() {
        lock.write { detectCooldownUntilMs = Long.MIN_VALUE }
    }

    /**
     * 이 채널의 현재 키 이름 스냅샷.
     */
    fun keyName(): String = lock.read { keyNameHint }

    /**
     * 키 이름만 교체한다. 키 바이트나 enabled 상태는 건드리지 않는다.
     */
    fun setKeyName(keyNameHint: String) {
        lock.write { this.keyNameHint = keyNameHint }
    }

    data class DetectSnapshot(
        val keyHint: String,
        val inCooldown: Boolean,
        val autoDetectSuspended: Boolean,
    )

    fun setPolicy(policy: UnsignedAcceptancePolicy): Boolean = lock.write {
        if (!enabled) return@write false
        this.policy = policy
        true
    }

    fun setSignOutgoing(signOutgoing: Boolean): Boolean = lock.write {
        if (!enabled) return@write false
        this.signOutgoing = signOutgoing
        true
    }

    /**
     * signOutgoing keeps its value while disabled, so both flags are checked.
     */
    fun isSignOutgoing(): Boolean = lock.read { enabled && signOutgoing }

    fun isAutoDetectSuspended(): Boolean = autoDetectSuspended.get()

    /** 자동감지 순회를 일시 정지/재개한다. */
    fun setAutoDetectSuspended(suspended: Boolean) {
        autoDetectSuspended.set(suspended)
    }

    fun detectSnapshot(nowMs: Long = nowMillis()): DetectSnapshot {
        // Read outside the lock, so this flag is not observed atomically with the key name and
        // cooldown.
        val suspended = autoDetectSuspended.get()
        return lock.read {
            DetectSnapshot(keyNameHint, nowMs < detectCooldownUntilMs, suspended)
        }
    }

    val isEnabled: Boolean
        get() = lock.read { enabled }

    fun lastStatus(): WireStatus = lock.read { lastStatus }

    fun streamCount(): Int = lock.read { streams.size }

    /** 이름표와 timestamp 를 한 번의 잠금 관찰로 함께 본다. */
    fun timestampSnapshot(): Pair<Long, String> = lock.read {
        if (enabled) timestamp to keyNameHint else 0L to ""
    }

    /** 송신 타임스탬프를 현재 시각까지 끌어올린다. 값이 바뀌었으면 true 를 돌려준다. */
    fun refreshOutgoingTimestamp(nowMs: Long = System.currentTimeMillis()): Boolean = lock.write {
        if (enabled) {
            val current = MavlinkSigning.currentTimestampTicks(nowMs)
            if (current > timestamp) {
                timestamp = current
                return@write true
            }
        }
        false
    }

    fun signOutgoing(packet: MAVLinkPacket, nowMs: Long = System.currentTimeMillis()): ByteArray? {
        var exhausted = false
        val signed = lock.write {
            if (!enabled || !signOutgoing) return@write null
            val signingKeyBytes = key ?: return@write null
            // Taking the max with the last value keeps timestamps from repeating if the clock
            // steps backwards.
            val next = maxOf(timestamp, MavlinkSigning.currentTimestampTicks(nowMs))
            if (next >= UINT48_MAX) {
                timestamp = UINT48_MAX
                // The destructive transition and the flag that predicts it must not be
                // separable: every caller that observes exhaustion now also sees the
                // outgoing capability already off.
                signOutgoing = false
                exhausted = true
                null
            } else {
                timestamp = next
                packet.encodeSignedPacket(signingKeyBytes, linkId, next).also {
                    // Advancing past the value just used gives the next packet a strictly larger
                    // timestamp, even within the same tick.
                    timestamp = next + 1L
                }
            }
        }
        // The hook is invoked outside the lock, so it may call back into this channel.
        if (exhausted) onTimestampExhausted?.invoke()
        return signed
    }

    fun verifyIncoming(packet: MAVLinkPacket): Boolean {
        return lock.write {
            if (!enabled) return@write true
            val signed = MavlinkSigning.isMessageSigned(packet)
            if (!signed) return@write MavlinkSigning.acceptsUnsigned(policy, packet.msgid)
            val status = checkSignedLocked(packet).also { lastStatus = it }
            // A signed packet that fails checks is still accepted when the policy accepts that
            // msgid unsigned; its status is recorded either way.
            status == WireStatus.OK || MavlinkSigning.acceptsUnsigned(policy, packet.msgid)
        }
    }

    /** 쓰기 잠금을 쥔 상태에서만 호출한다. */
    private fun checkSignedLocked(packet: MAVLinkPacket): WireStatus {
        val key = this.key ?: return WireStatus.BAD_SIGNATURE
        val sig = packet.signature
        // A MAVLink2 signature is 13 bytes: 1 link id, 6 timestamp and 6 signature bytes.
        if (sig == null || sig.size != 13) return WireStatus.BAD_SIGNATURE
        if (!MavlinkSigning.verifySignature(key, packet)) return WireStatus.BAD_SIGNATURE
        val incomingLinkId = MavlinkSigning.signatureLinkId(sig)
        val t = MavlinkSigning.signatureTimestamp(sig)
        val skey = streamKey(incomingLinkId, packet.sysid and 0xFF, packet.compid and 0xFF)
        val previous = streams[skey]
        if (previous == null) {
            // Only 16 streams are tracked and the map is cleared only by init, so the 17th new
            // stream is refused while known streams keep working.
            if (streams.size >= 16) return WireStatus.TOO_MANY_STREAMS
            // A new stream must be no more than the bump window behind the local timestamp;
            // 6,000,000 ticks at MAVLink's 10 µs per tick is 60 s.
            if (t + PERSISTED_TIMESTAMP_SAFETY_BUMP_TICKS < timestamp) {
                return WireStatus.OLD_TIMESTAMP
            }
        } else if (t <= previous) {
            return WireStatus.REPLAY
        }
        streams[skey] = t
        // Incoming timestamps raise the local one, so later outgoing packets are never stamped
        // below anything already seen.
        if (t > timestamp) timestamp = t
        return WireStatus.OK
    }

    companion object {
        /** 자동감지 실패 후 쿨다운 길이(ms). */
        const val DETECT_COOLDOWN_MS: Long = 2_000L

        const val PERSISTED_TIMESTAMP_SAFETY_BUMP_TICKS: Long = 6_000_000L

        /** 48비트 서명 타임스탬프의 최댓값. */
        private const val UINT48_MAX: Long = 281_474_976_710_655L

        /**
         * sysid and compid are masked to 0..255. For example, link 1, sys 2, comp 3 gives 0x010203
         * = 66051.
         */
        private fun streamKey(linkId: Int, sysid: Int, compid: Int): Int =
            (linkId shl 16) or (sysid shl 8) or compid
    }
}
