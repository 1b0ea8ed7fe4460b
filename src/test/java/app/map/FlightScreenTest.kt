package app.map

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import app.coroutines.flow.BinaryFunction
import app.coroutines.flow.NullaryFunction
import app.coroutines.flow.UnaryFunction
import app.link.CreateLinkLambda
import app.main.MainScreen
import app.vehicle2.MainViewModel
import app.video.ConnectionState
import app.video.VideoHealth
import com.seldetec.drtview.data.MapProvider
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.MavlinkManager
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.link.AndroidLinkPlatform
import com.seldetec.drtview.mavlink.link.manager.LinkManager
import com.seldetec.drtview.mavlink.transport.ConnectionConfig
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sim.MavlinkVehicleSim

/** Job 30: the flight screen (MainScreen.render = DroneScreenKt.showDroneScreen) shows the stand-in's flight mode and armed state, and its status light's Arm arms it. */
@RunWith(RobolectricTestRunner::class)
class FlightScreenTest {
    private suspend fun until(check: () -> Boolean) = withTimeout(20_000) {
        while (!check()) {
            shadowOf(Looper.getMainLooper()).idle()
            delay(50)
        }
    }

    @Test
    fun showsTheModeAndArmsFromTheStatusCentre() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        SettingsStore.setMapProvider(MapProvider.GOOGLE) // the tile map (TILE) waits aside with app/map/MapScreenKt
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        AndroidLinkPlatform.install(app)
        val localPort = DatagramSocket(0).use { it.localPort }
        val sim = MavlinkVehicleSim(0).apply { setGcs(localPort); start() }
        val manager = MavlinkManager(File(app.cacheDir, "param_cache")).apply { start(scope) }
        val link = CreateLinkLambda(ConnectionConfig(type = "UDP_CUSTOM", udpTargetIp = "127.0.0.1", udpTargetPort = sim.port(), udpLocalPort = localPort), 0).invoke(scope)!!
        manager.setLink(link)
        until { LinkManager.isSendableLink(link.linkId) && MavlinkStore.droneSysId.value == MavlinkVehicleSim.SYSID }
        val vm = MainViewModel(app).apply { attachMavlinkManager(manager) }
        val noop = NullaryFunction { pa.r_2.for_ }
        val noop2 = BinaryFunction { _, _ -> pa.r_2.for_ }
        val view = ComposeView(app)
        view.setContent { c: Any?, _: Any? ->
            MainScreen.render(vm, null, null, VideoHealth(ConnectionState.IDLE, false, null), false, noop, noop2, noop, false, 0L,
                noop, noop, noop, noop, noop2, UnaryFunction { _ -> pa.r_2.for_ }, noop, null, c as w0.i_2, 0)
        }
        view.createComposition()
        val composer = view.composer
        until { MavlinkStore.flightMode.value.isNotEmpty() && LayoutNode.texts(composer).any { it.contains(MavlinkStore.flightMode.value) } }

        assertTrue(LayoutNode.clickableWithText(composer, app.getString(com.seldetec.drtview.R.string.hud_status_light)).click())
        shadowOf(Looper.getMainLooper()).idle()
        val arm = app.getString(com.seldetec.drtview.R.string.alert_arm_dialog_title)
        assertTrue(LayoutNode.clickableWithText(composer, arm).click()) // the status centre's Arm opens the arm dialog
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(LayoutNode.clickableWithText(composer, arm).click()) // its confirm arms
        until { sim.armed && MavlinkStore.isArmed.value }
        val disarm = app.getString(com.seldetec.drtview.R.string.alert_disarm_dialog_title)
        assertFalse(disarm in LayoutNode.texts(composer))
        assertTrue(LayoutNode.clickableWithText(composer, app.getString(com.seldetec.drtview.R.string.hud_status_light)).click())
        until { disarm in LayoutNode.texts(composer) && arm !in LayoutNode.texts(composer) } // armed as the stand-in reports: Disarm offered
        assertTrue(MavlinkStore.armingStatus.value.text in LayoutNode.texts(composer)) // the status centre shows the armed state's text

        view.disposeComposition()
        LinkManager.disconnectLink(link)
        manager.stop()
        sim.close()
        scope.cancel()
    }
}
