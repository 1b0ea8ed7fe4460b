/*
 * Turns an untyped Flow into a Flow of matching msg_param_value items by routing each collection
 * through a new ParamValueFilterCollector with the same id, name and predicate.
 */
package com.seldetec.drtview.mavlink

import com.IxbeNex.common.msg_param_value
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ParamValueFilterFlow(
    private val source: Flow<@JvmSuppressWildcards Any?>,
    private val componentId: Int,
    private val paramId: String,
    private val acceptAck: (msg_param_value) -> Boolean,
) : Flow<@JvmWildcard msg_param_value> {
    override suspend fun collect(collector: FlowCollector<@JvmSuppressWildcards msg_param_value>) {
        source.collect(ParamValueFilterCollector(collector, componentId, paramId, acceptAck))
    }
}
