package com.seldetec.drtview.mavlink

import com.seldetec.drtview.mavlink.link.core.LinkConnectionState
import kotlinx.coroutines.flow.FlowCollector

val LinkStateCollector = FlowCollector<Map<String, LinkConnectionState>> { states ->
    for ((id, state) in states) {
        // Trackers outlive each update, and a DISCONNECTING keeps that link out of reconnecting
        // until it is connected again.
        val track = MavlinkStore.linkTrackers.getOrPut(id) { MavlinkStore.LinkTrack() }
        if (state == LinkConnectionState.CONNECTED) {
            track.wasConnected = true
            track.intentional = false
        }
        if (state == LinkConnectionState.DISCONNECTING) track.intentional = true
    }
    var isReconnecting = false
    // An empty map always yields false.
    if (states.isNotEmpty()) {
        // Reconnecting as soon as any link that was connected is down without having been closed on purpose.
        isReconnecting = states.any { (id, state) ->
            val t = MavlinkStore.linkTrackers[id] ?: return@any false
            t.wasConnected && !t.intentional && state != LinkConnectionState.CONNECTED
        }
    }
    // Written on every update, including when false.
    MavlinkStore.isReconnecting.value = isReconnecting
}
