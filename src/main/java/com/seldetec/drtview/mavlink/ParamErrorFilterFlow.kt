/*
 * Exposes an untyped Flow as a Flow of msg_param_error matching componentId and paramId, filtering
 * per collection through a fresh ParamErrorFilterCollector.
 */
package com.seldetec.drtview.mavlink

import com.IxbeNex.common.msg_param_error
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ParamErrorFilterFlow(
    private val source: Flow<Any?>,
    private val componentId: Int,
    private val paramId: String,
) : Flow<msg_param_error> {
    override suspend fun collect(collector: FlowCollector<msg_param_error>) {
        source.collect(ParamErrorFilterCollector(collector, componentId, paramId))
    }
}
