/*
 * Guards suspend blocks with one Mutex, either waiting for it or trying once without suspending.
 */
package app.datastore

import media.ui.TrackLabelFormatter
import app.net.BackgroundWorkLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LockedFlowHolder(name: String) {
    val mutex = Mutex()
    val counter = TrackLabelFormatter(24)
    val query: Flow<Any?> = flow(BackgroundWorkLambda(2, 2, null))

    suspend fun <T> withLock(block: suspend () -> T): T = mutex.withLock { block() }

    /**
     * The block runs even when the lock is busy; its flag tells whether this call holds it.
     */
    suspend fun <T> tryWithLock(block: suspend (lastSent: Boolean) -> T): T {
        val locked = mutex.tryLock()
        try {
            return block(locked)
        } finally {
            // Only unlock what this call locked.
            if (locked) mutex.unlock()
        }
    }

    fun getCount(): Int? = counter.holder.get()
}
