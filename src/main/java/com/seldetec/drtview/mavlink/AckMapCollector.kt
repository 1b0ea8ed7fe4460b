/*
 * Casts each incoming value to msg_param_value and forwards it wrapped in ParamWriteOutcome.Ack;
 * any other type throws ClassCastException.
 */
package com.seldetec.drtview.mavlink

import com.IxbeNex.common.msg_param_value
import kotlinx.coroutines.flow.FlowCollector

internal class AckMapCollector(
    private val downstream: FlowCollector<ParamWriteOutcome.Ack>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(ParamWriteOutcome.Ack(value as msg_param_value))
    }
}
