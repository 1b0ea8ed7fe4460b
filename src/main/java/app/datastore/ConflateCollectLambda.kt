package app.datastore

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.conflate

internal suspend fun DataStoreFile.loadFirst() {
    load()
}

internal suspend fun DataStoreFile.collectState() {
    (parser.owner as CompletableDeferred<Unit>).await()
    val flow = state().flow
    // Conflating drops states emitted while maybeDone runs, so it only sees the latest.
    flow.conflate().collect(::maybeDone)
}

internal suspend fun DataStoreFile.refreshOrFail(): Any {
    // A cancelled state is returned as is, with no wait or refresh.
    if (stateHolder.currentState is CancelledMarker) return stateHolder.currentState
    // Only a failure while waiting becomes a failed state; the refresh itself may throw.
    try {
        awaitReady()
    } catch (e: Throwable) {
        return FailedState(e, -1)
    }
    return refresh(force = false)
}
