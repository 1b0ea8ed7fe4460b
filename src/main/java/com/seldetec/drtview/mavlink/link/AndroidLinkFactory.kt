/*
 * Builds a link for a configuration by converting it to a connection config, choosing a transport
 * from its type string and wrapping both in an AndroidTransportLink. Links whose configuration
 * joins a multicast group share one reference-counted multicast lock owned by the factory. For
 * "UDP" it also starts or stops a repeating heartbeat coroutine held in the shared
 * SiyiControlState, depending on the stored device type. Any exception while building a transport
 * is logged and yields null, so the caller gets no link.
 */
package com.seldetec.drtview.mavlink.link

import android.content.Context
import android.util.Log
import app.net.SiyiControlState
import com.seldetec.drtview.mavlink.link.core.LinkConfiguration
import com.seldetec.drtview.mavlink.link.core.LinkInterface
import com.seldetec.drtview.mavlink.transport.BluetoothTransport
import com.seldetec.drtview.mavlink.transport.ConnectionConfig
import com.seldetec.drtview.mavlink.transport.CustomUdpTransport
import com.seldetec.drtview.mavlink.transport.MavlinkTransport
import com.seldetec.drtview.mavlink.transport.SiyiUdpTransport
import com.seldetec.drtview.mavlink.transport.TcpTransport
import com.seldetec.drtview.mavlink.transport.UsbSerialTransport
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import telemetry.MulticastControl

class AndroidLinkFactory(private val context: Context) : LinkFactory {

    private companion object {
        const val TAG = "AndroidLinkFactory"
    }

    /**
     * One lock per factory, so every multicast link it creates counts against the same lock.
     */
    private val multicastLock = MulticastLockRefCounter(MulticastControl(context))

    override fun create(configuration: LinkConfiguration): LinkInterface? {
        val transport = createTransport(AndroidLinkConfigs.INSTANCE.toConnectionConfig(configuration)) ?: return null
        // Configurations that do not join a multicast group get no lock.
        val lock = if (AndroidLinkConfigs.INSTANCE.joinsMulticastGroup(configuration)) multicastLock else null
        return AndroidTransportLink(configuration, transport, lock)
    }

    private fun createTransport(config: ConnectionConfig): MavlinkTransport? {
        return try {
            when (config.type) {
                "UDP" -> {
                    val transport = SiyiUdpTransport(config) { com.selrevio.imagetransmission.config.SettingsConfig.resolveDeviceAddress(context, it) }
                    if (com.seldetec.drtview.data.SettingsStore.deviceType.value == "SIYI_RC7") {
                        // Cancelling the previous job first keeps a second UDP link from leaving
                        // two heartbeat loops running.
                        SiyiControlState.job?.cancel()
                        SiyiControlState.reset()
                        // Loops until the job is cancelled; while heartbeatActive is false it only
                        // waits 1000 ms and checks again.
                        SiyiControlState.job = SiyiControlState.scope.launch {
                            while (true) {
                                if (SiyiControlState.heartbeatActive) {
                                    // Writes a copy each time, so the shared array itself is never
                                    // handed to the transport.
                                    transport.write(SIYI_UDP_RC_HEARTBEAT.copyOf())
                                    delay(SIYI_UDP_HEARTBEAT_INTERVAL_MS.toLong())
                                } else {
                                    delay(1000L)
                                }
                            }
                        }
                    } else {
                        // For any other device type, an earlier heartbeat loop is stopped and the
                        // state reset.
                        SiyiControlState.job?.cancel()
                        SiyiControlState.job = null
                        SiyiControlState.reset()
                    }
                    transport
                }
                "CUSTOM_TCP" -> TcpTransport(config)
                "BLUETOOTH" -> {
                    // Returns from createTransport directly, so create also returns null for a
                    // Bluetooth config without an address.
                    if (config.btAddress.isEmpty()) return null
                    BluetoothTransport(context, config)
                }
                "UDP_CUSTOM" -> CustomUdpTransport(config)
                "LOG_REPLAY" -> null
                "USB" -> UsbSerialTransport(context, config = config)
                else -> CustomUdpTransport(config)
            }
        } catch (e: Exception) {
            // Also catches failures from the SIYI setup above, not just from transport
            // constructors.
            Log.e(TAG, "Failed to create transport: ${e.message}", e)
            null
        }
    }
}
