package com.seldetec.drtview.mavlink

import com.IxbeNex.MAVLinkPacket
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

/**
 * Subscription hook: completes [subscribed] once the flow is subscribed.
 */
private class SubscribedSignal(
    private val subscribed: CompletableDeferred<Unit>,
) {
    suspend fun FlowCollector<MAVLinkPacket>.invoke() {
        // Later calls return false and leave the already completed deferred unchanged.
        subscribed.complete(Unit)
    }
}
