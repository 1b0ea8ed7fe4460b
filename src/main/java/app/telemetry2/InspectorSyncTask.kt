/*
 * Mirrors the MAVLink inspector into Compose state and holds helpers for event collection,
 * parameter writes and shared loads. The sync loop polls MavlinkInspector every 200 ms, checks the
 * chosen system and component ids against those now seen, then publishes ids, selection, message
 * rows, detail and dropped count.
 */
package app.telemetry2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.link.MavlinkCoroutine
import app.tiles.DetailLoader
import tiles.TileSource
import app.ui.components.AlertLevel
import com.seldetec.drtview.mavlink.MavParameter
import com.seldetec.drtview.mavlink.MavlinkParamConverter
import com.seldetec.drtview.mavlink.inspector.InspectorMessageKey
import com.seldetec.drtview.mavlink.inspector.InspectorMessageRow
import com.seldetec.drtview.mavlink.inspector.MavlinkInspector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

private class InspectorSyncTask(
    private val sysIdState: MutableState<Int?>,
    private val compIdState: MutableState<Int?>,
    private val sysIdsState: MutableState<List<Int>>,
    private val compIdsState: MutableState<List<Int>>,
    private val messagesState: MutableState<List<InspectorMessageRow>>,
    private val detailKeyState: MutableState<InspectorMessageKey?>,
    private val detailState: MutableState<InspectorDetail?>,
    private val droppedState: MutableState<Int>
) {

    /**
     * Never returns on its own; delay is where cancelling the calling coroutine stops the loop.
     */
    suspend fun runInspectorLoop() {
        while (true) {
            val systemIds = MavlinkInspector.systemIds()
            // Keeps the chosen system id while it is still seen, else falls back to the first one:
            // chosen 5 with ids [1, 2] gives 1, and no ids gives null.
            val selectedSysId = sysIdState.value?.takeIf { it in systemIds }
                ?: systemIds.firstOrNull()
            val componentIds = selectedSysId?.let(MavlinkInspector::componentIds).orEmpty()
            // Component has no fallback: an id no longer listed becomes null.
            val selectedCompId = compIdState.value?.takeIf { it in componentIds }

            sysIdsState.value = systemIds
            compIdsState.value = componentIds
            sysIdState.value = selectedSysId
            compIdState.value = selectedCompId
            messagesState.value = selectedSysId?.let { MavlinkInspector.messages(it, selectedCompId) }.orEmpty()
            // Detail is re-read each tick for the held key; a null key clears it.
            detailState.value = detailKeyState.value?.let(MavlinkInspector::detail)
            droppedState.value = MavlinkInspector.droppedKindCount()

            delay(200L)
        }
    }
}

/** Collects the shared telemetry events, but only while [enabled] is set. */
private suspend fun collectEvents(
    enabled: State<Boolean>,
    firstText: String,
    items: List<*>,
    secondText: String,
    onMessage: (String, AlertLevel) -> Unit,
    firstState: State<*>,
    onDone: () -> Unit,
    secondState: State<*>
) {
    // enabled is read once, before collecting starts.
    if (!enabled.value) return
    TelemetryEvents.events.collect(
        EventCollector(firstText, items, secondText, onMessage, firstState, onDone, secondState)
    )
}

/** Packs the value for the parameter's type, writes it and reports the outcome. */
private suspend fun writeParameter(
    value: Float?,
    parameter: MavParameter,
    link: MavlinkCoroutine,
    onMessage: (String, AlertLevel) -> Unit,
    successMessage: String,
    onWritten: () -> Unit,
    onFailure: (String, AlertLevel) -> Unit,
    failureMessage: String
) {
    val packed = MavlinkParamConverter.INSTANCE.packValueIntoFloat(value, parameter.type)
    // Only a true result reports NORMAL and calls onWritten; false goes to onFailure with WARNING.
    if (link.setParameter(parameter.name, packed, parameter.type)) {
        onMessage(successMessage, AlertLevel.NORMAL)
        onWritten()
    } else {
        onFailure(failureMessage, AlertLevel.WARNING)
    }
}

/** One lazily started load per key; callers with the same key await the same result. */
private suspend fun CoroutineScope.awaitSharedLoad(source: TileSource, key: String, loader: DetailLoader): Any? {
    // The lock makes look-up and insert one step, so concurrent callers with the same key get the
    // same Deferred.
    val deferred = source.mutex.withLock {
        var loading = source.pending[key]
        // A cancelled entry is replaced; a completed one stays and is returned again.
        if (loading == null || loading.isCancelled) {
            // LAZY defers the load until the first await, which runs after the lock is released.
            loading = async(start = CoroutineStart.LAZY) { loader.load() }
            source.pending[key] = loading
        }
        loading
    }
    return deferred.await()
}
