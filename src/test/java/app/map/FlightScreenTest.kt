package app.map

import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.IntSize
import app.coroutines.flow.BinaryFunction
import app.dispatch.PointerScopeImpl
import app.coroutines.flow.NullaryFunction
import app.coroutines.flow.UnaryFunction
import app.hud.VehicleArmAction
import app.lambdas.SimulationInputLambda
import app.link.CreateLinkLambda
import app.main.MainScreen
import app.vehicle2.CommandKind
import app.vehicle2.MainViewModel
import app.video.ConnectionState
import app.video.VideoHealth
import com.seldetec.drtview.R
import com.seldetec.drtview.data.EsriImagery
import com.seldetec.drtview.data.MapProvider
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.ArmingBlocker
import com.seldetec.drtview.mavlink.ArmingReadinessStore
import com.seldetec.drtview.mavlink.MavlinkManager
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.mission.MissionStore
import com.seldetec.drtview.mavlink.vehicle.VehicleColor
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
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
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import loopback.TileServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sim.MavlinkVehicleSim

/**
 * The flight screen (MainScreen.render = DroneScreenKt.showDroneScreen) over the vehicle stand-in, with the default map
 * provider (TILE: MapScreenKt's tile map). Job 30: it shows the stand-in's flight mode and armed state, and its status
 * light's status centre lists the arming blockers, arms (also forced), disarms and reboots it. Issue 14: a long press on the map opens its context menu: Go to sends the go-to at that point,
 * Change altitude's dialog sends the typed height. Job 8: its Plan entry opens the mission plan panel.
 */
@RunWith(RobolectricTestRunner::class)
class FlightScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val io = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val tiles = TileServer()
    private val defaultBase = EsriImagery.publicBase
    private val labelsShown = SettingsStore.showMapLabels.value
    private lateinit var sim: MavlinkVehicleSim
    private lateinit var manager: MavlinkManager
    private lateinit var link: com.seldetec.drtview.mavlink.link.AndroidTransportLink
    private lateinit var vm: MainViewModel
    private lateinit var view: ComposeView
    private val composer get() = view.composer

    private suspend fun until(check: () -> Boolean) = withTimeout(20_000) {
        while (!check()) {
            shadowOf(Looper.getMainLooper()).idle()
            delay(50)
        }
    }

    @Before
    fun showFlightScreen() = runBlocking {
        SettingsStore.setMapProvider(MapProvider.TILE) // the default; an earlier test may have chosen another
        // The map's imagery from the tile-server stand-in on this machine; its labels (a fixed outside host) off.
        EsriImagery.publicBase = tiles.base()
        SettingsStore.setEsriApiKey("")
        SettingsStore.toggleMapLabels(false)
        AndroidLinkPlatform.install(app)
        val localPort = DatagramSocket(0).use { it.localPort }
        sim = MavlinkVehicleSim(0).apply { setGcs(localPort); start() }
        manager = MavlinkManager(File(app.cacheDir, "param_cache")).apply { start(io) }
        link = CreateLinkLambda(ConnectionConfig(type = "UDP_CUSTOM", udpTargetIp = "127.0.0.1", udpTargetPort = sim.port(), udpLocalPort = localPort), 0).invoke(io)!!
        manager.setLink(link)
        until { LinkManager.isSendableLink(link.linkId) && MavlinkStore.droneSysId.value == MavlinkVehicleSim.SYSID }
        vm = MainViewModel(app).apply { attachMavlinkManager(manager) }
        val noop = NullaryFunction { pa.r_2.for_ }
        val noop2 = BinaryFunction { _, _ -> pa.r_2.for_ }
        view = ComposeView(app)
        view.setContent { c: Any?, _: Any? ->
            MainScreen.render(vm, null, null, VideoHealth(ConnectionState.IDLE, false, null), false, noop, noop2, noop, false, 0L,
                noop, noop, noop, noop, noop2, UnaryFunction { _ -> pa.r_2.for_ }, noop, null, c as w0.i_2, 0)
        }
        view.createComposition()
    }

    @After
    fun close() = runBlocking {
        view.disposeComposition()
        LinkManager.disconnectLink(link)
        manager.stop()
        sim.close()
        io.cancel()
        tiles.close()
        EsriImagery.publicBase = defaultBase
        SettingsStore.toggleMapLabels(labelsShown)
        ArmingReadinessStore.clear()
        com.seldetec.drtview.mavlink.vehicle.VehicleManager.clear() // as VehicleHarness: no later test meets this vehicle (the app retires none)
    }

    @Test
    fun showsTheModeAndArmsAndDisarmsFromTheStatusCentre() = runBlocking {
        // The stand-in starts disarmed (an earlier test's vehicle may have left the store armed until its heartbeat).
        until { !MavlinkStore.isArmed.value && MavlinkStore.flightMode.value.isNotEmpty() && LayoutNode.texts(composer).any { it.contains(MavlinkStore.flightMode.value) } }

        assertTrue(LayoutNode.clickableWithText(composer, app.getString(R.string.hud_status_light)).click())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(LayoutNode.clickableWithText(composer, "ARM").click()) // the status centre's ARM opens the arm dialog
        shadowOf(Looper.getMainLooper()).idle()
        val arm = app.getString(R.string.alert_arm_dialog_title)
        assertTrue(LayoutNode.clickableWithText(composer, app.getString(R.string.hud_arm_slider)).click()) // its slider arms
        until { sim.armed && MavlinkStore.isArmed.value }
        val disarm = app.getString(R.string.alert_disarm_dialog_title)
        assertFalse(disarm in LayoutNode.texts(composer))
        assertTrue(LayoutNode.clickableWithText(composer, app.getString(R.string.hud_status_light)).click())
        until { "DISARM" in LayoutNode.texts(composer) && "ARM" !in LayoutNode.texts(composer) } // armed as the stand-in reports: DISARM offered
        assertTrue(app.getString(R.string.mavlink_msg_armed) in LayoutNode.texts(composer)) // the status centre's summary: armed
        assertTrue(LayoutNode.clickableWithText(composer, "DISARM").click()) // its DISARM opens the disarm dialog
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(LayoutNode.clickableWithText(composer, app.getString(R.string.hud_disarm_slider)).click()) // its slider disarms, and the dialog closes
        until { !sim.armed && !MavlinkStore.isArmed.value && disarm !in LayoutNode.texts(composer) }
    }

    /**
     * The status centre lists the committed arming report's blockers (as Px4EventProcessor commits the vehicle's
     * arming checks; the stand-in sends none) with their count; its ARM opens the arm dialog, whose force-arm hold
     * sends COMPONENT_ARM_DISARM with the force magic 21196; its Reboot opens the reboot dialog, whose confirm sends
     * PREFLIGHT_REBOOT_SHUTDOWN and closes it (last: after a reboot the app reads the parameters anew).
     */
    @Test
    fun listsBlockersForceArmsAndRebootsFromTheStatusCentre() = runBlocking {
        step(1) { MavlinkStore.isMavlinkConnected.value && !MavlinkStore.isArmed.value }
        ArmingReadinessStore.onSummary(1, 0L)
        ArmingReadinessStore.onCheck(ArmingBlocker("gps", "No GPS fix", 3, "arming_check"))
        ArmingReadinessStore.onCheck(ArmingBlocker("mag", "Compass not calibrated", 4, "arming_check"))
        ArmingReadinessStore.onHealthSummary(1)
        val light = app.getString(R.string.hud_status_light)
        assertTrue(LayoutNode.clickableWithText(composer, light).click())
        step(2) { LayoutNode.texts(composer).containsAll(listOf("1 warnings · 1 errors", "No GPS fix", "Compass not calibrated")) }
        assertTrue(LayoutNode.clickableWithText(composer, "ARM").click())
        val force = app.getString(R.string.hud_force_arm_button)
        step(3) { force in LayoutNode.texts(composer) }
        (LayoutNode.clickableWithText(composer, force).clickable()!!.onLongClick as () -> Any?)()
        step(4) { sim.armed && sim.lastArmForce == 21196f }
        disarm() // pressed again while the force-arm's answer is awaited (a second command meanwhile is refused)

        assertTrue(LayoutNode.clickableWithText(composer, light).click())
        val reboot = app.getString(R.string.hud_reboot_button)
        step(5) { reboot in LayoutNode.texts(composer) }
        assertTrue(LayoutNode.clickableWithText(composer, reboot).click())
        step(6) { app.getString(R.string.alert_reboot_dialog_title) in LayoutNode.texts(composer) }
        // The dialog's confirm: the last clickable showing it (the centre's own Reboot stays open beneath).
        fun shows(node: Any, text: String): Boolean =
            (node as? LayoutNode)?.text == text || composer.children(node).any { shows(it, text) }
        val confirm = app.getString(R.string.alert_reboot_dialog_confirm)
        assertTrue(LayoutNode.all(composer).last { it.clickable() != null && shows(it, confirm) }.click())
        step(7) { sim.reboots == 1 && app.getString(R.string.alert_reboot_dialog_title) !in LayoutNode.texts(composer) } // and the dialog closes
    }

    private suspend fun step(n: Int, check: () -> Boolean) = try { until(check) } catch (e: kotlinx.coroutines.TimeoutCancellationException) {
        throw AssertionError("step $n: armed=${MavlinkStore.isArmed.value} connected=${MavlinkStore.isMavlinkConnected.value} sim=${sim.armed}/${sim.reboots}/${sim.lastArmForce} ${LayoutNode.texts(composer)}")
    }

    private fun press(t: Long, at: Offset, wasDown: Boolean, down: Boolean) =
        PointerEvent(listOf(PointerInputChange(PointerId(0), t, at, down, at, wasDown)))

    /** The stand-in armed (a long press offers the menu in flight), the map laid out, and a finger held at [at] past the long-press time. */
    private suspend fun armAndLongPress(at: Offset): app.tiles.Simulation {
        VehicleArmAction(vm, db.l_2 { pa.r_2.for_ }, 0).invoke()
        until { sim.armed && MavlinkStore.isArmed.value }
        val (events, simulation) = touchMap()
        events.send(press(0, at, false, true))
        events.send(press(SimulationInputLambda.LONG_PRESS_MS + 100, at, true, true))
        events.send(press(SimulationInputLambda.LONG_PRESS_MS + 200, at, true, false))
        return simulation
    }

    /** The map laid out (its size callbacks get 1000 x 1000 px, as Android's layout pass gives them) and its pointer input fed the events sent. */
    private fun touchMap(): Pair<Channel<PointerEvent>, app.tiles.Simulation> {
        val elements = LayoutNode.all(composer).flatMap { it.modifier.elements() }.filterIsInstance<k1.Element>()
        elements.filter { it.kind == "throw_" }.forEach { (it.values[0] as db.d_2).invoke(g3.d_2(IntSize(1000, 1000).packedValue)) }
        shadowOf(Looper.getMainLooper()).idle()
        val taps = elements.flatMap { it.values.asList() }.filterIsInstance<SimulationInputLambda>().single()
        val events = Channel<PointerEvent>(Channel.UNLIMITED)
        touch = io.launch(Dispatchers.Unconfined) { with(taps) { Pointer(events).invoke() } }
        return events to taps.first as app.tiles.Simulation
    }

    private var touch: kotlinx.coroutines.Job? = null

    /** Presses [text] once the screen shows it. */
    private suspend fun tap(text: String) {
        until { text in LayoutNode.texts(composer) }
        assertTrue(LayoutNode.clickableWithText(composer, text).click())
    }

    /** Presses [text] once shown: the command it sends to the stand-in. */
    private suspend fun commandFrom(text: String): com.IxbeNex.common.msg_command_int {
        tap(text)
        until { sim.lastCommandInt != null }
        return sim.lastCommandInt
    }

    /** The command's point is [point] (degrees, sent as 1e7 integers). */
    private fun assertAt(point: pa.ne, cmd: com.IxbeNex.common.msg_command_int) {
        assertEquals((point.goto_ as Double) * 1e7, cmd.x.toDouble(), 2.0)
        assertEquals((point.this_ as Double) * 1e7, cmd.y.toDouble(), 2.0)
    }

    /**
     * Leaves the vehicle (and the shared store) disarmed for the next test: Disarm pressed again each second while the
     * vehicle is armed (a press while the arm command still awaits its ack is refused as a duplicate ARM_DISARM).
     */
    private suspend fun disarm() {
        touch?.cancel()
        var pressed = 0L
        until {
            if (sim.armed && System.currentTimeMillis() - pressed > 1000) {
                VehicleArmAction(vm, db.l_2 { pa.r_2.for_ }, 2).invoke()
                pressed = System.currentTimeMillis()
            }
            !sim.armed && !MavlinkStore.isArmed.value
        }
    }

    @Test
    fun longPressThenGoToSendsTheGoToAtThatPoint() = runBlocking {
        val at = Offset(250f, 750f)
        val simulation = armAndLongPress(at)
        // The map's point under the finger: its content fraction, as the map converts it.
        val scale = simulation.scale.doubleValue
        val expected = MercatorUtil.worldToLatLng((simulation.offsetX.doubleValue + at.x) / (scale * simulation.width),
            (simulation.offsetY.doubleValue + at.y) / (scale * simulation.height))
        val goTo = app.getString(R.string.context_menu_goto)
        assertAt(expected, commandFrom(goTo))
        assertEquals(192, sim.lastCommandInt.command) // MAV_CMD_DO_REPOSITION
        assertEquals(expected.goto_ as Double, vm.missionModeFlow.value[CommandKind.GoTo]!!.lat, 1e-9) // the map's go-to marker
        until { goTo !in LayoutNode.texts(composer) } // the menu closes with the pending target cleared
        disarm()
    }

    /** The menu's Orbit opens the orbit dialog (ui.runtime.ComposeLambda 2); Execute sends the orbit round the pressed point. */
    @Test
    fun longPressThenOrbitSendsTheOrbitAtThatPoint() = runBlocking {
        armAndLongPress(Offset(700f, 300f))
        val orbit = app.getString(R.string.context_menu_orbit)
        until { orbit in LayoutNode.texts(composer) }
        val target = vm.pendingTarget.value!! // the pressed point, as the go-to test checks it
        tap(orbit)
        val execute = app.getString(R.string.orbit_execute)
        assertAt(target, commandFrom(execute))
        assertEquals(34, sim.lastCommandInt.command) // MAV_CMD_DO_ORBIT
        until { execute !in LayoutNode.texts(composer) && vm.pendingTarget.value == null }
        disarm()
    }

    /** The menu's Change altitude opens its dialog (RfuWifiContentLambda 5); Apply sends the typed height, keeping the position. */
    @Test
    fun longPressThenChangeAltitudeAppliesTheTypedHeight() = runBlocking {
        armAndLongPress(Offset(600f, 400f))
        tap(app.getString(R.string.context_menu_change_alt))
        val apply = app.getString(R.string.common_apply)
        until { apply in LayoutNode.texts(composer) }
        LayoutNode.all(composer).single { it.onValueChange != null }.onValueChange.invoke("50")
        shadowOf(Looper.getMainLooper()).idle()
        val expectedAmsl = 50f - MavlinkStore.altitude.value + MavlinkStore.altitudeAmsl.value
        val cmd = commandFrom(apply)
        assertEquals(192, cmd.command)
        assertEquals(Int.MAX_VALUE, cmd.x)
        assertEquals(Int.MAX_VALUE, cmd.y)
        assertEquals(expectedAmsl, cmd.z, 0.01f)
        until { apply !in LayoutNode.texts(composer) } // the dialog closes
        disarm()
    }

    /** The menu's Set home: DO_SET_HOME at the pressed point, at the vehicle's home altitude (its HOME_POSITION: the stand-in's is 40 m AMSL). */
    @Test
    fun longPressThenSetHomeSetsTheHomeAtThatPoint() = runBlocking {
        armAndLongPress(Offset(400f, 600f))
        val setHome = app.getString(R.string.context_menu_set_home)
        until { setHome in LayoutNode.texts(composer) }
        val target = vm.pendingTarget.value!! // the pressed point, as the go-to test checks it
        val cmd = commandFrom(setHome)
        assertEquals(179, cmd.command) // MAV_CMD_DO_SET_HOME
        assertAt(target, cmd)
        assertEquals(40f, cmd.z, 0.01f)
        until { vm.pendingTarget.value == null }
        disarm()
    }

    /** Issue 27: a second vehicle on the link (another system id): the status bar's vehicle selector lists it with its colour dot. */
    @Test
    fun secondVehicleShowsItsColourDot() = runBlocking {
        MavlinkVehicleSim(0).use { second ->
            until { VehicleManager.activeVehicleFlow.value?.sysId == MavlinkVehicleSim.SYSID } // the vehicle shown, met first
            second.sysid = 2
            second.setGcs(sim.gcsPort())
            second.start()
            val shown = "${MavlinkVehicleSim.SYSID}"
            until { shown in LayoutNode.texts(composer) } // with two vehicles the status bar shows the selector
            assertTrue(LayoutNode.clickableWithText(composer, shown).click()) // its menu lists each vehicle with its dot
            until { app.getString(R.string.vehicle_selector_label, 2) in LayoutNode.texts(composer) }
            val dots = LayoutNode.all(composer).flatMap { it.modifier.elements() }.filterIsInstance<k1.Element>()
                .flatMap { it.values.asList() }.filterIsInstance<b0.ba_2>().map { it.color }
            assertTrue(r1.w_2.case_(VehicleColor.INSTANCE.argbFor(2)) in dots)
        }
    }

    /** Issue 27: the vehicle's IMU temperature (SCALED_IMU) shows in the status bar. */
    @Test
    fun imuTemperatureShowsInTheStatusBar() = runBlocking {
        sim.imuTemperature = 4200 // cdegC
        until { "42.0 °C" in LayoutNode.texts(composer) }
    }

    /** Issue 27: the ESC temperatures (ESC_INFO, cdegC) show in the ESC details that the status bar's ESC readout opens. */
    @Test
    fun escTemperaturesShowInTheEscDetails() = runBlocking {
        sim.escTemperatures = shortArrayOf(4100, 4200, 4300, 4400)
        tap("4/4")
        until { LayoutNode.texts(composer).containsAll(listOf("41 °C", "44 °C")) }
    }

    /** Job 8: the HUD's plan entry opens the mission plan panel; while it is open a tap on the map adds a waypoint there. */
    @Test
    fun planEntryOpensThePlanPanelWhereAMapTapAddsAWaypoint() = runBlocking {
        MissionStore.clearMission() // the plan is process-wide: an earlier test's items may be left in it
        val title = app.getString(R.string.plan_mission_title)
        assertFalse(title in LayoutNode.texts(composer))
        tap(app.getString(R.string.hud_plan_entry))
        until { title in LayoutNode.texts(composer) }
        val at = Offset(250f, 750f)
        val (events, _) = touchMap()
        events.send(press(0, at, false, true))
        events.send(press(100, at, true, false))
        until { MissionStore.missionItems.value.size == 1 }
        touch?.cancel()
        MissionStore.clearMission()
    }
}
