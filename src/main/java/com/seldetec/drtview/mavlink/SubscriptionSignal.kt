/*
 * Counts invocations down on a shared AtomicInteger and completes the shared CompletableDeferred
 * once the count reaches zero.
 */
package com.seldetec.drtview.mavlink

import com.IxbeNex.common.msg_param_value
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicInteger

internal class SubscriptionSignal(
    private val awaitingSubscription: AtomicInteger,
    private val subscribed: CompletableDeferred<Unit>,
) {
    // Completes [subscribed] once the last awaited subscriber has subscribed.
    suspend operator fun invoke(collector: FlowCollector<@JvmWildcard msg_param_value>) {
        // Starting at 2, the second call reaches 0 and completes; a third call reaches -1 and
        // completes nothing.
        if (awaitingSubscription.decrementAndGet() == 0) {
            subscribed.complete(Unit)
        }
    }
}
