package app.link

import android.content.Intent
import com.seldetec.drtview.service.MavlinkService

suspend fun MavlinkService.startFromIntent(
    intent: Intent,
    forceRestart: Boolean,
    startId: Int,
) {
    // Captured before the try so the finally releases this session's slot even if lifecycleState
    // changes meanwhile.
    val session = lifecycleState
    try {
        val config = resolveConnectionConfig(intent)
        config.key()
        startConnection(config, forceRestart, startId)
    } finally {
        // Release the pending-start slot whether or not the start succeeded.
        session.pendingStarts.updateAndGet { if (it > 0) it - 1 else 0 }
    }
}
