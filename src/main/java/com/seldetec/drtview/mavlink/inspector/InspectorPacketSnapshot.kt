/*
 * Copies a live MAVLink packet into an immutable snapshot so it can be kept and read later. of()
 * copies the header fields and the payload bytes and stamps a timestamp that defaults to
 * AppClock.nowMs(). payloadHex() renders the copy for display, and toPacket() builds a fresh
 * packet from it.
 */
package com.seldetec.drtview.mavlink.inspector

import app.telemetry2.AppClock
import com.IxbeNex.MAVLinkPacket

/**
 * Immutable copy of one MAVLink packet's header fields and payload bytes.
 */
class InspectorPacketSnapshot private constructor(
    val sysId: Int,
    val compId: Int,
    val msgId: Int,
    val isMavlink2: Boolean,
    val monotonicMs: Long,
    private val payload: ByteArray
) {
    val payloadBytes: Int get() = payload.size

    /** Upper-case space-separated hex dump of the payload. */
    fun payloadHex(): String {
        if (payload.isEmpty()) return ""
        val sb = StringBuilder(payload.size * 3)
        for (i in payload.indices) {
            if (i > 0) sb.append(' ')
            // Masking with 0xFF turns the signed byte into 0..255, so the byte -1 becomes 255 and
            // prints as "FF".
            val v = payload[i].toInt() and 0xFF
            sb.append(HEX[v ushr 4]).append(HEX[v and 0x0F])
        }
        return sb.toString()
    }

    /** Reconstructs a standalone [MAVLinkPacket] from the copied data. */
    fun toPacket(): MAVLinkPacket {
        // The packet is created with the payload length, and the bytes are then appended one at a
        // time.
        val packet = MAVLinkPacket(payload.size, isMavlink2)
        packet.sysid = sysId
        packet.compid = compId
        packet.msgid = msgId
        for (b in payload) packet.payload.add(b)
        return packet
    }

    companion object {
        private val HEX = "0123456789ABCDEF".toCharArray()

        fun of(packet: MAVLinkPacket, monotonicMs: Long = AppClock.nowMs()): InspectorPacketSnapshot {
            val live = packet.payload
            // A null payload or a negative size gives an empty copy.
            val size = live?.size()?.coerceAtLeast(0) ?: 0
            val copy = ByteArray(size)
            if (live != null && size > 0) {
                val buffer = live.data
                // Only the first size bytes are copied, so anything past size in the backing
                // buffer is left out.
                for (i in 0 until size) {
                    copy[i] = buffer.get(i)
                }
            }
            return InspectorPacketSnapshot(
                sysId = packet.sysid,
                compId = packet.compid,
                msgId = packet.msgid,
                isMavlink2 = packet.isMavlink2,
                monotonicMs = monotonicMs,
                payload = copy
            )
        }
    }
}
