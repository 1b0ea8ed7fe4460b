package app.map

import app.settings2.VehicleHarness
import app.vehicle2.CommandKind
import app.vehicle2.MainViewModel
import com.seldetec.drtview.mavlink.MavlinkStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sim.MavlinkVehicleSim

/** Flight commands over the vehicle stand-in: the map context menu's Go to (MapHomeAction 0) sends DO_REPOSITION at the tapped point, its Set home (1) DO_SET_HOME; the arm buttons arm and disarm. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.map"])
class MapGoToTest {
    private lateinit var harness: VehicleHarness
    private lateinit var sim: MavlinkVehicleSim
    private lateinit var vm: MainViewModel

    private suspend fun until(check: () -> Boolean) = harness.until(check)

    @Before
    fun connect() {
        harness = VehicleHarness()
        sim = harness.sim
        vm = harness.vm
    }

    @After
    fun close() = harness.close()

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

    /** The context menu's Set home (MapHomeAction 1): DO_SET_HOME at the point, at the vehicle's home altitude; the pending target clears. */
    @Test
    fun setHomeSendsDoSetHomeAtThePointWithTheHomeAltitude() = runBlocking {
        // The vehicle's home as its HOME_POSITION gives it (the stand-in sends none; without it nothing goes out).
        MavlinkStore.updateHomePosition(com.seldetec.drtview.mavlink.vehicle.VehicleManager.activeVehicleFlow.value!!, 37.4, 127.1, 42f)
        vm.pendingTarget.value = pa.ne(37.5, 127.25)
        MapHomeAction(37.5, 127.25, 1, vm).invoke()
        until { sim.lastCommandInt != null }
        val cmd = sim.lastCommandInt
        assertEquals(179, cmd.command) // MAV_CMD_DO_SET_HOME
        assertEquals(375000000, cmd.x)
        assertEquals(1272500000, cmd.y)
        assertEquals(42f, cmd.z, 0.01f)
        assertNull(vm.pendingTarget.value)
    }
}
