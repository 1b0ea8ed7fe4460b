package com.seldetec.drtview.mavlink.link.signing

import com.IxbeNex.MAVLinkPacket
import java.security.MessageDigest

/**
 * MAVLink 2 signature primitives: the 13-byte block (link id, 48-bit timestamp in 10 µs ticks since
 * 2015-01-01 UTC, the first 6 bytes of SHA-256(key, frame, link id, timestamp)) and the timestamp rules.
 */
object MavlinkSigning {

    /** Outcome of the last signed-frame check on a channel. */
    enum class WireStatus { NONE, OK, BAD_SIGNATURE, OLD_TIMESTAMP, REPLAY, NO_STREAMS, TOO_MANY_STREAMS }

    /** STRICT takes unsigned frames only for RADIO_STATUS; PENDING (while signing is being set up) takes all. */
    enum class UnsignedAcceptancePolicy { STRICT, PENDING }

    const val UINT48_MAX: Long = 281_474_976_710_655L
    private const val EPOCH_2015_MS = 1_420_070_400_000L
    private const val RADIO_STATUS_MSG_ID = 109
    private const val ONE_DAY_TICKS = 8_640_000_000L

    fun isMessageSigned(packet: MAVLinkPacket): Boolean =
        packet.isMavlink2 && (packet.incompatFlags and MAVLinkPacket.MAVLINK_IFLAG_SIGNED) != 0 &&
            packet.signature?.size == MAVLinkPacket.MAVLINK_SIGNATURE_BLOCK_LEN

    fun verifySignature(key: ByteArray, packet: MAVLinkPacket): Boolean {
        if (!isMessageSigned(packet)) return false
        val frame = packet.encodePacket()
        val digest = MAVLinkPacket.signatureDigest(key, frame, frame.size - 6)
        return MessageDigest.isEqual(digest.copyOf(6), frame.copyOfRange(frame.size - 6, frame.size))
    }

    fun signatureLinkId(signature: ByteArray): Int = signature[0].toInt() and 0xFF

    fun signatureTimestamp(signature: ByteArray): Long {
        var t = 0L
        for (i in 0 until 6) t = t or ((signature[1 + i].toLong() and 0xFF) shl (8 * i))
        return t
    }

    fun currentTimestampTicks(nowMs: Long = System.currentTimeMillis()): Long =
        ((nowMs - EPOCH_2015_MS) * 100L).coerceIn(0L, UINT48_MAX)

    fun isValidTimestamp(ticks: Long): Boolean = ticks in 1..UINT48_MAX

    /** A stored timestamp is trusted when it is valid and not more than a day ahead of this clock. */
    fun isTrustedPersistedTimestamp(ticks: Long): Boolean =
        isValidTimestamp(ticks) && ticks <= saturatingAddTicks(currentTimestampTicks(), ONE_DAY_TICKS)

    fun saturatingAddTicks(ticks: Long, add: Long): Long =
        if (ticks >= UINT48_MAX - add) UINT48_MAX else ticks + add

    fun acceptsUnsigned(policy: UnsignedAcceptancePolicy, msgid: Int): Boolean =
        policy == UnsignedAcceptancePolicy.PENDING || msgid == RADIO_STATUS_MSG_ID
}
