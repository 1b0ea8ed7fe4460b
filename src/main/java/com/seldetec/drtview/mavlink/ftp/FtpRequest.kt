/*
 * Holds one MAVLink FTP message and converts it to and from a 251-element payload array with one
 * unsigned byte per element. To send, a caller sets the fields, can use fillPath to place a
 * NUL-terminated path in data, then calls toPayload. Replies are decoded with fromPayload and read
 * through nakErrorCode, nakErrorMessage, openFileLength or parseDirectoryEntries, each of which
 * reads the front of data. All fields are mutable, and data is a fixed 239-byte array owned by the
 * instance.
 */
package com.seldetec.drtview.mavlink.ftp

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * FTP request / response structure used by MAVLink FILE_TRANSFER_PROTOCOL.
 *
 * Layout (always 251 bytes when sent over MAVLink):
 *  - seqNumber       uint16
 *  - session         uint8
 *  - opcode          uint8
 *  - size            uint8
 *  - reqOpcode       uint8
 *  - burstComplete   uint8
 *  - padding         uint8
 *  - offset          uint32
 *  - data[239]       uint8[239]
 */

data class FtpRequest(
    var seqNumber: Int = 0,
    var session: Int = 0,
    var opcode: Int = 0,
    var size: Int = 0,
    var reqOpcode: Int = 0,
    var burstComplete: Int = 0,
    var offset: Long = 0L,
    val data: ByteArray = ByteArray(MAX_DATA),
) {

    /**
     * Scans forward from start and returns -1 when the byte is absent.
     */
    private inline fun ByteArray.indexOf(byte: Byte, start: Int): Int {
        for (i in start until this.size) if (this[i] == byte) return i
        return -1
    }

    fun fillPath(path: String) {
        val bytes = path.toByteArray(Charsets.UTF_8)
        // Long paths are cut to 238 bytes so the terminator still fits; a 300-byte path keeps 238
        // bytes and size becomes 239.
        val length = if (bytes.size > MAX_DATA - 1) MAX_DATA - 1 else bytes.size
        // Clearing first means no bytes from an earlier path remain after the terminator.
        data.fill(0)
        System.arraycopy(bytes, 0, data, 0, length)
        data[length] = 0
        size = length + 1
    }

    val nakErrorCode: Int get() = data[0].toInt() and 0xFF

    val nakErrorMessage: String get() {
        val code = nakErrorCode
        // Code 2 carries an errno in data[1], so it gets its own text.
        return if (code == 2) {
            val errno = data[1].toInt() and 0xFF
            "Fail (errno=$errno)"
        } else {
            errorCodeToString(code)
        }
    }

    val openFileLength: Long get() {
        val bb = ByteBuffer.wrap(data, 0, 4).order(ByteOrder.LITTLE_ENDIAN)
        // The mask reads the four little-endian bytes as unsigned, so all-ones gives 4294967295
        // instead of -1.
        return bb.int.toLong() and 0xFFFFFFFFL
    }

    /** Parse NUL-separated directory entries from data buffer. */
    fun parseDirectoryEntries(): List<String> {
        val out = mutableListOf<String>()
        var start = 0
        while (start < size) {
            var end = data.indexOf(0, start)
            // An entry with no NUL before size is cut off at size, so bytes past the reply length
            // are never read.
            if (end < 0 || end > size) end = size
            // Consecutive NULs are skipped; "a\0\0b" with size 4 yields "a" and "b".
            if (end > start) {
                out.add(String(data, start, end - start, Charsets.UTF_8))
            }
            start = end + 1
        }
        return out
    }

    fun toPayload(): ShortArray {
        val bb = ByteBuffer.allocate(HEADER_SIZE + MAX_DATA).order(ByteOrder.LITTLE_ENDIAN)
        bb.putShort(seqNumber.toShort())
        bb.put(session.toByte())
        bb.put(opcode.toByte())
        bb.put(size.toByte())
        bb.put(reqOpcode.toByte())
        bb.put(burstComplete.toByte())
        bb.put(0)  // padding
        // Offsets up to 0xFFFFFFFF keep their 32-bit pattern even though they pass through a
        // signed Int.
        bb.putInt(offset.toInt())
        bb.put(data, 0, MAX_DATA)
        bb.flip()
        val result = ShortArray(HEADER_SIZE + MAX_DATA)
        // Each byte is widened to 0..255 so the array holds unsigned values.
        for (i in result.indices) result[i] = (bb.get().toInt() and 0xFF).toShort()
        return result
    }

    companion object {
        /**
         * The 239 data bytes plus the 12-byte header give the 251-byte payload.
         */
        const val MAX_DATA = 239
        const val HEADER_SIZE = 12

        /** MAVLink FTP NAK error codes as text. */
        fun errorCodeToString(code: Int): String = when (code) {
            0 -> "None"
            1 -> "Fail"
            2 -> "FailErrno"
            3 -> "InvalidDataSize"
            4 -> "InvalidSession"
            5 -> "NoSessionsAvailable"
            6 -> "EOF"
            7 -> "UnknownCommand"
            8 -> "FileExists"
            9 -> "FileProtected"
            10 -> "FileNotFound"
            else -> "Error $code"
        }

        fun fromPayload(payload: ShortArray): FtpRequest {
            val bb = ByteBuffer.allocate(HEADER_SIZE + MAX_DATA).order(ByteOrder.LITTLE_ENDIAN)
            // Only the low 8 bits of each element are kept, and a payload longer than 251 elements
            // throws BufferOverflowException.
            for (s in payload) bb.put((s.toInt() and 0xFF).toByte())
            bb.flip()
            val seqNumber = bb.short.toInt() and 0xFFFF
            val session = bb.get().toInt() and 0xFF
            val opcode = bb.get().toInt() and 0xFF
            val size = bb.get().toInt() and 0xFF
            val reqOpcode = bb.get().toInt() and 0xFF
            val burstComplete = bb.get().toInt() and 0xFF
            bb.get()  // padding
            val offset = bb.int.toLong() and 0xFFFFFFFFL
            val req = FtpRequest(
                seqNumber = seqNumber,
                session = session,
                opcode = opcode,
                size = size,
                reqOpcode = reqOpcode,
                burstComplete = burstComplete,
                offset = offset,
            )
            // Only the copy length is clamped; a size of 250 copies 239 bytes, but the size field
            // keeps 250.
            val n = size.coerceIn(0, MAX_DATA)
            bb.get(req.data, 0, n)
            return req
        }
    }
}
