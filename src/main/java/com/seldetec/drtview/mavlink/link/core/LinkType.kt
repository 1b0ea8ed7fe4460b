/*
 * Lists the link transport kinds, each with a label for display.
 */
package com.seldetec.drtview.mavlink.link.core

enum class LinkType(val displayName: String) {
    Udp("UDP"),
    Tcp("TCP"),
    Serial("Serial"),
    Bluetooth("Bluetooth"),
    LogReplay("Log Replay");

    companion object {
        /**
         * Matches constant names ignoring case, so "udp" gives Udp; an unknown name gives null.
         */
        fun fromName(name: String): LinkType? =
            entries.find { it.name.equals(name, ignoreCase = true) }
    }
}
