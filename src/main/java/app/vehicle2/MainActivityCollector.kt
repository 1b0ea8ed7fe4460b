/*
 * Routes values from several flows into MainActivity, with kind choosing how a value is read: 0 is
 * a running flag, 1 an RC channel array, 2 a host change and anything else a video source profile.
 * Each branch casts the value, so every flow must be paired with its matching kind.
 */
package app.vehicle2

import app.net.SiyiControlState
import app.net.SiyiRcConnection
import com.seldetec.drtview.MainActivity
import com.seldetec.drtview.data.SettingsStore
import input.toAxis
import kotlinx.coroutines.flow.FlowCollector
import video.VideoSourceProfile

class MainActivityCollector(
    private val self: MainActivity,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                SiyiControlState.runningFlow.value = value as Boolean
                self.refreshJoystickConnection()
            }
            1 -> {
                val arr = value as IntArray?
                if (arr != null && self.externalJoystickConnected) {
                    // Needs at least four channels: channels 3 and 0 pass through, 2 and 1 are
                    // negated, in the order the activity's axes call takes.
                    val axes = if (arr.size >= 4) {
                        floatArrayOf(
                            toAxis(arr[3]),
                            -toAxis(arr[2]),
                            toAxis(arr[0]),
                            -toAxis(arr[1])
                        )
                    } else {
                        null
                    }
                    if (axes != null) {
                        self.onJoystickAxes(axes[0], axes[1], axes[2], axes[3])
                    }
                }
            }
            2 -> {
                val host = value as String
                if (SettingsStore.isSiyiDevice()) {
                    SiyiRcConnection.connect()
                } else {
                    SiyiRcConnection.disconnect()
                }
                // The first host emission only marks startup as handled; later ones re-apply the
                // video source.
                if (self.startupHandled) {
                    self.applyVideoSource(null)
                } else {
                    self.startupHandled = true
                }
            }
            else -> {
                val source = value as VideoSourceProfile?
                if (source != self.currentVideoSource) {
                    self.applyVideoSource(source)
                }
            }
        }
    }
}
