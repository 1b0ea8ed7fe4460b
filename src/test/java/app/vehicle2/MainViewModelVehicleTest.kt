package app.vehicle2

import app.link.CreateLinkLambda
import app.telemetry2.MessageLog
import app.telemetry2.Severity
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.MavlinkManager
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.link.AndroidLinkPlatform
import com.seldetec.drtview.mavlink.link.manager.LinkManager
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import com.seldetec.drtview.mavlink.link.AndroidTransportLink
import com.seldetec.drtview.mavlink.transport.ConnectionConfig
import joystick.JoystickMath
import java.io.File
import java.net.DatagramSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.delay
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
import android.os.Looper
import android.speech.tts.TextToSpeech
import com.seldetec.drtview.system.SoundManager
import org.robolectric.shadows.ShadowTextToSpeech
import sim.MavlinkVehicleSim

/** MainViewModel over a MAVLink link to the vehicle stand-in: commands (job 6), status texts (job 11), controller sticks (job 23). */
@RunWith(RobolectricTestRunner::class)
class MainViewModelVehicleTest {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private lateinit var sim: MavlinkVehicleSim
    private lateinit var manager: MavlinkManager
    private lateinit var vm: MainViewModel
    private lateinit var link: AndroidTransportLink

    @Before
    fun connect() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        AndroidLinkPlatform.install(app)
        // Links and vehicles other tests left in the process-wide managers are closed first, and this test's after.
        LinkManager.disconnectAll()
        val localPort = DatagramSocket(0).use { it.localPort }
        sim = MavlinkVehicleSim(0)
        sim.setGcs(localPort)
        sim.start()
        manager = MavlinkManager(File(app.cacheDir, "param_cache"))
        manager.start(scope)
        // As MavlinkService.startConnection joins them: the link from CreateLinkLambda, then the manager takes it.
        val config = ConnectionConfig(type = "UDP_CUSTOM", udpTargetIp = "127.0.0.1", udpTargetPort = sim.port(), udpLocalPort = localPort)
        link = CreateLinkLambda(config, 0).invoke(scope)!!
        manager.setLink(link)
        until { LinkManager.isSendableLink(link.linkId) && MavlinkStore.droneSysId.value == MavlinkVehicleSim.SYSID }
        vm = MainViewModel(app)
        vm.attachMavlinkManager(manager)
    }

    @After
    fun close() = runBlocking {
        // The view model's packet collector (main looper) must not hold the receive queue after the test.
        vm.viewModelScope.cancel()
        manager.stop()
        LinkManager.disconnectAll()
        VehicleManager.clear()
        sim.close()
        scope.cancel()
    }

    private suspend fun until(check: () -> Boolean) = withTimeout(20_000) {
        while (!check()) {
            shadowOf(Looper.getMainLooper()).idle()
            delay(50)
        }
    }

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
    fun refusedMotorSpinIsToldInAToast() = runBlocking {
        // The motor spin (settings' motor assignment) sends MAV_CMD_ACTUATOR_TEST; the stand-in refuses it as unsupported.
        val toast = scope.async { vm.uiEvents.first { it is ShowToastRes } as ShowToastRes }
        until { vm.uiEvents.subscriptionCount.value > 0 }
        var refused = false
        vm.activeSpinTicket = 7
        ActuatorRetryCoroutine(vm, vm.paramsRefreshCountFlow.value, 101, 7) { refused = true }()
        assertEquals(true, refused)
        assertEquals(com.seldetec.drtview.R.string.banner_cmd_unsupported, withTimeout(5_000) { toast.await() }.resId)
        vm.cancelActuatorTest()
        assertEquals(0, vm.activeSpinTicket)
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
