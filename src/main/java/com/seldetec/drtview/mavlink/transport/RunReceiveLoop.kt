/*
 * Adapts receiveLoop to a CoroutineScope receiver, so connect can launch it with its own scope.
 */
package com.seldetec.drtview.mavlink.transport

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.runReceiveLoop(
    transport: CustomUdpTransport,
    link: CustomUdpTransport.ProbeLink,
    session: CustomUdpTransport.UdpSession,
    generation: Long,
) = transport.receiveLoop(this, link, session, generation)
