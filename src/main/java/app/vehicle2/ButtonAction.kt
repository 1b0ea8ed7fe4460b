package app.vehicle2

import app.coroutines.flow.NullaryFunction
import com.seldetec.drtview.mavlink.mission.MissionStore

/** The item editor's back (kind 6) and finish (kind 7) buttons: both leave the editor for the list (no selection). */
class ButtonAction(val kind: Int) : NullaryFunction {
    override fun invoke(): Any {
        when (kind) {
            6, 7 -> MissionStore.setSelectedItemIndex(-1)
            else -> throw IllegalArgumentException("ButtonAction kind $kind")
        }
        return Unit
    }
}
