package app.actions

import app.compose2.MutableState
import app.coroutines.flow.UnaryFunction
import app.vehicle2.MainViewModel
import com.seldetec.drtview.mavlink.mission.MissionStore

/**
 * The plan panel's default-value text fields: the typed text is kept; a whole number inside the slider's range
 * becomes the default altitude (kind 1, 10..120 m) or speed (kind 2, 1..10 m/s), and the plan offers to apply it.
 */
class TextInputAction(
    val kind: Int,
    val text: MutableState<Any?>,
    val viewModel: MainViewModel,
) : UnaryFunction {
    override fun invoke(arg: Any?): Any {
        val typed = arg as String
        text.value = typed
        val value = typed.toIntOrNull()?.toFloat()
        when (kind) {
            1 -> if (value != null && value in 10f..120f) {
                viewModel.defaultAltitude.value = value
                MissionStore.onDefaultAltitudeChanged()
            }
            2 -> if (value != null && value in 1f..10f) {
                viewModel.defaultSpeed.value = value
                MissionStore.onDefaultSpeedChanged()
            }
            else -> throw IllegalArgumentException("TextInputAction kind $kind")
        }
        return Unit
    }
}
