package com.seldetec.drtview.service

import app.link.ServiceLauncher
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.transport.LinkFailureCause

/**
 * The action of MavlinkService's first link-retry banner when the MK15 port is taken: kind 0 of the
 * R8-merged app.link.MavlinkTask (moved here; that kind hands on to this class).
 */
class SwitchToRc7Action(private val service: MavlinkService, private val cause: LinkFailureCause) : () -> Unit {
    override fun invoke() {
        when (cause) {
            // Only this cause is handled; any other cause throws
            // NoWhenBranchMatchedException.
            LinkFailureCause.SIYI_MK15_PORT_IN_USE -> {
                // Switch the device type and restart with the current connection type
                SettingsStore.setDeviceType("SIYI_RC7")
                // Throws if the stored connection type is null or not a String.
                val value = SettingsStore.connectionType.value as String
                val aConfig = ServiceLauncher.resolveConfig(value, "")
                ServiceLauncher.startService(service, aConfig, false, null)
            }
        }
    }
}
