package com.seldetec.drtview.mavlink.link

import com.seldetec.drtview.mavlink.link.manager.LinkManager
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicLong

/**
 * Serializes forwarding lifecycle updates so a stale session token cannot change the forwarding link.
 */
internal object AndroidForwardingCoordinator {

    /**
     * Sessions start counting from this value, so beginSession() never returns it; the first token
     * is 1.
     */
    const val NO_SESSION = 0L

    private val mutex = Mutex()
    private val generation = AtomicLong(NO_SESSION)

    /** Returns a unique token for one forwarding session. */
    fun beginSession(): Long = generation.incrementAndGet()

    /** Snapshot of the latest forwarding session token. */
    fun currentSession(): Long = generation.get()

    suspend fun endSession(session: Long): Boolean = mutex.withLock {
        // Only the latest token may change the link. A token from a superseded session is ignored
        // and returns false.
        if (session != generation.get()) return false
        LinkManager.updateMavlinkForwardingLink(
            enabled = false,
            rawHostPort = ""
        )
        true
    }

    suspend fun reconcile(
        session: Long,
        isActive: Boolean,
        localSourceAddress: String
    ): Boolean = mutex.withLock {
        // The check and the update share the lock, so a newer session cannot be overwritten by an
        // older one.
        if (session != generation.get()) return false
        LinkManager.updateMavlinkForwardingLink(
            enabled = isActive,
            rawHostPort = localSourceAddress
        )
        true
    }
}
