package app.flow

import kotlinx.coroutines.sync.Mutex
import animation.q1_2

/**
 * Press scope that forwards all density conversions to [delegate] and uses [mutex] to suspend
 * callers of [extends_] until the current press is released or canceled.
 */
class LockedDelegate(@JvmField val delegate: g3.v_2) :
    q1_2, g3.v_2 {

    @JvmField var isClosed: Boolean = false
    @JvmField var isFinished: Boolean = false
    @JvmField val mutex = Mutex(locked = false)

    override fun E(value: Float): Int = delegate.E(value)
    override fun L(value: Long): Long = delegate.L(value)
    override fun O(value: Long): Float = delegate.O(value)
    override fun a(value: Int): Float = delegate.a(value)
    override fun d(value: Float): Float = delegate.d(value)
    override fun for_(): Float = delegate.for_()
    override fun import_(value: Float): Long = delegate.import_(value)
    override fun l(): Float = delegate.l()
    override fun native_(value: Long): Long = delegate.native_(value)
    override fun switch_(value: Long): Float = delegate.switch_(value)
    override fun t(value: Float): Float = delegate.t(value)
    override fun transient_(value: Float): Long = delegate.transient_(value)

    /** Takes the lock for a new press and clears the released and canceled flags. */
    suspend fun lockAndReset() {
        // Waits for any press still holding the lock, and clears the flags only once the lock is
        // held.
        mutex.lock()
        isFinished = false
        isClosed = false
    }

    /** Suspends while the press is still pending; returns whether it ended by release. */
    override suspend fun extends_(): Boolean {
        // If the press has already ended, no further unlock will come, so locking here would
        // suspend forever.
        if (!isFinished && !isClosed) {
            mutex.lock()
            mutex.unlock()
        }
        return isFinished
    }
}
