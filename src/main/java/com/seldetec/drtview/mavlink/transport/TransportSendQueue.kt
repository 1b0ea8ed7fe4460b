package com.seldetec.drtview.mavlink.transport

import kotlinx.coroutines.channels.Channel

/** The bounded outgoing frame queue of a transport: a full queue refuses a frame instead of blocking the writer. */
object TransportSendQueue {
    private const val CAPACITY = 512

    fun create(): Channel<ByteArray> = Channel(CAPACITY)
}
