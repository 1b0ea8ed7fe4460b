package com.seldetec.drtview.mavlink.link

/**
 * SIYI SDK heartbeat frame (STX 55 66, ctrl 01, one data byte 00, seq 0, cmd 00 heartbeat, CRC-16/XMODEM
 * 8B59 little-endian) that keeps a UniRC7 sending MAVLink over UDP.
 */
val SIYI_UDP_RC_HEARTBEAT: ByteArray =
    byteArrayOf(0x55, 0x66, 0x01, 0x01, 0x00, 0x00, 0x00, 0x00, 0x00, 0x59, 0x8B.toByte())

const val SIYI_UDP_HEARTBEAT_INTERVAL_MS: Int = 1000
