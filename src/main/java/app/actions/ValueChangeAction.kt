package app.actions

import app.coroutines.flow.UnaryFunction
import app.vehicle2.MainViewModel
import com.seldetec.drtview.mavlink.mission.MissionStore

/** The plan panel's default sliders: the default altitude (kind 13) or speed (kind 14), and the plan's offer. */
class ValueChangeAction(
    val kind: Int,
    val viewModel: MainViewModel,
) : UnaryFunction {
    override fun invoke(arg: Any?): Any {
        val value = (arg as Number).toFloat()
        when (kind) {
            13 -> {
                viewModel.defaultAltitude.value = value
                MissionStore.onDefaultAltitudeChanged()
            }
            14 -> {
                viewModel.defaultSpeed.value = value
                MissionStore.onDefaultSpeedChanged()
            }
            else -> throw IllegalArgumentException("ValueChangeAction kind $kind")
        }
        return Unit
    }
}
