package app.datastore

// ResumableTask's kinds 0-3, moved verbatim aside from ResumableTask.kt (left out): nothing in the program constructs
// them, and RebootCommand (in this package), FeedRetry, FeedNotifier and CleanupHandler are declared nowhere.

import app.feed.state.FeedNotifier
import app.feed.state.FeedRetry
import app.motor.CleanupHandler
import kotlinx.coroutines.suspendCancellableCoroutine

class ResumableTaskMovedCases(private val kind: Int, private val subject: Any?) {
    suspend fun run(): Any? = when (kind) {
        0 -> (subject as RebootCommand).invoke()
        1 -> {
            val r = subject as FeedRetry
            r.nextRetry()?.let { (action, delay) -> r.listener?.onRetry(action, delay) }
            Unit
        }
        2 -> {
            val n = subject as FeedNotifier
            n.prepare()
            n.nextNotice()?.let { (msg, duration) ->
                n.listener?.onRetry(msg as String, duration)
            }
            // closed is set even when nextNotice returns null.
            n.closed = true
            Unit
        }
        3 -> {
            val flow = subject as CleanupHandler
            // Suspends until flow.waiter is resumed; nothing here resumes it.
            suspendCancellableCoroutine<Unit> { cont ->
                flow.signal.value = true
                flow.waiter = cont
            }
        }
        else -> Unit
    }
}
