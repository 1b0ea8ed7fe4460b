package app.feed.sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import streams.FrameStream

/**
 * The app's suspend-lambda group app.feed.sync.NavHoldCoroutine; [kind] picks the body. Other parts add their
 * kinds here. 17: a stream's new session (MultiActionSuspendLambda case 7): the job before it is cancelled and
 * joined first, then the stream's session runs.
 */
class NavHoldCoroutine(
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            17 -> {
                (first as Job?)?.cancelAndJoin()
                (second as FrameStream).run()
            }
            else -> throw IllegalStateException("NavHoldCoroutine kind $kind")
        }
    }
}
