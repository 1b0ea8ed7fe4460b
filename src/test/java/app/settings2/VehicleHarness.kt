package app.settings2

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.platform.ComposeView
import app.link.CreateLinkLambda
import app.map.StateActionLambda
import app.vehicle2.MainViewModel
import com.seldetec.drtview.mavlink.MavlinkManager
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.link.AndroidLinkPlatform
import com.seldetec.drtview.mavlink.link.manager.LinkManager
import com.seldetec.drtview.mavlink.transport.ConnectionConfig
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import girl.ContentLayout
import j2.LayoutNode
import java.io.File
import java.net.DatagramSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sim.MavlinkVehicleSim

/** The vehicle stand-in on loopback UDP, a MavlinkManager linked to it (as MavlinkService joins them) and a MainViewModel over it. */
class VehicleHarness(extraParams: Map<String, FloatArray> = emptyMap()) : AutoCloseable {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val app = RuntimeEnvironment.getApplication()
    val sim = MavlinkVehicleSim(0)
    private val manager = MavlinkManager(File(app.cacheDir, "param_cache"))
    val vm: MainViewModel

    init {
        AndroidLinkPlatform.install(app)
        sim.params.putAll(extraParams)
        val localPort = DatagramSocket(0).use { it.localPort }
        sim.setGcs(localPort)
        sim.start()
        try {
            runBlocking {
                LinkManager.disconnectAll()
                manager.start(scope)
                val config = ConnectionConfig(type = "UDP_CUSTOM", udpTargetIp = "127.0.0.1", udpTargetPort = sim.port(), udpLocalPort = localPort)
                val link = CreateLinkLambda(config, 0).invoke(scope)!!
                manager.setLink(link)
                until { LinkManager.isSendableLink(link.linkId) && MavlinkStore.droneSysId.value == MavlinkVehicleSim.SYSID && VehicleManager.activeVehicleFlow.value?.sysId == MavlinkVehicleSim.SYSID }
            }
        } catch (e: Throwable) {
            stopLink() // a link that did not come up is not left running for the next test
            throw e
        }
        vm = MainViewModel(app)
        vm.attachMavlinkManager(manager)
    }

    suspend fun until(check: () -> Boolean) = withTimeout(20_000) {
        while (!check()) {
            // Main-looper delays (the view model's coroutines) run as the looper's clock moves on.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            delay(50)
        }
    }

    override fun close() {
        vm.viewModelScope.cancel()
        stopLink()
    }

    private fun stopLink() = runBlocking {
        manager.stop()
        LinkManager.disconnectAll()
        VehicleManager.clear()
        sim.close()
        scope.cancel()
    }
}

/**
 * A DataStore write or an IO job comes back a little later: lets the main looper (and its clock) run until [check]
 * holds, and still holds once the looper is idle again (the screen recomposed with the value it now reads), or 20 s pass.
 */
fun settled(check: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 20_000
    val looper = org.robolectric.Shadows.shadowOf(Looper.getMainLooper())
    looper.idle()
    while (System.currentTimeMillis() < end) {
        if (check()) {
            looper.idle()
            if (check()) return true // an earlier write's echo (a store's first load) may have undone it: again
        }
        Thread.sleep(20)
        looper.idleFor(java.time.Duration.ofMillis(20))
    }
    return check()
}

/** The vehicle settings screen (StateActionLambda 4, as the flight screen composes it) over [vm] in an activity, on its [tab] when one is named. */
fun vehicleSettings(vm: MainViewModel, tab: String? = null): ComposeView {
    val view = ComposeView(Robolectric.buildActivity(ContentLayout::class.java).setup().get())
    view.setContent { c: Any?, _: Any? -> StateActionLambda(4, vm).invoke(c, 0) }
    view.createComposition()
    if (tab != null) {
        assertTrue(LayoutNode.clickableWithText(view.composer, tab).click())
        shadowOf(Looper.getMainLooper()).idle()
    }
    return view
}
