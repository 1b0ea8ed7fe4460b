/*
 * Turns each KeyedSource snapshot from upstream into the last stored map zoom, emitting once per
 * upstream value, with a new upstream collection per collector.
 */
package com.seldetec.drtview.data

import app.key.KeyedSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow转换器：将 KeyedSource 流转换为 lastMapZoom 流。
 */
class LastMapZoomFlow(private val upstream: Flow<KeyedSource>) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        upstream.collect(Collector(collector))
    }

    private class Collector(private val collector: FlowCollector<Float>) :
        FlowCollector<KeyedSource> {
        override suspend fun emit(value: KeyedSource) {
            // Falls back to Defaults.LAST_MAP_ZOOM when the entry is null.
            val zoom = value[SettingsStore.lastMapZoomKey] ?: SettingsStore.Defaults.LAST_MAP_ZOOM
            collector.emit(zoom)
        }
    }
}
