/*
 * A pointer-input scope for tests: the handler's awaitPointerEvent takes its events, one at a
 * time, from the channel the test fills, and suspends while the channel is empty. Size and density
 * come from the superclass constructor.
 */
package app.map

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.channels.Channel

/** A pointer-input scope of the map's size (1000 x 1000 px, density 1) fed the events a test sends. */
internal class Pointer(val events: Channel<PointerEvent>) : app.dispatch.PointerScopeImpl(1f, IntSize(1000, 1000).packedValue) {
    override suspend fun <R> awaitPointerEventScope(block: suspend AwaitPointerEventScope.() -> R): R {
        val outer = this
        return object : AwaitPointerEventScope, androidx.compose.ui.unit.Density by outer {
            /**
             * Always an empty event, never the last event received.
             */
            override val currentEvent: PointerEvent get() = PointerEvent(emptyList())
            override val size: IntSize get() = outer.size
            /**
             * The pass argument is ignored, so every pass gets the next event from the channel.
             */
            override suspend fun awaitPointerEvent(pass: PointerEventPass): PointerEvent = events.receive()
        }.block()
    }
}
