package app.remote

import app.coroutines.flow.UnaryFunction
import app.vehicle2.MainViewModel
import com.seldetec.drtview.mavlink.mission.MissionStore

/** The mission list's row delete (kind 15): that item goes from the plan. */
class ActionDispatcherUnused(val kind: Int, val viewModel: MainViewModel) : UnaryFunction {
    override fun invoke(arg1: Any?): Any {
        when (kind) {
            15 -> MissionStore.deleteMissionItem((arg1 as Number).toInt())
            else -> throw IllegalArgumentException("ActionDispatcherUnused kind $kind")
        }
        return Unit
    }
}
