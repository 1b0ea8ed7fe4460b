/*
 * Handles one rendered-frame notice, but only if its token and timestamp still match the session's
 * generation and inputGeneration; a task from an older generation or input has no effect. On a
 * match it records the frame in RecoveryState, settles any pending recovery and refreshes health.
 */
package app.video;

import android.os.SystemClock;

public final class StallCheckTask implements Runnable {
    public final long token;
    public final StreamController session;
    public final long timestamp;
    public final long now;
    public final AndroidVideoTimingMetrics stats;

    public StallCheckTask(long token, StreamController session, long timestamp, long now, AndroidVideoTimingMetrics stats) {
        this.token = token;
        this.session = session;
        this.timestamp = timestamp;
        this.now = now;
        this.stats = stats;
    }

    public final void run() {
        long token = this.token;
        StreamController streamController = this.session;
        long now = this.now;
        if (token == streamController.generation && this.timestamp == streamController.inputGeneration) {
            RecoveryState recovery = streamController.recoveryState;
            boolean latencyBudgetExceeded = this.stats.latencyBudgetExceeded;
            boolean recovered = false;
            if (recovery.started) {
                Long previousFrameTime = recovery.lastSampleTime;
                recovered = true;
                // Track bursts of frames arriving less than 500 ms apart
                if (latencyBudgetExceeded) {
                    // An exceeded latency budget discards the current burst, so a steady run has
                    // to start over once latency recovers.
                    recovery.burstStartTime = null;
                    recovery.burstCount = 0;
                } else if (previousFrameTime != null && now - previousFrameTime.longValue() < 500L && recovery.burstStartTime != null) {
                    recovery.burstCount++;
                } else {
                    recovery.burstStartTime = now;
                    recovery.burstCount = 1;
                }
                recovery.lastSampleTime = now;
                // Clears awaitingFirstFrame, so nextRecoveryRequest checks staleness from
                // lastSampleTime instead of the 7000 ms start window.
                recovery.awaitingFirstFrame = false;
                StallReason stallReason = recovery.stallReason;
                boolean recoveryPending = recovery.recoveryPending;
                // recovered stays true only when a recovery is pending, its reason is not
                // PLAYER_ENDED or PLAYER_ERROR, and the latency budget is not exceeded. A fresh
                // frame therefore settles a NO_FIRST_FRAME or STALE_FRAME recovery but not a
                // terminal one.
                if (!recoveryPending || stallReason == StallReason.PLAYER_ENDED || stallReason == StallReason.PLAYER_ERROR || latencyBudgetExceeded) {
                    recovered = false;
                }
                // When nothing is pending, stallReason is cleared too. This includes a reason set
                // by markTerminal that has not yet produced a request.
                if (recovered || !recoveryPending) {
                    recovery.recoveryPending = false;
                    recovery.stallReason = null;
                }
                Long burstStart = recovery.burstStartTime;
                long burstStartTime = burstStart != null ? burstStart.longValue() : now;
                // A steady stream for at least a second resets the retry counter
                if (!latencyBudgetExceeded && recovery.burstCount >= 3 && now - burstStartTime >= 1000L) {
                    // For example, frames at 0, 400, 800 and 1200 build a burst of 4 starting at
                    // 0. At 1200 the span reaches 1000, so attemptIndex returns to 0.
                    recovery.attemptIndex = 0;
                }
            }
            if (recovered) {
                s5.c0_2 pendingTask = streamController.pendingRecoveryTask;
                if (pendingTask != null) {
                    // A settled recovery also cancels the queued pendingRecoveryTask, so it cannot
                    // fire after frames have resumed.
                    streamController.handler.removeCallbacks(pendingTask);
                }
                streamController.pendingRecoveryTask = null;
            }
            // updateHealth receives a fresh elapsedRealtime reading, not the captured now.
            streamController.updateHealth(SystemClock.elapsedRealtime());
        }
    }
}
