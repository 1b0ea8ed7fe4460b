/*
 * Holds fixed TCP socket settings and a helper that turns on no-delay and keep-alive and sets the
 * traffic class on a socket before it connects.
 */
package com.seldetec.drtview.mavlink.transport

import java.net.Socket

internal object TcpSocketOptions {
    const val CONNECT_TIMEOUT_MS: Int = 3_000

    /** IP type-of-service value applied through Socket.setTrafficClass. */
    const val TYPE_OF_SERVICE: Int = 0x20

    fun applyBeforeConnect(
        socket: Socket,
        onError: (socketOption: String, error: Exception) -> Unit = { _, _ -> },
    ) {
        setOption(socket, "tcpNoDelay", onError) { it.tcpNoDelay = true }
        setOption(socket, "keepAlive", onError) { it.keepAlive = true }
        setOption(socket, "trafficClass", onError) { it.trafficClass = TYPE_OF_SERVICE }
    }

    /**
     * Each option runs in its own try, so one failure is passed to onError with the option's name
     * and the later options are still set; the default onError ignores failures.
     */
    private inline fun setOption(
        socket: Socket,
        socketOption: String,
        onError: (socketOption: String, error: Exception) -> Unit,
        action: (Socket) -> Unit,
    ) {
        try {
            action(socket)
        } catch (e: Exception) {
            onError(socketOption, e)
        }
    }
}
