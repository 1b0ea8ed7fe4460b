package app.vehicle2

import app.coroutines.flow.NullaryFunction
import com.seldetec.drtview.mavlink.mission.MissionStore

/** The item editor's delete button (kind 2): the edited item goes and the editor closes. */
class WaypointItemAction(val viewModel: MainViewModel, val index: Int, val kind: Int) : NullaryFunction {
    override fun invoke(): Any {
        when (kind) {
            2 -> {
                MissionStore.deleteMissionItem(index)
                MissionStore.setSelectedItemIndex(-1)
            }
            else -> throw IllegalArgumentException("WaypointItemAction kind $kind")
        }
        return Unit
    }
}
