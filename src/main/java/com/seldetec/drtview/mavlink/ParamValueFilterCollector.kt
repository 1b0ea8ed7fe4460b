/*
 * Forwards msg_param_value items whose component id and trimmed, case-insensitive parameter name
 * match, provided the acceptAck predicate also approves them.
 */
package com.seldetec.drtview.mavlink

import com.IxbeNex.common.msg_param_value
import kotlinx.coroutines.flow.FlowCollector

internal class ParamValueFilterCollector(
    private val downstream: FlowCollector<@JvmSuppressWildcards msg_param_value>,
    private val componentId: Int,
    private val paramId: String,
    private val acceptAck: (msg_param_value) -> Boolean,
) : FlowCollector<@JvmSuppressWildcards Any?> {
    override suspend fun emit(value: Any?) {
        val ack = value as msg_param_value
        // acceptAck is checked last, so it is called only for messages whose component and name
        // already match.
        if (ack.compid == componentId &&
            ack.param_Id.trim { it <= ' ' || it == '\u0000' }.equals(paramId, ignoreCase = true) &&
            acceptAck(ack)
        ) {
            downstream.emit(ack)
        }
    }
}
