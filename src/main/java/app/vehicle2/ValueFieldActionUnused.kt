package app.vehicle2

import app.coroutines.flow.UnaryFunction
import com.seldetec.drtview.mavlink.mission.MissionStore

/** The mission list's row click (kind 13): selects that item, which opens its editor. */
class ValueFieldActionUnused(val kind: Int) : UnaryFunction {
    override fun invoke(arg1: Any?): Any {
        when (kind) {
            13 -> MissionStore.setSelectedItemIndex((arg1 as Number).toInt())
            else -> throw IllegalArgumentException("ValueFieldActionUnused kind $kind")
        }
        return Unit
    }
}
