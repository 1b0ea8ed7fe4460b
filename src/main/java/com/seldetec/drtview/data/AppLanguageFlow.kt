/*
 * Maps each KeyedSource snapshot from upstream to its app-language entry, starting a fresh
 * upstream collection per collector and keeping no state of its own.
 */
package com.seldetec.drtview.data

import app.key.KeyedSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow转换器：将 KeyedSource 流转换为 appLanguage 流。
 */
class AppLanguageFlow(private val upstream: Flow<KeyedSource>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(Collector(collector))
    }

    private class Collector(private val collector: FlowCollector<String?>) :
        FlowCollector<KeyedSource> {
        override suspend fun emit(value: KeyedSource) {
            // A null entry passes through unchanged; no default is substituted.
            collector.emit(value[SettingsStore.appLanguageKey])
        }
    }
}
