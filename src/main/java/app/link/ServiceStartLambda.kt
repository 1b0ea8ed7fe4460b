package app.link

import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import com.seldetec.drtview.service.MavlinkService

/** The job MavlinkService launches for a start command. */
class ServiceStartLambda(
    private val service: MavlinkService,
    private val intent: Intent?,
    private val forceRestart: Boolean,
    private val startId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = service.startFromIntent(intent, forceRestart, startId)
}

suspend fun MavlinkService.startFromIntent(
    intent: Intent?,
    forceRestart: Boolean,
    startId: Int,
) {
    // Captured before the try so the finally releases this session's slot even if lifecycleState
    // changes meanwhile.
    val session = lifecycleState
    try {
        val config = resolveConfig(intent)
        config.key()
        startConnection(config, forceRestart, startId)
    } finally {
        // Release the pending-start slot whether or not the start succeeded.
        session.refCount.updateAndGet { if (it > 0) it - 1 else 0 }
    }
}
