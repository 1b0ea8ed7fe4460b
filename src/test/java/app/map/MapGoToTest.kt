package app.map

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.link.CreateLinkLambda
import app.vehicle2.CommandKind
import app.vehicle2.MainViewModel
import com.seldetec.drtview.mavlink.MavlinkManager
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.link.AndroidLinkPlatform
import com.seldetec.drtview.mavlink.link.AndroidTransportLink
import com.seldetec.drtview.mavlink.link.manager.LinkManager
import com.seldetec.drtview.mavlink.transport.ConnectionConfig
import java.io.File
import java.net.DatagramSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sim.MavlinkVehicleSim

/** Flight commands over the vehicle stand-in: the map context menu's Go to (MapHomeAction 0) sends DO_REPOSITION at the tapped point; the arm buttons arm and disarm. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.map"])
class MapGoToTest {
    private suspend fun until(check: () -> Boolean) = withTimeout(20_000) {
        while (!check()) {
            shadowOf(Looper.getMainLooper()).idle()
            delay(50)
        }
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private lateinit var sim: MavlinkVehicleSim
    private lateinit var manager: MavlinkManager
    private lateinit var link: AndroidTransportLink
    private lateinit var vm: MainViewModel

    @Before
    fun connect() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        AndroidLinkPlatform.install(app)
        val localPort = DatagramSocket(0).use { it.localPort }
        sim = MavlinkVehicleSim(0)
        sim.setGcs(localPort)
        sim.start()
        manager = MavlinkManager(File(app.cacheDir, "param_cache"))
        manager.start(scope)
        val config = ConnectionConfig(type = "UDP_CUSTOM", udpTargetIp = "127.0.0.1", udpTargetPort = sim.port(), udpLocalPort = localPort)
        link = CreateLinkLambda(config, 0).invoke(scope)!!
        manager.setLink(link)
        until { LinkManager.isSendableLink(link.linkId) && MavlinkStore.droneSysId.value == MavlinkVehicleSim.SYSID }
        vm = MainViewModel(app)
        vm.attachMavlinkManager(manager)
    }

    @After
    fun close() = runBlocking {
        vm.viewModelScope.cancel()
        LinkManager.disconnectLink(link)
        manager.stop()
        sim.close()
        scope.cancel()
    }

    @Test
    fun goToSendsRepositionAtThePointAndClearsThePendingTarget() = runBlocking {
        vm.pendingTarget.value = pa.ne(37.5, 127.25)
        MapHomeAction(37.5, 127.25, 0, vm).invoke()
        until { sim.lastCommandInt != null }
        val cmd = sim.lastCommandInt
        assertEquals(192, cmd.command) // MAV_CMD_DO_REPOSITION
        assertEquals(375000000, cmd.x)
        assertEquals(1272500000, cmd.y)
        assertEquals(37.5, vm.missionModeFlow.value[CommandKind.GoTo]!!.lat, 1e-9)
        assertNull(vm.pendingTarget.value)
    }

    /** The context menu's Change altitude (MissionDefaultsInput 0): a DO_REPOSITION that keeps the position and climbs by the difference, and the dialog closes. */
    @Test
    fun changeAltitudeSendsRepositionKeepingThePosition() = runBlocking {
        val shown = w0.j_2.static_<Any?>(true)
        val expectedAmsl = 50f - MavlinkStore.altitude.value + MavlinkStore.altitudeAmsl.value
        MissionDefaultsInput(0, shown, vm).invoke(50f)
        until { sim.lastCommandInt != null }
        val cmd = sim.lastCommandInt
        assertEquals(192, cmd.command)
        assertEquals(Int.MAX_VALUE, cmd.x)
        assertEquals(Int.MAX_VALUE, cmd.y)
        assertEquals(expectedAmsl, cmd.z, 0.01f)
        assertEquals(false, shown.value)
    }

    /** The status centre's arm and disarm hold-buttons (ArmControlsContent's VehicleArmAction 0 / 2) reach the vehicle and close. */
    @Test
    fun armButtonArmsTheVehicleAndDisarmDisarmsIt() = runBlocking {
        var dismissed = 0
        val onDismiss = db.l_2 { dismissed++; pa.r_2.for_ }
        app.hud.VehicleArmAction(vm, onDismiss, 0).invoke()
        until { sim.armed && MavlinkStore.isArmed.value }
        app.hud.VehicleArmAction(vm, onDismiss, 2).invoke()
        until { !sim.armed && !MavlinkStore.isArmed.value }
        assertEquals(2, dismissed)
    }
}
