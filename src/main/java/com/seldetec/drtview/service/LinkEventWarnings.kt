package com.seldetec.drtview.service

import app.telemetry2.LocaleHelper
import app.telemetry2.MessageLog
import app.telemetry2.Severity
import com.seldetec.drtview.R
import com.seldetec.drtview.mavlink.link.core.LinkEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * MavlinkService's collector of LinkManager's link events: kind 0 of the R8-merged app.link.MultiCollector
 * (moved here; that kind hands on to this class).
 */
class LinkEventWarnings(private val service: MavlinkService) : FlowCollector<LinkEvent> {
    override suspend fun emit(value: LinkEvent) {
        if (value is LinkEvent.MavlinkV1TrafficDetected) {
            // Only MavlinkV1TrafficDetected raises the warning banner. Every other
            // LinkEvent is accepted and ignored.
            MessageLog.log(LocaleHelper.getLocalizedString(service, R.string.banner_mavlink_v1_traffic), Severity.WARNING, true, "mavlink_v1_traffic")
        }
    }
}
