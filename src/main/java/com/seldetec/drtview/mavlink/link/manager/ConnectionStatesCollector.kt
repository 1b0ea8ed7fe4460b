package com.seldetec.drtview.mavlink.link.manager

import com.seldetec.drtview.mavlink.link.core.LinkConnectionState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores each combined snapshot of link connection states, keyed by link name, in
 * [LinkManager._connectionStates].
 */
internal object ConnectionStatesCollector : FlowCollector<Map<String, LinkConnectionState>> {
    override suspend fun emit(value: Map<String, LinkConnectionState>) {
        // Each snapshot replaces the whole map, so a link missing from it drops out.
        LinkManager._connectionStates.value = value
    }
}
