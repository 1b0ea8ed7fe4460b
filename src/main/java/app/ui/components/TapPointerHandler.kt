package app.ui.components

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer handlers that run a callback on a tap (an R8 group; kind fixed at construction). Kind 1: the HUD's
 * status detail sheet (HudComponents.MavParamEditor), where a tap on the scrim closes it.
 */
class TapPointerHandler(private val kind: Int, private val onTap: db.l_2) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        animation.TapGestures.detectTaps(this) { onTap.invoke() }
    }
}
