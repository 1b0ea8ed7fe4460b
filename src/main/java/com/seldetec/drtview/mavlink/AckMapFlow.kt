/*
 * Adapts an untyped Flow into a Flow of ParamWriteOutcome.Ack, wrapping each source emission in
 * turn through a new AckMapCollector per collection.
 */
package com.seldetec.drtview.mavlink

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AckMapFlow(
    private val source: Flow<Any?>,
) : Flow<ParamWriteOutcome.Ack> {
    override suspend fun collect(collector: FlowCollector<ParamWriteOutcome.Ack>) {
        source.collect(AckMapCollector(collector))
    }
}
