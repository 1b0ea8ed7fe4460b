/*
 * Forwards one link's events to the shared event flow, marking each communication error with
 * whether to report it, and tells the manager when the link connects or disconnects.
 */
package com.seldetec.drtview.mavlink.link.manager

import com.seldetec.drtview.mavlink.link.core.LinkEvent
import com.seldetec.drtview.mavlink.link.core.LinkInterface

/**
 * Collects events from a link, applies communication-error report rules, publishes via
 * [LinkManager._linkEvents], and drives lifecycle on [LinkEvent.Disconnected] and [LinkEvent.Connected].
 */
internal class CreateConnectedLinkEventJob(
    private val link: LinkInterface,
) {
    suspend fun run() {
        link.events.collect { event ->
                if (event is LinkEvent.Disconnected) {
                    // A disconnect goes only to the manager and is never published here.
                    LinkManager.onLinkDisconnected(link)
                    return@collect
                }

                val toEmit =
                    if (event is LinkEvent.CommunicationError) {
                        // The copy keeps the error's other fields and sets only reportToUser.
                        event.copy(reportToUser = LinkManager.shouldReportCommunicationError(link.config))
                    } else {
                        event
                    }
                LinkManager._linkEvents.tryEmit(toEmit)

                // The connection is noted only after the Connected event has been published.
                if (event is LinkEvent.Connected) {
                    LinkManager.noteConnected(link.config.name)
                }
            }
    }
}
