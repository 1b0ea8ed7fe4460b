// Stand-in for Compose ui's pointer-input node (SuspendingPointerInputModifierNodeImpl) under an invented name:
// the PointerInputScope a pointerInput handler runs in. Events come from send(); handlers wait for them.
package app.dispatch

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.channels.Channel

open class PointerScopeImpl(private val densityValue: Float, packedSize: Long) : PointerScopeFields(), FeedRepositoryHolder {
    private val events = Channel<PointerEvent>(Channel.UNLIMITED)
    private var current = PointerEvent(emptyList())

    init {
        (this as PointerScopeFields).size = packedSize
    }

    override fun for_(): Float = densityValue
    override fun l(): Float = 1f
    override val size: IntSize get() = IntSize(sizeOf(this))

    /** Hands one pointer event to the handler waiting in awaitPointerEventScope. */
    fun send(event: PointerEvent) {
        events.trySend(event)
    }

    override suspend fun <R> awaitPointerEventScope(block: suspend AwaitPointerEventScope.() -> R): R {
        val scope = object : AwaitPointerEventScope, androidx.compose.ui.unit.Density by this {
            override val currentEvent: PointerEvent get() = current
            override val size: IntSize get() = this@PointerScopeImpl.size
            override suspend fun awaitPointerEvent(pass: PointerEventPass): PointerEvent {
                current = events.receive()
                return current
            }
        }
        return scope.block()
    }
}
