package com.seldetec.drtview.data

import app.key.l_2

/** Write the UDP target port. */
internal suspend fun l_2.putUdpTargetPort(port: Int) {
    // As with the local port, callers must keep the value within 0..65535.
    case_(SettingsStore.udpTargetPortKey, port)
}
