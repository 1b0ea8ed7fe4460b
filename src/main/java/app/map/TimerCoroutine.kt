/*
 * Three effect bodies that each write into Compose state: a one-second clock tick, the ids of
 * unread bug reports, and the auto-dismiss for a toast.
 */
package app.map

import app.ui.components.AlertLevel
import app.ui.components.ToastMessage
import androidx.compose.runtime.MutableState
import services.BugReport
import app.telemetry2.BugReportManager

suspend fun timerCoroutine(output: MutableState<Long>) {
    // Loops until the coroutine is cancelled. Each pass stores a millisecond timestamp, so readers
    // recompose about once a second.
    while (true) {
        kotlinx.coroutines.delay(1000L)
        output.value = System.currentTimeMillis()
    }
}

suspend fun refreshItemsCoroutine(output: MutableState<Any?>) {
    BugReportManager.runOnIo()
    val unreadIds = ArrayList<BugReport>()
    val itemsList = BugReportManager.itemsFlow.value as Iterable<BugReport>
    for (item in itemsList) {
        if (item.unread) {
            unreadIds.add(item)
        }
    }
    // The unread reports are filtered first and then reduced to their ids, keeping the order of
    // the items flow.
    val ids = ArrayList<Any?>()
    for (unread in unreadIds) {
        ids.add(unread.id)
    }
    output.value = qa.f_2.Y(ids)
}

suspend fun toastTimeoutCoroutine(output: MutableState<ToastMessage?>) {
    // Warnings stay 3 s, while any other type, or no toast at all, gets 2 s before the state is
    // cleared.
    val durationMs = if (output.value?.type == AlertLevel.WARNING) 3000L else 2000L
    kotlinx.coroutines.delay(durationMs)
    output.value = null
}
