/*
 * Each call hands its arguments unchanged to the matching ServiceLauncher method and returns that
 * result, so this object keeps no state of its own.
 */
package link

import android.content.Context
import android.hardware.usb.UsbDevice
import app.link.MavlinkStartupResumeDecision
import app.link.ServiceLauncher
import com.seldetec.drtview.mavlink.transport.ConnectionConfig
import com.seldetec.drtview.mavlink.transport.LinkState

/** MainActivity's names for ServiceLauncher: the start-or-wait decision, the config and the service start. */
object MavlinkStartup {
    /**
     * A null hasUsbPermission is passed on as null to decideStart.
     */
    fun decide(
        serviceRunning: Boolean,
        hasActiveManager: Boolean,
        linkState: LinkState,
        startPending: Boolean,
        hasUsbPermission: Boolean?,
    ): MavlinkStartupResumeDecision =
        ServiceLauncher.decideStart(serviceRunning, hasActiveManager, linkState, startPending, hasUsbPermission)

    /**
     * Callers with no Bluetooth address or device id get "" and -1. A null type also reaches
     * buildConfigFromPrefs as given.
     */
    fun configFor(type: String?, btAddress: String = "", deviceId: Int = -1): ConnectionConfig =
        ServiceLauncher.buildConfigFromPrefs(type, btAddress, deviceId)

    /**
     * The usbDevice may be null, and forceRestart is passed through without change.
     */
    fun startService(context: Context, config: ConnectionConfig, forceRestart: Boolean, usbDevice: UsbDevice?) =
        ServiceLauncher.startService(context, config, forceRestart, usbDevice)
}
