package app.home

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

// After every pointer event seen in the initial pass, runs the action while enabled, flagged and not muted
fun conditionalRetryAction(
    enabledFlow: w0.v0_2<Boolean>,
    flagFlow: w0.s2_2<Boolean>,
    mutedFlow: w0.v0_2<Boolean>,
    action: w0.v0_2<() -> Unit>
): suspend AwaitPointerEventScope.() -> Unit = {
    awaitPointerEvent(PointerEventPass.Initial)
    while (true) {
        // All three flags are read again on every event, so a change takes effect at the next
        // event without restarting the loop.
        if (enabledFlow.value && flagFlow.value && !mutedFlow.value) {
            action.value()
        }
        awaitPointerEvent(PointerEventPass.Initial)
    }
}
