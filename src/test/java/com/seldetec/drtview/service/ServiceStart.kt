package com.seldetec.drtview.service

import android.content.Intent
import android.os.Looper
import java.net.DatagramSocket
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import sim.MavlinkVehicleSim

/** Starts [sim] and MavlinkService by its intent on a UDP link to it, as the app starts the service. */
fun startServiceFor(sim: MavlinkVehicleSim): ServiceController<MavlinkService> {
    val localPort = DatagramSocket(0).use { it.localPort }
    sim.setGcs(localPort)
    sim.start()
    val intent = Intent(RuntimeEnvironment.getApplication(), MavlinkService::class.java)
        .putExtra("connection_type", "UDP_CUSTOM")
        .putExtra("udp_target_ip", "127.0.0.1")
        .putExtra("udp_target_port", sim.port())
        .putExtra("udp_local_port", localPort)
    return Robolectric.buildService(MavlinkService::class.java, intent).create().startCommand(0, 1)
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
