/*
 * Models link states; every state except Disconnected carries the ConnectionConfig it concerns,
 * and Failed adds a reason and an optional cause.
 */
package com.seldetec.drtview.mavlink.transport

/**
 * State of a MAVLink transport link.
 */
sealed class LinkState {
    data object Disconnected : LinkState()
    data class Connecting(val config: ConnectionConfig) : LinkState()
    data class Connected(val config: ConnectionConfig) : LinkState()
    data class Failed(
        val config: ConnectionConfig,
        val reason: String,
        val cause: LinkFailureCause? = null
    ) : LinkState()
}
