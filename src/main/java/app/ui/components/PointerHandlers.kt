package app.ui.components

import androidx.compose.ui.input.pointer.PointerInputEventHandler

/** Pointer handlers of the chart panels (ChartLayouts.withPointerInput). */
object PointerHandlers {
    /** Every pointer change on the panel is consumed, so a touch stops there and does not reach what lies under it. */
    @JvmField
    val defaultHandler = PointerInputEventHandler {
        awaitPointerEventScope {
            while (true) {
                awaitPointerEvent().changes.forEach { it.consume() }
            }
        }
    }
}
