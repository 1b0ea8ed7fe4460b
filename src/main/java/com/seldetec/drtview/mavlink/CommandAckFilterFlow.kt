/*
 * Wraps an ACK flow so a collector sees only the acknowledgements for one command from one vehicle
 * component. Filtering happens inside each collect call.
 */
package com.seldetec.drtview.mavlink

import com.IxbeNex.common.msg_command_ack
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// ───────────────────────────────────────────────────────────────────────────────────────────────
// command + sysid + compid 셋 다 일치해야만 통과. 다른 명령/다른 vehicle 의 ACK 가 우연히
// 들어와도 여기서 걸러진다.
// ───────────────────────────────────────────────────────────────────────────────────────────────
class CommandAckFilterFlow(
    private val upstream: Flow<msg_command_ack>,
    private val command: Int,
    private val targetSystem: Int,
    private val targetComponent: Int
) : Flow<msg_command_ack> {
    override suspend fun collect(collector: FlowCollector<msg_command_ack>) {
        // Each collect starts a fresh upstream collection. Non-matching ACKs are dropped silently,
        // so a caller waiting for a match keeps waiting.
        upstream.collect { ack ->
            if (ack.command == command &&
                ack.sysid == targetSystem &&
                ack.compid == targetComponent
            ) {
                collector.emit(ack)
            }
        }
    }
}
