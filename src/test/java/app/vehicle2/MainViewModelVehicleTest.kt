package app.vehicle2

import android.os.Looper
import android.speech.tts.TextToSpeech
import app.settings2.VehicleHarness
import app.telemetry2.MessageLog
import app.telemetry2.Severity
import com.seldetec.drtview.R
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.system.SoundManager
import joystick.JoystickMath
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import sim.MavlinkVehicleSim

/** MainViewModel over a MAVLink link to the vehicle stand-in: commands (job 6), status texts (job 11), controller sticks (job 23). */
@RunWith(RobolectricTestRunner::class)
class MainViewModelVehicleTest {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private lateinit var harness: VehicleHarness
    private lateinit var sim: MavlinkVehicleSim
    private lateinit var vm: MainViewModel

    @Before
    fun connect() {
        harness = VehicleHarness()
        sim = harness.sim
        vm = harness.vm
    }

    @After
    fun close() {
        harness.close()
        scope.cancel()
        MessageLog.speaker = null // the app's one speaker: later tests' banners do not reach this test's speech engine
    }

    private suspend fun until(check: () -> Boolean) = harness.until(check)

    @Test
    fun armAndModeChangeReachTheVehicleAsCommandLong() = runBlocking {
        vm.arm()
        until { sim.armed }
        vm.applyFlightMode("Altitude")
        until { sim.customMode == 2L shl 16 }
        // The vehicle is put back (disarmed, Position) as it started, for the tests after this one.
        sim.armed = false
        sim.customMode = 3L shl 16
        until { !MavlinkStore.isArmed.value && MavlinkStore.flightMode.value == "Position" }
    }

    @Test
    fun rebootDialogConfirmRebootsTheVehicle() = runBlocking {
        // The flight screen's reboot dialog launches VehicleSessionTask 1 (StateActionCallable 5) in the view model's scope.
        val toast = scope.async { vm.uiEvents.first { it is ShowToastRes } as ShowToastRes }
        until { vm.uiEvents.subscriptionCount.value > 0 }
        scope.launch { VehicleSessionTask(vm, null, 1).invoke(this) }
        until { sim.reboots == 1 }
        assertEquals(R.string.alert_reboot_command_sent, withTimeout(20_000) { toast.await() }.resId)
    }

    @Test
    fun parametersAreReadOnConnectAndReloadFillsTheList() = runBlocking {
        until { vm.params.value.map { it.name }.toSet() == sim.params.keys } // read on connect (issue 26), none asked for
        // The settings screens' reload (ViewModelAction 4/14, the parameter screen's refresh): the whole list from the vehicle.
        vm.parameters.value = emptyList()
        vm.loadParameters(forceFullReload = true)
        until { vm.params.value.map { it.name }.toSet() == sim.params.keys }
        assertEquals(12f, vm.params.value.first { it.name == "MPC_XY_VEL_MAX" }.value)
    }

    @Test
    fun refusedMotorSpinIsToldInAToast() = runBlocking {
        // The motor spin (settings' motor assignment) sends MAV_CMD_ACTUATOR_TEST; the stand-in refuses it as unsupported.
        val toast = scope.async { vm.uiEvents.first { it is ShowToastRes } as ShowToastRes }
        until { vm.uiEvents.subscriptionCount.value > 0 }
        var refused = false
        vm.activeSpinTicket = 7
        ActuatorRetryCoroutine(vm, vm.paramsRefreshCountFlow.value, 101, 7) { refused = true }()
        assertEquals(true, refused)
        assertEquals(R.string.banner_cmd_unsupported, withTimeout(20_000) { toast.await() }.resId)
        vm.cancelActuatorTest()
        assertEquals(0, vm.activeSpinTicket)
    }

    @Test
    fun unansweredParameterWriteIsToldInAToast() = runBlocking {
        // The stand-in never answers a write of a name it lacks; the manager's write-failed callback, as attachMavlinkManager hands it on, toasts it.
        val toast = scope.async { vm.uiEvents.first { it is ShowToastRes } as ShowToastRes }
        until { vm.uiEvents.subscriptionCount.value > 0 }
        assertEquals(false, vm.setParameter("NO_SUCH_PARAM", 1f, 9))
        until { toast.isCompleted }
        assertEquals(R.string.settings_param_write_fail, toast.await().resId)
    }

    @Test
    fun commandTheVehicleRefusesBecomesAWarningBanner() = runBlocking {
        // The stand-in refuses PREFLIGHT_STORAGE (reset all parameters) as unsupported; the manager's command-failed
        // callback, as attachMavlinkManager hands it on (MavlinkEventLambda 1), shows the reason as a warning banner.
        val text = RuntimeEnvironment.getApplication().getString(R.string.banner_cmd_unsupported)
        vm.mavlinkManager.resetAllParametersToDefaults()
        until { MessageLog.messages.value.any { it.text == text } }
        assertEquals(Severity.WARNING, MessageLog.messages.value.first { it.text == text }.severity)
    }

    @Test
    fun criticalStatusTextBecomesACriticalBannerAndIsSpoken() = runBlocking {
        // As MainActivityInitializer joins them: the activity's SoundManager speaks the banners.
        val sound = SoundManager()
        sound.init(RuntimeEnvironment.getApplication())
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        MessageLog.speaker = { sound.speak(it) }
        sim.sendStatusText(2, "Emergency: motor 3 failure")
        until { MessageLog.messages.value.any { it.severity == Severity.CRITICAL && "motor 3" in it.text } }
        until { tts.lastSpokenText?.contains("motor 3") == true }
    }

    @Test
    fun calibrationAndCpStatusTextsDriveTheirStateNotBanners() = runBlocking {
        // Calibration prompts (job 11): "[cal]" texts go to the calibration state only; a "CP:" text sets the CP state.
        sim.sendStatusText(6, "[cal] calibration started: 2 mag")
        until { MavlinkStore.calibrationState.value.type == com.seldetec.drtview.mavlink.CalibrationType.COMPASS }
        sim.sendStatusText(6, "[cal] progress 45")
        until { MavlinkStore.calibrationState.value.progress == 45 }
        assertEquals(com.seldetec.drtview.mavlink.CalibrationStep.PROGRESS, MavlinkStore.calibrationState.value.step)
        assertEquals(false, MessageLog.messages.value.any { "[cal]" in it.text })
        sim.sendStatusText(6, "CP: ON")
        until { MavlinkStore.cpState.value == com.seldetec.drtview.mavlink.CpState.ON }
    }

    @Test
    fun sticksGoOutAsManualControlWithTheDeadZoneCut() = runBlocking {
        val config = SettingsStore.buildJoystickConfig()
        val sticks = vm.sticks
        // Inside the dead zone the axis is cut to 0; outside it goes out rescaled, throttle centred at 500.
        sticks.leftX = JoystickMath.applyAxis(config, config.deadband * 0.5f, false)
        sticks.leftY = JoystickMath.applyAxis(config, 1f, false)
        sticks.rightX = JoystickMath.applyAxis(config, -1f, false)
        sticks.rightY = 0f
        sticks.publish()
        until { sim.lastManualControl != null }
        val mc = sim.lastManualControl
        assertEquals(0, mc.r.toInt())
        assertEquals(1000, mc.z.toInt())
        assertEquals(-1000, mc.y.toInt())
        assertEquals(0, mc.x.toInt())
    }
}
