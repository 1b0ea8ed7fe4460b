package app.vehicle2

import app.control.finalizeJoystickControl
import app.device.CommandPacket
import app.device.DeviceController
import app.hud.simpleModes
import joystick.JoystickDefaults
import app.feed.sync.CommandTracker
import app.settings2.RcCalibrationFrame
import app.settings.tabs.Nexa1SettingsTab
import app.telemetry2.MessageLog
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.data.geo.AddressDataStore
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.mission.MissionStore
import app.video.Rtsp
import app.video.Siyi
import app.video.UdpSource
import app.video.StreamTransport as VideoSourceProfile
import kotlinx.serialization.SealedClassSerializer

/**
 * Maps an action code to one operation or value; any code above 28 falls to the else branch.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
class ActionDispatcher(private val action: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (action) {
            0 -> MavlinkStore.isArmed.value
            1 -> {
                // Mode, options and session are all read and the packet sent under one lock.
                synchronized(DeviceController.lock) {
                    val modes = DeviceController.modeOptions
                    // Step to the option after the current one, wrapping around
                    val next = modes[(modes.indexOf(DeviceController.mode.value) + 1) % modes.size]
                    if (DeviceController.connected.value) {
                        DeviceController.session?.sender?.let { sender ->
                            require(next in 0 until 5)
                            sender.send(CommandPacket(116, listOf(next.toByte())))
                        }
                    }
                }
                Unit
            }
            2 -> {
                MavlinkStore.clearMessages()
                MessageLog.clearActiveKeys()
                Unit
            }
            3 -> { simpleModes; Unit }
            4 -> {
                finalizeJoystickControl(0, 0)
                Unit
            }
            5 -> {
                // Deactivates only when both ready and active; in every other case it records
                // instead.
                if (DeviceController.isReady() && DeviceController.active.value) {
                    DeviceController.deactivate()
                } else {
                    CommandTracker.record()
                }
                Unit
            }
            6 -> MissionStore.setSelectedItemIndex(-1)
            7 -> MissionStore.setSelectedItemIndex(-1)
            8 -> null
            9 -> 255
            10 -> false
            11 -> Nexa1SettingsTab.NEXA1
            12 -> Unit
            // Monotonic milliseconds, not wall-clock time: 5_000_000_000 ns gives 5000.
            13 -> System.nanoTime() / 1_000_000L
            14 -> RcCalibrationFrame(
                MavlinkStore.rcChannels.value,
                MavlinkStore.rcChannelCount.value,
                MavlinkStore.isMavlinkConnected.value,
            )
            15 -> SettingsStore.clearJoystickCalibration()
            // A copy, so callers can change it without touching the stored zeros.
            16 -> JoystickDefaults.axisZeros.value.copyOf()
            17 -> AddressDataStore.requestDownloadAll()
            18 -> Unit
            19 -> w0.j_2.static_(2)
            20 -> SettingsStore.setAlertType("TTS")
            21 -> SettingsStore.setAlertType("Beep")
            22 -> app.video.profileSerializer()
            23 -> tb.v_2(app.video.StreamTransportSerializer)
            24 -> zb.ne.for_.value
            25 -> r1.w_2.goto_(1, 1)
            26 -> x1.ly_2("emptyImageVector", 1f, 1f, 1.0f, 1.0f).else_()
            27 -> w1.l_2(zb.ne.for_.value)
            28 -> zb.ne.try_.value
            else -> zb.ne.new_.value
        }
    }
}
