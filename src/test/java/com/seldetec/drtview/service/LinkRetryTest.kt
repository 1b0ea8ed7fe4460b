package com.seldetec.drtview.service

import android.content.Intent
import android.os.Looper
import com.seldetec.drtview.mavlink.transport.LinkState
import java.net.ServerSocket
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Reconnect with back-off (job 2): a TCP link whose vehicle is not there yet fails, MavlinkService schedules the first
 * retry (2 s), and once the vehicle's port is open the retry brings the link up.
 */
@RunWith(RobolectricTestRunner::class)
class LinkRetryTest {
    private fun until(timeoutMs: Long, check: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!check() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        return check()
    }

    @Test
    fun failedTcpLinkIsRetriedUntilTheVehicleAnswers() {
        val app = RuntimeEnvironment.getApplication()
        val port = ServerSocket(0).use { it.localPort }
        val intent = Intent(app, MavlinkService::class.java)
            .putExtra("connection_type", "CUSTOM_TCP")
            .putExtra("udp_target_ip", "127.0.0.1")
            .putExtra("udp_target_port", port)
        val controller = Robolectric.buildService(MavlinkService::class.java, intent).create().startCommand(0, 1)
        val service = controller.get()
        assertTrue(until(10_000) { service.retryCount.value == 1 })
        assertTrue(MavlinkService.linkStateFlow.value is LinkState.Failed)

        ServerSocket(port).use { vehicle ->
            val accepted = Thread { runCatching { vehicle.accept() } }.apply { isDaemon = true; start() }
            assertTrue(until(10_000) { MavlinkService.linkStateFlow.value is LinkState.Connected })
            assertEquals(0, service.retryCount.value)
            controller.destroy()
            shadowOf(Looper.getMainLooper()).idle()
            accepted.join(1_000)
        }
    }
}
