/*
 * Builds a ConnectionConfig from the stored connection settings plus an optional Bluetooth address
 * and USB device id, decides how a startup should resume from auto-connect, connection and USB
 * inputs, and starts MavlinkService as a foreground service with the config packed into intent
 * extras. The top-level functions at the end forward to the object under other names.
 */
package app.link

import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.transport.ConnectionConfig
import com.seldetec.drtview.mavlink.transport.ConnectionConfigResolver
import com.seldetec.drtview.mavlink.transport.LinkState
import com.seldetec.drtview.service.MavlinkService

/**
 * Helpers for building the connection config and starting the MAVLink foreground service.
 */
object ServiceLauncher {

    /** Build a ConnectionConfig from the stored connection settings. */
    fun buildConfigFromPrefs(connectionType: String?, btAddress: String = "", usbDeviceId: Int = -1): ConnectionConfig =
        ConnectionConfigResolver.buildConfig(
            connectionType.orEmpty(),
            SettingsStore.currentConnectionSettings(),
            btAddress,
            usbDeviceId
        )

    /**
     * Same result as buildConfigFromPrefs with the same defaults, so an empty address and device
     * id -1 pass through unchanged.
     */
    fun resolveConfig(connectionType: String?, btAddress: String = "", usbDeviceId: Int = -1) =
        buildConfigFromPrefs(connectionType, btAddress, usbDeviceId)

    /**
     * Checks run top to bottom and the first match wins; for example, auto-connect on, no active
     * connection, no USB device and a Failed link gives START_PATH with the extra flag set.
     */
    fun decideStart(
        autoConnectEnabled: Boolean,
        hasActiveConnection: Boolean,
        linkState: LinkState,
        hasUsbDevice: Boolean,
        hasUsbPermission: Boolean?
    ): MavlinkStartupResumeDecision = when {
        // Auto-connect off outranks everything else, even an existing active connection.
        !autoConnectEnabled ->
            MavlinkStartupResumeDecision(StartupAction.START_PATH)
        // An active connection outranks any USB device or link state.
        hasActiveConnection ->
            MavlinkStartupResumeDecision(StartupAction.ATTACH_CURRENT)
        // A null permission is treated like a granted one here, so only an explicit false defers.
        hasUsbDevice ->
            MavlinkStartupResumeDecision(
                if (hasUsbPermission == false) StartupAction.DEFER else StartupAction.WAIT_FOR_MANAGER
            )
        else -> when (linkState) {
            is LinkState.Failed, is LinkState.Disconnected ->
                MavlinkStartupResumeDecision(StartupAction.START_PATH, true)
            is LinkState.Connecting, is LinkState.Connected ->
                MavlinkStartupResumeDecision(
                    if (hasUsbPermission == false) StartupAction.DEFER else StartupAction.WAIT_FOR_MANAGER
                )
        }
    }

    fun startService(
        context: Context,
        config: ConnectionConfig,
        forceRestart: Boolean,
        usbDevice: UsbDevice?,
    ) {
        MavlinkService.isRunning = false
        // Each config field travels as its own extra under a fixed key, so the service must read
        // exactly these keys.
        Intent(context, MavlinkService::class.java).apply {
            putExtra("connection_type", config.type)
            putExtra("bt_address", config.btAddress)
            putExtra("udp_target_ip", config.udpTargetIp)
            putExtra("udp_target_port", config.udpTargetPort)
            putExtra("udp_local_port", config.udpLocalPort)
            putExtra("baud_rate", config.baudRate)
            putExtra("usb_device_id", config.usbDeviceId)
            putExtra("force_restart", forceRestart)
            // The device extra is added only when a UsbDevice is given, so the intent may lack it.
            if (usbDevice != null) putExtra("device", usbDevice)
        }.also(context::startForegroundService)
    }

}

/** The config for a connection type from the stored settings, under the name the USB permission handler uses. */
fun buildConnectionConfig(type: String?, btAddress: String = "", deviceId: Int = -1) =
    ServiceLauncher.buildConfigFromPrefs(type, btAddress, deviceId)

/**
 * Forwards to ServiceLauncher.startService with the same argument order.
 */
fun startMavlinkService(context: Context, config: ConnectionConfig, forceRestart: Boolean, device: UsbDevice?) =
    ServiceLauncher.startService(context, config, forceRestart, device)
