/*
 * Mutable recovery bookkeeping shared by nextRecoveryRequest, markTerminal and StallCheckTask.
 * StallCheckTask records frame arrivals and clears pending recoveries. nextRecoveryRequest issues
 * at most one request until recoveryPending is cleared again.
 */
package app.video;

public final class RecoveryState {
    public StallReason stallReason;
    public Long burstStartTime;
    public boolean recoveryPending;
    public int burstCount;
    public boolean started;
    public int attemptIndex;
    public long startTime;
    public boolean awaitingFirstFrame;
    public Long lastSampleTime;

    public final RecoveryRequest nextRecoveryRequest(long now, boolean latencyBudgetExceeded) {
        if (this.started && !this.recoveryPending) {
            // An existing stallReason is kept, so a terminal reason from markTerminal takes
            // precedence. Otherwise the checks run in order: latency budget first, then no first
            // frame within 7000 ms of startTime, then 2000 ms without a sample.
            if (this.stallReason == null) {
                StallReason reason;
                if (latencyBudgetExceeded) {
                    reason = StallReason.LATENCY_BUDGET;
                } else {
                    boolean awaitingFirstFrame = this.awaitingFirstFrame;
                    if (awaitingFirstFrame && now - this.startTime >= 7000) {
                        reason = StallReason.NO_FIRST_FRAME;
                    } else if (!awaitingFirstFrame) {
                        Long lastSampleTime = this.lastSampleTime;
                        if (lastSampleTime != null && now - lastSampleTime.longValue() >= 2000) {
                            reason = StallReason.STALE_FRAME;
                        } else {
                            reason = null;
                        }
                    } else {
                        reason = null;
                    }
                }
                this.stallReason = reason;
            }
            StallReason stallReason = this.stallReason;
            if (stallReason != null) {
                // The request carries attemptIndex before the increment. A session started at 1000
                // that is still awaiting a frame at 8000, with attemptIndex 0, yields (0,
                // NO_FIRST_FRAME) and leaves attemptIndex at 1.
                RecoveryRequest recoveryRequest = new RecoveryRequest(this.attemptIndex, stallReason);
                this.attemptIndex++;
                this.recoveryPending = true;
                return recoveryRequest;
            }
        }
        return null;
    }

    public final void markTerminal(StallReason stallReason) {
        if (this.started) {
            // Only the two player reasons are accepted, and any other reason reaches
            // pb.a_2.throw_. Before started is set, the call does nothing.
            if (stallReason == StallReason.PLAYER_ENDED || stallReason == StallReason.PLAYER_ERROR) {
                this.stallReason = stallReason;
                this.awaitingFirstFrame = false;
                return;
            }
            pb.a_2.throw_("Failed requirement.");
        }
    }
}
