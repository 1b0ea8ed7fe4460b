/*
 * Builds a read request for the _HASH_CHECK parameter, addressed to the given system and
 * component, and sends it through the core; nothing is emitted to the collector.
 */
package com.seldetec.drtview.mavlink

import com.IxbeNex.common.msg_param_request_read
import com.IxbeNex.common.msg_param_value
import kotlinx.coroutines.flow.FlowCollector

// Start block for the hash-check flow: asks the vehicle for the _HASH_CHECK parameter once.
class HashCheckRequestCollector(
    private val core: MavlinkManagerCore,
    private val sysId: Int,
    private val compId: Int
) : suspend (FlowCollector<msg_param_value>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<msg_param_value>) {
        val packet = msg_param_request_read().apply {
            target_system = sysId.toShort();
            target_component = compId.toShort()
            // An index of -1 makes the vehicle look the parameter up by its id instead of by
            // position.
            param_index = -1;
            setParam_Id("_HASH_CHECK")
        }.pack()
        core.sendPacketToSysId(sysId, packet)
    }
}
