package com.seldetec.drtview.data

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Serializes settings/config **writes** in call order through a single consumer coroutine, and lets
 * the caller check, at apply time, whether any writes are still in flight.
 *
 * The write function is injectable, so this class knows nothing about the format of [W].
 *
 * [write] is suspending -- the consumer awaits it before sending the next write -- and is called with
 * the write's value directly. Failures are reported through [onError]; a cancellation of the consumer
 * itself is rethrown instead.
 */
internal class OrderedSettingsWrites<W>(scope: CoroutineScope,
    private val write: suspend (W) -> Unit,
    private val onError: (Throwable) -> Unit) {
    private val lock = Object()
    /**
     * Unbounded, so trySend fails only once the channel is closed.
     */
    private val queue = Channel<W>(Channel.UNLIMITED)
    private val pending = MutableStateFlow(0)

    init {
        scope.launch {
            for (w in queue) {
                try {
                    write(w)
                } catch (t: Throwable) {
                    // Rethrown only when the consumer itself is cancelled; a cancellation raised
                    // by write while the scope is active counts as a failure, and the loop goes
                    // on.
                    if (t is CancellationException && !isActive) throw t
                    onError(t)
                } finally {
                    // Also runs after a failed write, so awaitIdle still returns.
                    synchronized(lock) { pending.value -= 1 }
                }
            }
        }
    }

    /**
     * Enqueues [value]'s write behind any previous one. If the queue is closed, the pending count is
     * rolled back and [onError] receives an [IllegalStateException].
     */
    fun enqueue(value: W) {
        synchronized(lock) {
            // Counted before sending, so the consumer's decrement can never run first and an idle
            // check never sees zero while a write is still queued.
            pending.value += 1
            val result = queue.trySend(value)
            if (result.isFailure) {
                pending.value -= 1
                onError(IllegalStateException("settings write queue closed"))
            }
        }
    }

    /**
     * Runs [block] right now unless anything is already in flight, in which case it's skipped and this
     * returns false. [block] runs while holding the same lock that guards the pending count.
     */
    fun applyIfIdle(block: () -> Unit): Boolean = synchronized(lock) {
        // Holding the lock means no enqueue can slip in between this check and block.
        if (pending.value > 0) return@synchronized false
        block()
        true
    }

    /** Number of writes enqueued but not yet finished. */
    val pendingCount: Int get() = pending.value

    /** Suspends until [pendingCount] reaches zero. */
    suspend fun awaitIdle() {
        pending.first { it == 0 }
    }
}
