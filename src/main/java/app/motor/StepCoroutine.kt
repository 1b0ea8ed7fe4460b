package app.motor

import app.layout2.LazyListState

/**
 * One coroutine object, five actions:
 *
 * 0 — animated scroll down one item, ignoring IllegalArgumentException
 * 1 — animated scroll up one item, ignoring IllegalArgumentException
 * 2 — reset the scroll state to item idx (runs inside the list's scroll scope)
 * 3 — instant scrollToItem(0)
 * 4 — animateScrollToItem(0)
 */
class StepCoroutine(val thingy: LazyListState, val stepper: Int, val kind: Int)
    : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? {
        when (kind) {
            // An IllegalArgumentException from the step, such as one for a target index past
            // either end, is swallowed, so the list just stays put.
            0 -> try {
                thingy.animateScrollToItem(thingy.scrollPosition.hasMeasured.getLayoutInfo() + 1)
            } catch (e: IllegalArgumentException) {}
            1 -> try {
                thingy.animateScrollToItem(thingy.scrollPosition.hasMeasured.getLayoutInfo() - 1)
            } catch (e: IllegalArgumentException) {}
            // Kind 2 is the only one that reads stepper.
            2 -> thingy.resetScrollState(stepper)
            3 -> thingy.scrollToItem(0)
            else -> thingy.animateScrollToItem(0)
        }
        return Unit
    }
}
