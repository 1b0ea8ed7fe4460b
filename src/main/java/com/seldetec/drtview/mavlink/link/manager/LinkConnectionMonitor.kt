package com.seldetec.drtview.mavlink.link.manager

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * Merges the connection states of the current links, keyed by link name, into
 * [LinkManager._connectionStates]; restarts whenever the link list changes.
 */
internal class LinkConnectionMonitor {
    suspend fun run() {
        LinkManager.linksFlow.collectLatest { links ->
                if (links.isEmpty()) {
                    // combine over no flows would emit nothing, so the map is cleared here
                    // instead.
                    LinkManager._connectionStates.value = emptyMap()
                    return@collectLatest
                }

                val perLinkFlows =
                    links.map { li ->
                        li.connectionStateFlow.map { state -> li.config.name to state }
                    }
                // The first map appears only once every link has emitted, and if two links share a
                // name the later one wins.
                combine(perLinkFlows) { pairs ->
                    pairs.toMap()
                }.collect(ConnectionStatesCollector)
            }
    }
}
