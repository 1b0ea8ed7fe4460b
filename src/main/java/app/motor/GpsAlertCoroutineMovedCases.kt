package app.motor

import app.layout2.LazyListState
import app.widget.IndexHandlerOwner

/**
 * GpsAlertCoroutine's behaviours 0 (scroll a lazy list to an item) and 1 (hand an index to its owner's handler),
 * moved aside verbatim: they wait on app.layout2.LazyListState (out) and app.widget.IndexHandlerOwner (declared
 * nowhere), and nothing constructs them (left out).
 */
class GpsAlertCoroutineMovedCases {
    val owner: Any
    val target: Int
    val kind: Int

    constructor(listState: LazyListState, targetIndex: Int) {
        owner = listState
        target = targetIndex
        kind = 0
    }

    constructor(handlerOwner: IndexHandlerOwner, index: Int) {
        owner = handlerOwner
        target = index
        kind = 1
    }

    suspend fun invoke(scope: Any?): Any? {
        when (kind) {
            0 -> scrollToTarget(owner as LazyListState, target)
            1 -> (owner as IndexHandlerOwner).handler.handle(target)
        }
        return Unit
    }

    private suspend fun scrollToTarget(listState: LazyListState, targetIndex: Int) {
        if (listState.scrollableState.isScrollInProgress) return
        // Skipping here avoids a redundant scrollToItem that would reset the offset within the
        // target item.
        if (listState.scrollPosition.hasMeasured.getLayoutInfo() == targetIndex) return
        listState.scrollToItem(targetIndex)
    }
}
