package com.seldetec.drtview.service

import android.content.Intent
import android.os.Looper
import java.net.DatagramSocket
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import sim.MavlinkVehicleSim

/**
 * Starts [sim] and MavlinkService by its intent on a UDP link to it, as the app starts the service; the GCS side
 * listens on [localPort] (a free one unless a test needs its own).
 */
fun startServiceFor(
    sim: MavlinkVehicleSim,
    localPort: Int = DatagramSocket(0).use { it.localPort },
): ServiceController<MavlinkService> {
    sim.setGcs(localPort)
    sim.start()
    val start = Intent(RuntimeEnvironment.getApplication(), MavlinkService::class.java)
        .putExtra("connection_type", "UDP_CUSTOM")
        .putExtra("udp_target_ip", "127.0.0.1")
        .putExtra("udp_target_port", sim.port())
        .putExtra("udp_local_port", localPort)
    return Robolectric.buildService(MavlinkService::class.java, start).create().startCommand(0, 1)
}

/** Runs [body] with the service started for [sim] (startServiceFor) and destroys the service after it, also when it fails, so no later test meets its link. */
fun <T> withServiceFor(
    sim: MavlinkVehicleSim,
    localPort: Int = DatagramSocket(0).use { it.localPort },
    body: (ServiceController<MavlinkService>) -> T,
): T {
    val controller = startServiceFor(sim, localPort)
    try {
        return body(controller)
    } finally {
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // The app keeps a vehicle it has seen (nothing retires it): a later test starts with none, as a new process does.
        com.seldetec.drtview.mavlink.vehicle.VehicleManager.clear()
    }
}

/** Lets the main looper work until [check] holds or [timeoutMs] passes; the last check's answer. */
fun until(timeoutMs: Long, check: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!check() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    return check()
}
