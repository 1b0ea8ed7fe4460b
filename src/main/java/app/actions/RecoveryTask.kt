package app.actions

import android.os.SystemClock
import app.telemetry2.DebugLog
import app.video.RecoveryRequest
import app.video.StreamController

/**
 * The retry StreamController.scheduleReconnect posts: unless a reset came in between, it opens the same source
 * again on the same player, with a fresh first-frame window (the attempt was counted by nextRecoveryRequest).
 */
class RecoveryTask(
    private val controller: StreamController,
    private val generation: Long,
    private val request: RecoveryRequest,
) : s5.c0_2() {
    override fun run() {
        if (controller.generation != generation) return
        controller.pendingRecoveryTask = null
        val player = controller.playerRef.value ?: return
        val source = controller.source ?: return
        val url = controller.streamUrl ?: return
        val now = SystemClock.elapsedRealtime()
        controller.recoveryState.apply {
            recoveryPending = false
            stallReason = null
            awaitingFirstFrame = true
            startTime = now
            lastSampleTime = null
        }
        controller.updateHealth(now)
        DebugLog.addEntry("INFO", "영상 재연결 — cause=${request.cause}, attempt=${request.attemptIndex + 1}")
        controller.openSource(player, source, url, generation, controller.inputGeneration)
    }
}
