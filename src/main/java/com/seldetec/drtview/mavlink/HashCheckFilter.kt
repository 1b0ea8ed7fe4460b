/*
 * Passes on only the upstream parameter values whose id is _HASH_CHECK and drops every other value
 * without emitting it.
 */
package com.seldetec.drtview.mavlink

import com.IxbeNex.common.msg_param_value
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HashCheckFilter(private val upstream: Flow<msg_param_value>) : Flow<msg_param_value> {
    override suspend fun collect(collector: FlowCollector<msg_param_value>) {
        // Before the comparison, trimming strips NUL padding and control characters from both ends
        // of the id.
        upstream.collect { paramValue ->
            if (paramValue.param_Id.trim { it <= ' ' || it == '\u0000' } == "_HASH_CHECK") {
                collector.emit(paramValue)
            }
        }
    }
}
