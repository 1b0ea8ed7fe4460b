/*
 * Adapts an untyped Flow into a Flow of ParamWriteOutcome.Rejected, wrapping each source emission
 * through a new RejectedMapCollector.
 */
package com.seldetec.drtview.mavlink

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RejectedMapFlow(
    private val source: Flow<Any?>,
) : Flow<ParamWriteOutcome.Rejected> {
    override suspend fun collect(collector: FlowCollector<ParamWriteOutcome.Rejected>) {
        source.collect(RejectedMapCollector(collector))
    }
}
