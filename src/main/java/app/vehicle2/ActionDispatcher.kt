/*
 * Maps an integer action code to one no-argument operation: each call to invoke runs the branch
 * chosen by the code fixed at construction and returns that branch's value. Some codes read live
 * state, such as the armed flag, monotonic milliseconds or an RC calibration snapshot. Others
 * clear or reset stores, and the rest return constants or serializers. Any code without a branch
 * throws IllegalArgumentException on every invoke, so callers must construct dispatchers only with
 * handled codes.
 */
package app.vehicle2

import app.compat2.CompatUtils
import app.feed.sync.ChartScope
import app.hud.simpleModes
import joystick.JoystickDefaults
import app.settings2.RcCalibrationFrame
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

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
class ActionDispatcher(private val action: Int) : app.coroutines.flow.NullaryFunction {
    /**
     * The result type depends on the code (Boolean, Int, Long, a frame, a serializer, null or
     * Unit), so callers must know which code they built before casting.
     */
    override fun invoke(): Any? {
        return when (action) {
            0 -> MavlinkStore.isArmed.value
            2 -> {
                // Messages are cleared before the log's active keys, and the branch returns Unit
                // rather than either call's result.
                MavlinkStore.clearMessages()
                MessageLog.clearActiveKeys()
                Unit
            }
            // Evaluates simpleModes and discards its value, returning Unit.
            3 -> { simpleModes; Unit }
            4 -> {
                CompatUtils.updateDirectionalInput(0, 0)
                Unit
            }
            5 -> {
                // Stops the pod only when both ready and active; in every other case the input is
                // centred instead, as at a drag's end.
                if (ChartScope.isReady && ChartScope.activeFlow.value) {
                    ChartScope.reset()
                } else {
                    CompatUtils.updateDirectionalInput(0, 0)
                }
                Unit
            }
            // Codes 6 and 7 both clear the mission selection by setting index -1.
            6 -> MissionStore.setSelectedItemIndex(-1)
            7 -> MissionStore.setSelectedItemIndex(-1)
            8 -> null
            9 -> 255
            10 -> false
            12 -> Unit
            // System.nanoTime is monotonic, so this is elapsed milliseconds rather than wall-clock
            // time; for example, 5_000_000_000 ns gives 5000.
            13 -> System.nanoTime() / 1_000_000L
            // Copies the three state values at call time, so later changes are not reflected in
            // the returned frame.
            14 -> RcCalibrationFrame(
                MavlinkStore.rcChannels.value,
                MavlinkStore.rcChannelCount.value,
                MavlinkStore.isMavlinkConnected.value,
            )
            15 -> SettingsStore.clearJoystickCalibration()
            17 -> AddressDataStore.requestDownloadAll()
            18 -> Unit
            19 -> w0.j_2.static_(2)
            // Codes 20 and 21 set the alert type by the literal strings "TTS" and "Beep".
            20 -> SettingsStore.setAlertType("TTS")
            21 -> SettingsStore.setAlertType("Beep")
            22 -> app.video.profileSerializer()
            23 -> tb.v_2(app.video.StreamTransportSerializer)
            // Codes 1, 11, 16 and 24 up wait in ActionDispatcherMovedCases (DeviceController's mode packet, Nexa1SettingsTab,
            // axisZeros and the vector-image names are missing); none is built.
            else -> throw IllegalArgumentException("ActionDispatcher code $action is not in the build")
        }
    }
}
