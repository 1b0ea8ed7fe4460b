/*
 * Drains one session's write channel and sends each frame from the first socket to every current
 * send target.
 */
package com.seldetec.drtview.mavlink.transport

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import com.seldetec.drtview.mavlink.transport.UdpSocketOpsKt.sendUdp

internal suspend fun CoroutineScope.sendFrames(
    transport: CustomUdpTransport,
    channel: Channel<ByteArray>,
    generation: Long,
    session: CustomUdpTransport.UdpSession,
) {
    // Ends when the channel closes or the generation moves on, so a frame taken out after
    // disconnect is dropped.
    for (frame in channel) {
        if (transport.connectionGeneration.get() != generation) return
        // 아웃바운드는 첫 프로브 소켓으로 묶고, 대상은 저장된 명시 주소 + 현재 세대가 학습한 출처로 동적 동기화한다.
        val socket = session.links.first().socket
        // Every target is tried even after a success, because sendUdp runs before the || any
        // check.
        val delivered = session.sendTargets.get().fold(false) { any, target ->
            sendUdp(socket, frame, target) { !transport.isClosing.get() } || any
        }
        transport.noteFrameDelivery(delivered, generation, "UDP_CUSTOM")
    }
}
