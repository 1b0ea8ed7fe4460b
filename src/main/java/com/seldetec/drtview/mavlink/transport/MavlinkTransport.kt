/*
 * Defines a byte-level link that callers start with a coroutine scope, then read as byte chunks
 * from readFlow and send to with write, which reports a Boolean result. Link status flows through
 * linkState. Transport errors come through communicationErrors. awaitConnected relies only on
 * linkState, so an implementation just has to publish its state changes for it to work.
 */
package com.seldetec.drtview.mavlink.transport

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withTimeoutOrNull

interface MavlinkTransport {
    val linkState: StateFlow<LinkState>
    val config: ConnectionConfig
    val readFlow: Flow<ByteArray>
    val communicationErrors: SharedFlow<TransportError>
    fun connect(scope: CoroutineScope)
    fun disconnect()
    fun write(bytes: ByteArray): Boolean

    /**
     * Returns at once for Connected or Failed. Otherwise it waits for the first Connected, Failed
     * or later Disconnected state, skipping Connecting, and gives false if none arrives within
     * timeoutMs.
     */
    suspend fun awaitConnected(timeoutMs: Long = 5_000): Boolean {
        if (linkState.value is LinkState.Connected) return true
        if (linkState.value is LinkState.Failed) return false
        return withTimeoutOrNull(timeoutMs) {
            linkState
                // Skip the initial disconnected state; a later disconnect means the attempt failed.
                .dropWhile { it is LinkState.Disconnected }
                .mapNotNull { state ->
                    when (state) {
                        is LinkState.Connected -> true
                        is LinkState.Failed -> false
                        is LinkState.Disconnected -> false
                        is LinkState.Connecting -> null
                    }
                }
                .first()
        } ?: false
    }
}
