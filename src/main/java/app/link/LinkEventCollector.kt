/*
 * Runs one of three endless collection loops as a suspend function, chosen by kind. Kind 0 passes
 * LinkManager link events to LinkEventWarnings. Kind 1 combines three snapshot-state readers, the
 * service's link state flow and its retry count into one status value, then gives each changed
 * status to NotificationCollector. Any other kind passes SigningManager events to
 * SigningEventCollector.
 */
package app.link

import androidx.compose.runtime.snapshotFlow
import com.seldetec.drtview.mavlink.link.manager.LinkManager
import com.seldetec.drtview.mavlink.link.signing.SigningManager
import com.seldetec.drtview.service.LinkEventWarnings
import com.seldetec.drtview.service.MavlinkService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Collects one of the service's event streams; [kind] selects link events (0),
 * the combined link status (1) or signing events (any other value).
 */
class LinkEventCollector(
    private val service: MavlinkService,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * The unchecked cast on the combiner needs this; it gives combine a plain five-argument
     * suspend function type.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (this.kind) {
            0 -> {
                LinkManager.linkEvents.collect(LinkEventWarnings(this.service))
            }
            1 -> {
                // snapshotFlow reruns each reader whenever the snapshot state it reads changes,
                // and emits only results that differ from the last one.
                val flow = snapshotFlow(ServiceStateReader(0))
                val flow2 = snapshotFlow(ServiceStateReader(1))
                val flow3 = snapshotFlow(ServiceStateReader(2))
                val stateFlow = MavlinkService.linkStateFlow
                val mavlinkService = this.service
                // combine emits nothing until all five flows have produced a value, then calls
                // this combiner with the latest value of each on every later emission.
                val combiner = LinkStateSuspendFunction(null) as suspend (Any?, Any?, Any?, Any?, Any?) -> Any?
                val statusFlow = combine(
                    flow,
                    flow2,
                    flow3,
                    stateFlow,
                    mavlinkService.retryCount,
                    combiner
                ).distinctUntilChanged()
                // Because of distinctUntilChanged, the notification collector sees a status only
                // when it differs from the one before.
                statusFlow.collect(NotificationCollector(mavlinkService))
            }
            else -> {
                SigningManager.events.collect(SigningEventCollector(this.service))
            }
        }
    }
}
