/*
 * Turns flow emissions into effects for a link. TransportErrorNotifier maps each transport error
 * cause to a localized warning banner, but only while its session id still equals the service's
 * connectionGeneration. PeriodicActionCollector paces a Unit flow by running an action per value
 * and then suspending.
 */
package app.link

import app.telemetry2.LocaleHelper
import app.telemetry2.MessageLog
import app.telemetry2.Severity
import com.seldetec.drtview.R
import com.seldetec.drtview.mavlink.transport.TransportError
import com.seldetec.drtview.mavlink.transport.TransportErrorCause
import com.seldetec.drtview.service.MavlinkService
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows a warning banner for transport errors of the current link.
 */
internal class TransportErrorNotifier(private val service: MavlinkService, private val sessionId: Long) : FlowCollector<TransportError> {
    override suspend fun emit(value: TransportError) {
        // Errors of a link that is no longer current are ignored.
        if (service.connectionGeneration == sessionId) {
            // The "transport_error" tag is what LinkTeardown filters on to clear these banners
            // when a link ends.
            MessageLog.log(
                LocaleHelper.getLocalizedString(
                    service,
                    when (value.cause) {
                        // The when is used as a value, so every TransportErrorCause needs a branch
                        // here.
                        TransportErrorCause.SEND_LINK_DOWN -> R.string.banner_transport_send_link_down
                        TransportErrorCause.SEND_QUEUE_UNAVAILABLE -> R.string.banner_transport_send_queue
                        TransportErrorCause.SEND_FAILED -> R.string.banner_transport_send_failed
                    }
                ),
                Severity.WARNING,
                tag = "transport_error",
            )
        }
    }
}

/**
 * Runs [action] for every emission, then waits [periodMillis].
 */
internal class PeriodicActionCollector(
    private val periodMillis: Long,
    private val action: suspend () -> Unit,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        action()
        // Because emit suspends here, the next value is not handled until at least periodMillis
        // after the action finishes.
        delay(periodMillis)
    }
}
