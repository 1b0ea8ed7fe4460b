package app.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** An operator over [upstream], by [kind]: 1 passes on the values that are not null (filterNotNull). */
class DataStoreFlow(val upstream: Flow<Any?>, val kind: Int) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) =
        upstream.collect { value -> if (value != null) collector.emit(value) }
}
