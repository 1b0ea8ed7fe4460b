/*
 * Casts each incoming value to msg_param_error and forwards it wrapped in
 * ParamWriteOutcome.Rejected; any other type throws ClassCastException.
 */
package com.seldetec.drtview.mavlink

import com.IxbeNex.common.msg_param_error
import kotlinx.coroutines.flow.FlowCollector

internal class RejectedMapCollector(
    private val downstream: FlowCollector<ParamWriteOutcome.Rejected>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(ParamWriteOutcome.Rejected(value as msg_param_error))
    }
}
