/*
 * Turns outside changes into suspending work. AnimatorScaleObserver is a Flow that rereads the
 * animator duration scale once for each channel element. mapCompositionBlock waits for a map
 * controller, then keeps a node composition on it until cancelled. snapshotValueFlow re-runs a
 * block only when a set of applied state changes holds an object the last run read. Each part
 * registers its observer or composition first and releases it in a finally block, so the
 * registration lasts only as long as the collection or the coroutine.
 */
package app.compose.lambdas

import android.content.Context
import android.database.ContentObserver
import android.os.Looper
import android.provider.Settings
import collection.ObjectHashSet
import composable.ComposableLambdaHolder
import composition.ChangeForwarder
import composition.NodeComposition
import composition.ParentCompositionContext
import handles.ApplyObserverRegistration
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import map.MapController
import map.MapHostView
import observers.ReadObserver
import snapshot.SnapshotGlobals
import snapshot.StateSnapshot

class AnimatorScaleObserver(
    private val resolver: android.content.ContentResolver,
    private val uri: android.net.Uri,
    private val observer: ContentObserver,
    private val channel: Channel<Unit>,
    private val context: Context
) : Flow<Float> {

    /**
     * Nothing is emitted until the channel yields an element. Element contents are ignored, and a
     * missing setting reads as 1.0.
     */
    override suspend fun collect(collector: FlowCollector<Float>) {
        resolver.registerContentObserver(uri, false, observer)
        try {
            for (value in channel) {
                val scale = Settings.Global.getFloat(
                    context.contentResolver,
                    Settings.Global.ANIMATOR_DURATION_SCALE,
                    1.0f
                )
                collector.emit(scale)
            }
        } finally {
            // Runs on cancellation, channel close or a failing emit, so the content observer never
            // outlives collection.
            resolver.unregisterContentObserver(observer)
        }
    }
}

/**
 * Waits for the map of [mapView], then keeps a composition on it alive until the
 * calling coroutine is cancelled.
 */
fun mapCompositionBlock(
    mapView: MapHostView,
    callbacks: MapCallbacks,
    parent: ParentCompositionContext,
    contentState: MapContentState,
    content: Function2<Any?, Any?, Any?>
): suspend CoroutineScope.() -> Unit = {
    val map = suspendCoroutine<MapController> { continuation ->
        val callback = MapReadyCallback(continuation)
        // Throws IllegalStateException off the main thread before any map request is made, which
        // fails the whole block.
        check(Looper.getMainLooper() == Looper.myLooper()) {
            "getMapAsync() must be called on the main thread"
        }
        val helper = mapView.lifecycleHelper
        val delegate = helper.delegate
        // An existing delegate is asked at once; otherwise the callback is queued and the
        // coroutine stays suspended until it runs.
        if (delegate != null) {
            delegate.requestMap(callback)
        } else {
            // The delegate is not created yet; the callback runs once it is.
            helper.pendingCallbacks.add(callback)
        }
    }
    val applier = MapNodeApplier(map, mapView, callbacks)
    val composition = NodeComposition(parent, applier)
    try {
        composition.setContent(
            ComposableLambdaHolder(704030801, true, MapContentLambda(0, contentState, content))
        )
        // Holds the composition open; the finally disposes it on cancellation or if setContent
        // throws.
        awaitCancellation()
    } finally {
        composition.dispose()
    }
}

/**
 * Emits the value of [block] and again every time a state object read by it changes
 * to a different value.
 */
fun snapshotValueFlow(block: () -> Any?): Flow<Any?> = flow {
    val readSet = ObjectHashSet()
    val readObserver = ReadObserver(23, readSet)
    // Unlimited capacity keeps every applied change set buffered until this loop reads it.
    val appliedChanges = Channel<Set<*>>(Channel.UNLIMITED)
    val applyObserver = ChangeForwarder(0, appliedChanges)
    SnapshotGlobals.advance(SnapshotGlobals.emptyObserver)
    synchronized(SnapshotGlobals.lock) {
        SnapshotGlobals.applyObservers = SnapshotGlobals.applyObservers + applyObserver
    }
    val registration = ApplyObserverRegistration(19, applyObserver)

    // Runs the block in a nested snapshot so that every state read lands in readSet.
    fun takeValue(): Any? {
        // The nested snapshot reports reads to readObserver. The previous snapshot is restored
        // before this one is disposed, even when block throws.
        val snapshot = SnapshotGlobals.current().takeNested(readObserver)
        try {
            val previous = snapshot.makeCurrent()
            try {
                return block()
            } finally {
                StateSnapshot.restoreCurrent(previous)
            }
        } finally {
            snapshot.dispose()
        }
    }

    try {
        // The first value is emitted without any comparison.
        var lastValue = takeValue()
        emit(lastValue)
        while (true) {
            var found = false
            var changed: Set<*>? = appliedChanges.receive()
            while (changed != null) {
                if (!found) {
                    val changedObjects: Set<*> = changed
                    // Scans the occupied slots of the open-addressed read set, eight control bytes per word.
                    found = run search@{
                        val elements = readSet.elements
                        val metadata = readSet.metadata
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            while (true) {
                                var slot = metadata[i]
                                // Skips a word only when all eight control bytes have the high bit
                                // set and the low bit clear.
                                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // Gives 7 for the last word (i == lastIndex) and 8 for earlier
                                    // words; with lastIndex 2, i=0 gives 8 and i=2 gives 7.
                                    val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until bitCount) {
                                        // A control byte below 128 marks an occupied slot.
                                        if ((slot and 0xffL) < 128L) {
                                            // Word 2, byte 3 maps to element 19.
                                            val index = (i shl 3) + j
                                            if (changedObjects.contains(elements[index])) {
                                                return@search true
                                            }
                                        }
                                        slot = slot shr 8
                                    }
                                    if (bitCount != 8) {
                                        break
                                    }
                                }
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                        false
                    }
                }
                changed = appliedChanges.tryReceive().getOrNull()
            }
            if (found) {
                // Cleared so the next run records its reads from scratch; an unchanged result by
                // equals is not emitted again.
                readSet.clear()
                val newValue = takeValue()
                if (newValue != lastValue) {
                    lastValue = newValue
                    emit(newValue)
                }
            }
        }
    } finally {
        registration.dispose()
    }
}
