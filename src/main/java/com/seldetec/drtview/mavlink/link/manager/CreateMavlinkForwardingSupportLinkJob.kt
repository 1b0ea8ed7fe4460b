package com.seldetec.drtview.mavlink.link.manager

/** Creates the MAVLink support forwarding link to the given host and port. */
internal class CreateMavlinkForwardingSupportLinkJob(
    private val hostName: String,
    private val port: Int,
) {
    suspend fun run() {
        // The link name is fixed, so every call uses the same name.
        LinkManager.createForwardingLink("MAVLink Support Forwarding Link", hostName, port)
    }
}
