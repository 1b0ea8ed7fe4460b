package streams

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job

/**
 * A stream whose session runs in one job at a time (MultiActionSuspendLambda case 7): [jobRef] holds the
 * running job; a new session first cancels and joins the one before, then runs [run].
 */
interface FrameStream {
    val jobRef: AtomicReference<Job?>
    suspend fun run()
}
