package com.seldetec.drtview.service

import android.os.Looper
import app.telemetry2.MessageLog
import app.telemetry2.Severity
import java.time.Duration
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.transport.LinkState
import java.net.DatagramSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sim.MavlinkVehicleSim

/**
 * Background service, connection and vehicle session (jobs 2, 4, 5): MavlinkService started by its intent links up with the vehicle
 * stand-in, publishes its manager, and the vehicle's heartbeat gives MavlinkStore the vehicle, its mode and armed state,
 * its telemetry the battery, position and attitude.
 */
@RunWith(RobolectricTestRunner::class)
class MavlinkServiceTest {
    @Test
    fun serviceStartedByIntentReachesVehicle() {
        val app = RuntimeEnvironment.getApplication()
        MavlinkVehicleSim(0).use { sim ->
            sim.armed = true
            // The vehicle sends to the GCS port it is set up with, as a drone does before it hears a GCS heartbeat.
            withServiceFor(sim) {
                // The service runs on the main looper: let it work until the link is up and the vehicle is seen.
                until(15_000) {
                    MavlinkService.activeManagerFlow.value != null && MavlinkStore.isArmed.value && MavlinkStore.latitude.value != 0.0
                }
                assertTrue(MavlinkService.linkStateFlow.value is LinkState.Connected)
                assertEquals(MavlinkVehicleSim.SYSID, MavlinkStore.droneSysId.value)
                assertTrue(MavlinkStore.isArmed.value)
                assertEquals("Position", MavlinkStore.flightMode.value)
                // Its telemetry fills the store: SYS_STATUS battery, GLOBAL_POSITION_INT position, ATTITUDE in degrees.
                assertEquals(87, MavlinkStore.batteryPercent.value)
                assertEquals(37.5665, MavlinkStore.latitude.value, 1e-6)
                assertEquals(5.73f, MavlinkStore.roll.value, 0.01f)
                // The foreground notification follows the link: the vehicle's mode and battery once connected.
                val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
                var text = ""
                until(5_000) {
                    text = notifications.getNotification(1001)?.extras?.getCharSequence(android.app.Notification.EXTRA_TEXT).toString()
                    "87%" in text
                }
                assertTrue(text, "Position" in text && "87%" in text)
                // Readers without the service (GimbalController) get the same manager from the store, and lose it with the service.
                shadowOf(Looper.getMainLooper()).idle()
                assertTrue(MavlinkStore.mavlinkManagerCore.value === MavlinkService.activeManagerFlow.value)
            }
            assertEquals(null, MavlinkStore.mavlinkManagerCore.value)
        }
    }

    /** Job 2's back-off: a link that cannot open (its local port is taken) fails, warns once, is retried after the back-off and then connects. */
    @Test
    fun failedLinkIsRetriedAfterBackOffAndConnects() {
        val app = RuntimeEnvironment.getApplication()
        val blocker = DatagramSocket(0)
        MavlinkVehicleSim(0).use { sim ->
            withServiceFor(sim, blocker.localPort) { controller ->
                val looper = shadowOf(Looper.getMainLooper())
                until(10_000) { MessageLog.messages.value.any { it.tag == "link_retry" } }
                assertEquals(Severity.WARNING, MessageLog.messages.value.first { it.tag == "link_retry" }.severity)
                // The failed start counts once (the first retry, after 2 s), not once more through the link-state watch.
                assertEquals(1, controller.get().retryCount.value)
                val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
                var text = ""
                until(10_000) {
                    text = notifications.getNotification(1001)?.extras?.getCharSequence(android.app.Notification.EXTRA_TEXT).toString()
                    "Retrying" in text
                }
                assertTrue(text, "Retrying" in text)
                // The port comes free; nothing reconnects before the first back-off (2 s) has passed, then the retry connects.
                blocker.close()
                looper.idleFor(Duration.ofMillis(1_500))
                assertTrue(MavlinkService.linkStateFlow.value.toString(), MavlinkService.linkStateFlow.value !is LinkState.Connected)
                val deadline = System.currentTimeMillis() + 10_000
                while (System.currentTimeMillis() < deadline && MavlinkService.activeManagerFlow.value == null) {
                    looper.idleFor(Duration.ofMillis(100))
                    Thread.sleep(10)
                }
                assertTrue(MavlinkService.linkStateFlow.value.toString(), MavlinkService.linkStateFlow.value is LinkState.Connected)
            }
        }
    }

    @Test
    fun forwardingSettingSendsPacketsToTheHost() {
        DatagramSocket(0).use { receiver ->
            receiver.soTimeout = 200
            com.seldetec.drtview.data.SettingsStore.setForwardMavlinkHostName("127.0.0.1:${receiver.localPort}")
            com.seldetec.drtview.data.SettingsStore.setForwardMavlink(true)
            MavlinkVehicleSim(0).use { sim ->
                withServiceFor(sim) {
                    val looper = shadowOf(Looper.getMainLooper())
                    val buffer = ByteArray(300)
                    var first = -1
                    val deadline = System.currentTimeMillis() + 15_000
                    while (first < 0 && System.currentTimeMillis() < deadline) {
                        // The loop reconciles once a second on the main looper.
                        looper.idleFor(Duration.ofMillis(250))
                        try {
                            val packet = java.net.DatagramPacket(buffer, buffer.size)
                            receiver.receive(packet)
                            first = buffer[0].toInt() and 0xFF
                        } catch (_: java.net.SocketTimeoutException) {
                        }
                    }
                    com.seldetec.drtview.data.SettingsStore.setForwardMavlink(false)
                    // A MAVLink frame (v2 0xFD or v1 0xFE) arrives on the forwarding port.
                    assertTrue("first byte $first", first == 0xFD || first == 0xFE)
                }
            }
        }
    }
}
