package com.seldetec.drtview.data

import app.key.l_2

/** Write the local UDP port. */
internal suspend fun l_2.putUdpLocalPort(port: Int) {
    // No range check here; callers must keep the port within 0..65535.
    case_(SettingsStore.udpLocalPortKey, port)
}
