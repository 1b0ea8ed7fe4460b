@file:JvmMultifileClass
@file:JvmName("ComposeUtilsKt")

package app.util

import app.net.NetUtil
import app.net.SiyiFrame

// The SIYI frame pair, moved out of ComposeUtilsKt.kt (same facade class) so it builds while the
// library code there is still left out.

/**
 * Accepts a frame only if it starts at i with bytes 85 then 102 and has at least 10 bytes, which
 * are the fixed overhead buildPacket adds around the payload.
 */
fun parsePacket(i: Int, i2: Int, baseMap: ByteArray): SiyiFrame? {
    if (i >= 0 && i2 >= 10 && i + i2 <= baseMap.size && (baseMap[i].toInt() and 255) == 85 && (baseMap[i + 1].toInt() and 255) == 102) {
        val payloadLength = ju.l_2.implements_(i + 3, baseMap)
        // The declared payload plus the 10 overhead bytes must fit in i2; a length field larger
        // than the data given returns null instead of reading past it.
        if (i2 < payloadLength + 10) {
            return null
        }
        // Payload starts 8 bytes after the frame start: the header bytes, byte 2, the 16-bit
        // fields at offsets 3 and 5, and byte 7 come first.
        val payloadStart = i + 8
        val payloadEnd = payloadStart + payloadLength
        val checksum = ju.l_2.implements_(payloadEnd, baseMap)
        // The CRC covers the 8 header bytes plus the payload, and the stored value sits right
        // after the payload. With a 4-byte payload, bytes i..i+11 are checked against the field at
        // i+12.
        if (NetUtil.crc16(i, payloadLength + 8, baseMap) != checksum) {
            return null
        }
        return SiyiFrame(
            baseMap[i + 2].toInt() and 255,
            ju.l_2.implements_(i + 5, baseMap),
            baseMap[i + 7].toInt() and 255,
            qa.d_2.l(payloadStart, payloadEnd, baseMap)
        )
    }
    return null
}

/**
 * Frame layout: 85, 102, 1, payload length at offset 3, i2 at offset 5, the low byte of i at
 * offset 7, payload from offset 8, then the CRC. A 4-byte payload gives a 14-byte frame.
 */
fun buildPacket(i: Int, i2: Int, baseMap: ByteArray): ByteArray? {
    // The length field holds only 16 bits, so payloads over 65535 bytes are reported and null is
    // returned.
    if (baseMap.size > 65535) {
        f5.v_2.try_(a5.ly_2.this_(baseMap.size, "DATA too long: "))
        return null
    } else {
        val frame = ByteArray(baseMap.size + 10)
        frame[0] = 85
        frame[1] = 102
        frame[2] = 1
        ju.l_2.synchronized_(3, baseMap.size, frame)
        // Only the low 16 bits of i2 are stored, so values above 65535 wrap.
        ju.l_2.synchronized_(5, i2 and 65535, frame)
        frame[7] = (i and 255).toByte()
        qa.d_2.k(baseMap, frame, 8, 0, 0, 12)
        // The CRC is computed over everything written so far (8 + payload bytes) and placed after
        // the payload, the same span parsePacket checks.
        ju.l_2.synchronized_(baseMap.size + 8, NetUtil.crc16(0, baseMap.size + 8, frame), frame)
        return frame
    }
}
