package com.seldetec.drtview.mavlink.transport

/** A UDP peer as host text and port. */
data class UdpEndpoint(val host: String, val port: Int)
