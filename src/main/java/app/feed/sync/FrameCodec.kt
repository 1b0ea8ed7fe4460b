@file:JvmName("FrameCodecKt")

package app.feed.sync

import app.net.NetUtil

// The pod's TCP frames, as ChainedBitSet.parseFrames reads them: 0x8A 0x5E, the whole frame's
// length low byte first, a direction byte (2 from the pod, 1 to it), the order, its parameter
// bytes, then CRC-16 over all but the last two bytes, high byte first.

fun readUInt16(frame: ByteArray, offset: Int): Int =
    (frame[offset].toInt() and 0xff) or ((frame[offset + 1].toInt() and 0xff) shl 8)

fun encodePacket(command: Command): ByteArray {
    val frame = ByteArray(8 + command.parameter.size)
    frame[0] = 0x8A.toByte()
    frame[1] = 0x5E
    frame[2] = frame.size.toByte()
    frame[3] = (frame.size shr 8).toByte()
    frame[4] = 1
    frame[5] = command.order.toByte()
    command.parameter.forEachIndexed { i, value -> frame[6 + i] = (value as Number).toByte() }
    val crc = NetUtil.crc16(0, frame.size - 2, frame)
    frame[frame.size - 2] = (crc shr 8).toByte()
    frame[frame.size - 1] = crc.toByte()
    return frame
}

/**
 * hud: the pod's tracking command for a target rectangle (AimModeHandler's TRACK tap starts tracking around the
 * tapped point; ActionRunner's tracking toggle stops it with the whole frame). Corners are in the pod's 0..10000
 * frame coordinates. Sent like the AIM point (order 26, a mode byte, then little-endian coordinates): mode 2 starts
 * tracking the rectangle, 0 stops. The order and mode values are chosen (the code gives none; check them when the
 * pod's protocol is at hand).
 */
fun buildRect(left: Int, top: Int, right: Int, bottom: Int, start: Boolean): Command {
    val bytes = listOf(left, top, right, bottom).flatMap { listOf(it.toByte(), (it ushr 8).toByte()) }
    return Command(26, listOf<Any>((if (start) 2 else 0).toByte()) + bytes)
}
