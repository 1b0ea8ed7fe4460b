package app.net

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * A helper class that ensures that only one task is running at a given time.
 */
class JobLock {
    private val mutex = Mutex()
    private val owner = AtomicReference<Job?>(null)

    /**
     * Attempt to run the given [task]. Returns `false` if another one is still running after waiting up to three
     * seconds for it, or `true` if the current one completes successfully.
     */
    suspend fun tryRun(task: DelayedTask): Boolean {
        val job = coroutineContext[Job]
        mutex.withLock {
            val current = owner.get()
            // The same job calling again skips the wait.
            if (current != null && current != job) {
                // Waits while holding the mutex, so other callers queue behind this one; gives up
                // after 3000 ms.
                val completed = withTimeoutOrNull(3000) { current.join() }
                if (completed == null)
                    return false
            }

            owner.set(job)
        }

        try {
            task()
        } finally {
            // Release only if this job still owns the lock, so a later owner isn't cleared.
            while (!owner.compareAndSet(job, null) && owner.get() == job) {
                // trying again
            }
        }

        return true
    }
}

/** The work JobLock runs (connectGuarded passes a connect). */
typealias DelayedTask = suspend () -> Unit
