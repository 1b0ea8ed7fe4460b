/*
 * Turns each upstream KeyedSource snapshot into the MAVLink baud rate, emitting once per snapshot
 * even when the rate is unchanged.
 */
package com.seldetec.drtview.data

import app.key.KeyedSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow转换器：将 KeyedSource 流转换为 mavlinkBaudRate 流。
 */
class MavlinkBaudRateFlow(private val upstream: Flow<KeyedSource>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(Collector(collector))
    }

    private class Collector(private val collector: FlowCollector<Int>) :
        FlowCollector<KeyedSource> {
        override suspend fun emit(value: KeyedSource) {
            // Null reads become Defaults.MAVLINK_BAUD_RATE, keeping the flow a non-nullable Int.
            collector.emit(value[SettingsStore.mavlinkBaudRateKey] ?: SettingsStore.Defaults.MAVLINK_BAUD_RATE)
        }
    }
}
