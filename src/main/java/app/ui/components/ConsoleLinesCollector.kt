package app.ui.components

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import com.seldetec.drtview.mavlink.ConsoleLine
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Press tracking, and the vehicle console lines (an empty list when there is no vehicle).
 */
class ConsoleLinesCollector {

    /** Keeps [setShow] true until the press ends. */
    suspend fun PressGestureScope.holdWhile(setShow: MutableState<Boolean>) {
        setShow.value = true
        extends_()
        setShow.value = false
    }

    /**
     * With no vehicle this emits one empty list and completes. Otherwise it forwards the vehicle's
     * lines until that flow ends.
     */
    suspend fun FlowCollector<List<ConsoleLine>>.emitConsoleLines(vehicle: Vehicle?) {
        emitAll(
            vehicle?.consoleLines ?: flowOf(kotlin.collections.emptyList<ConsoleLine>())
        )
    }
}
