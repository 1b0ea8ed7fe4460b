/*
 * Forwards only those msg_param_error values whose component id and parameter name match the ones
 * given, dropping the rest silently.
 */
package com.seldetec.drtview.mavlink

import com.IxbeNex.common.msg_param_error
import kotlinx.coroutines.flow.FlowCollector

internal class ParamErrorFilterCollector(
    private val downstream: FlowCollector<msg_param_error>,
    private val componentId: Int,
    private val paramId: String,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val error = value as msg_param_error
        if (error.compid == componentId &&
            error.param_Id.trim { it <= ' ' || it == '\u0000' }.equals(paramId, ignoreCase = true)
        ) {
            downstream.emit(error)
        }
    }
}
