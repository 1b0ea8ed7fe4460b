package com.seldetec.drtview.mavlink.transport

import kotlinx.coroutines.flow.MutableSharedFlow

/** The received-bytes flow every transport publishes: no replay, a buffer so bursts don't stall the socket loop. */
object TransportReadFlow {
    private const val BUFFER_FRAMES = 1024

    fun create(): MutableSharedFlow<ByteArray> = MutableSharedFlow(extraBufferCapacity = BUFFER_FRAMES)
}
