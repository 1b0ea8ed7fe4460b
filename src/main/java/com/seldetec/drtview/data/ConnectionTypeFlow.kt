/*
 * Maps each upstream KeyedSource snapshot to its connection-type string; every collect subscribes
 * to upstream again, and the wrapper holds no state.
 */
package com.seldetec.drtview.data

import app.key.KeyedSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow转换器：将 KeyedSource 流转换为 connectionType 流。
 */
class ConnectionTypeFlow(private val upstream: Flow<KeyedSource>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(Collector(collector))
    }

    private class Collector(private val collector: FlowCollector<String>) :
        FlowCollector<KeyedSource> {
        override suspend fun emit(value: KeyedSource) {
            // A null entry becomes SettingsStore.Defaults.CONNECTION_TYPE, so collectors never
            // receive null.
            collector.emit(value[SettingsStore.connectionTypeKey] ?: SettingsStore.Defaults.CONNECTION_TYPE)
        }
    }
}
