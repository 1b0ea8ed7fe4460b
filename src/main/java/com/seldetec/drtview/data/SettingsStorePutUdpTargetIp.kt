package com.seldetec.drtview.data

import app.key.l_2

/** Write the UDP target IP. */
internal suspend fun l_2.putUdpTargetIp(ip: String) {
    // The IP text is not parsed or validated before it is written.
    case_(SettingsStore.udpTargetIpKey, ip)
}
