package com.seldetec.drtview.mavlink

import com.seldetec.drtview.mavlink.link.core.LinkConnectionState
import kotlinx.coroutines.flow.StateFlow

// Feeds every link state update into the link trackers; never returns.
suspend fun ObserveLinkStates(flow: StateFlow<Map<String, LinkConnectionState>>) {
    // A StateFlow collection never completes; cancel the calling coroutine to stop it.
    flow.collect(LinkStateCollector)
}
