/*
 * Suspends until the next log-data message is available from the shared channel and returns it.
 */
package com.seldetec.drtview.mavlink

import com.IxbeNex.common.msg_log_data
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

private class LogDataReceiver(
    private val packets: Channel<msg_log_data>,
) {
    suspend fun CoroutineScope.invoke(): msg_log_data = packets.receive()
}
