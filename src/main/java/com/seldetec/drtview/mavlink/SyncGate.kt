package com.seldetec.drtview.mavlink

/**
 * Gate for paced sync flows.
 *
 *  - Every call to [reserve] returns a monotonic `owner` token. Only that
 *    token can release that reservation.
 *  - [reset] moves the owner forward, so tokens handed out earlier can no
 *    longer release the gate.
 *  - State transitions only happen under the gate's own `lock`.
 */
class SyncGate {

    private val lock = Any()
    private var busy: Boolean = false
    // Monotonic owner id, incremented on each successful reserve and on
    // reset. 0 = no reservation ever. A release whose ownerId does not
    // match is rejected.
    private var owner: Long = 0L

    /** True if any owner currently holds the gate. */
    fun isBusy(): Boolean = synchronized(lock) { busy }

    /**
     * Attempt to reserve the gate. On success the gate is marked busy,
     * [callback] is invoked inside the lock, and the new owner id is
     * returned. On failure (gate already held) returns null and does NOT
     * invoke [callback].
     */
    fun reserve(callback: () -> Unit = {}): Long? = synchronized(lock) {
        if (busy) return null
        busy = true
        // The owner advances only on a successful reserve, so tokens run 1, 2, ... For example,
        // reserve gives 1, reset moves it to 2, and the next reserve gives 3, so token 1 can never
        // match again.
        owner += 1L
        // Runs after busy is set and the new owner is stored, so the callback already sees the
        // gate as held.
        callback()
        owner
    }

    /**
     * Release the gate using the exact owner token previously handed
     * out by [reserve].
     *
     * - Returns false (and does nothing) if [ownerId] does not match the
     *   current owner.
     * - Returns false and does nothing if the gate is already free.
     * - Returns true only when the gate was actually held by [ownerId].
     *
     * [callback] is invoked inside the lock.
     */
    fun release(ownerId: Long, callback: () -> Unit = {}): Boolean = synchronized(lock) {
        // The owner is checked before busy, so a token from before a reset is refused even when
        // the gate is held again.
        if (owner != ownerId) return false
        // A second release with the same token lands here and returns false.
        if (!busy) return false
        busy = false
        callback()
        true
    }

    /**
     * Force-reset. [callback] is invoked inside the lock so the caller can
     * clear its own state atomically with the busy flag.
     *
     * NOTE: this does NOT return a new owner id. The next [reserve] will
     * mint one. Any release still holding the previous owner token will be
     * rejected by [release].
     */
    fun reset(callback: () -> Unit = {}) = synchronized(lock) {
        // Jump owner forward so any token from a prior reservation is invalid.
        owner += 1L
        // Clears busy whoever holds the gate, so a flow whose token was lost can no longer keep it
        // held.
        busy = false
        callback()
    }
}
