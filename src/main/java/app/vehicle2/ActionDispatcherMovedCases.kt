package app.vehicle2

import app.device.CommandPacket
import app.device.DeviceController
import app.hud.simpleModes
import joystick.JoystickDefaults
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
 * ActionDispatcher's codes 1, 11, 16 and 24 up, moved aside from ActionDispatcher.kt: their names are missing
 * (left out).
 *
 * Maps an action code to one operation or value; any code above 28 falls to the else branch.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
class ActionDispatcherMovedCases(private val action: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (action) {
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
            11 -> Nexa1SettingsTab.NEXA1
            // A copy, so callers can change it without touching the stored zeros.
            16 -> JoystickDefaults.axisZeros.value.copyOf()
            24 -> zb.ne.for_.value
            25 -> r1.w_2.goto_(1, 1)
            26 -> x1.ly_2("emptyImageVector", 1f, 1f, 1.0f, 1.0f).else_()
            27 -> w1.l_2(zb.ne.for_.value)
            28 -> zb.ne.try_.value
            else -> zb.ne.new_.value
        }
    }
}
