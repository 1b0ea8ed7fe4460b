/*
 * Broadcasts change events through a shared flow that buffers up to 16 events, dropping the oldest
 * when full.
 */
package app.events

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class EventBus {
    val events = MutableSharedFlow<ChangeEvent>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    suspend fun publish(event: ChangeEvent) = events.emit(event)

    /**
     * Never suspends; the result of tryEmit is ignored.
     */
    fun tryPublish(event: ChangeEvent) {
        events.tryEmit(event)
    }
}
