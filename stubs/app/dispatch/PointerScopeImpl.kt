// Stand-in for Compose ui's pointer-input node (SuspendingPointerInputModifierNodeImpl) under an invented name:
// the PointerInputScope a pointerInput handler runs in. No pointer events are dispatched here, so a handler
// waiting for one waits until it is cancelled.
package app.dispatch

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.awaitCancellation

open class PointerScopeImpl(private val densityValue: Float, packedSize: Long) : PointerScopeFields(), FeedRepositoryHolder {
    init {
        (this as PointerScopeFields).size = packedSize
    }

    override fun for_(): Float = densityValue
    override fun l(): Float = 1f
    override val size: IntSize get() = IntSize(sizeOf(this))

    override suspend fun <R> awaitPointerEventScope(block: suspend AwaitPointerEventScope.() -> R): R {
        val scope = object : AwaitPointerEventScope, androidx.compose.ui.unit.Density by this {
            override val currentEvent: PointerEvent get() = PointerEvent(emptyList())
            override val size: IntSize get() = this@PointerScopeImpl.size
            override suspend fun awaitPointerEvent(pass: PointerEventPass): PointerEvent = awaitCancellation()
        }
        return scope.block()
    }
}
