/*
 * Decides the next step for the single message in current and when it may be tried again. Both
 * evaluate methods turn its state, reboot need and time since lastAttemptAt into an
 * RfuUpdateTrigger while mutating it: UNKNOWN on reboot, RESOLVED with FAILED on timeout,
 * otherwise a new nextAttemptAt.
 */
package com.seldetec.drtview.rfu;

import util.random.AbstractRandom;

public final class DeliveryTracker {

    public final AbstractRandom clock;

    public final long ackTimeoutMs;

    public final long baseDelayMs;

    public final long maxDelayMs;

    public final long attemptTimeoutMs;

    public long lastAttemptAt;

    public boolean active;

    public String pendingDigest;

    public String pendingMessage;
    public OutboundMessage current;
    public long lastEventAt;

    /**
     * The getClass call throws NullPointerException on a null message before any write; once
     * RESOLVED, both evaluate methods and pollResend return early.
     */
    public static void complete(OutboundMessage outboundMessage, ResultCode resultCode) {
        outboundMessage.getClass();
        outboundMessage.state = DeliveryState.RESOLVED;
        outboundMessage.result = resultCode;
    }


    public DeliveryTracker() {
        this.clock = AbstractRandom.DEFAULT;
        this.ackTimeoutMs = 12_000L;
        this.baseDelayMs = 750L;
        this.maxDelayMs = 8_000L;
        this.attemptTimeoutMs = 90_000L;
    }

    public final void scheduleRetry(OutboundMessage outboundMessage, long nowMs) {
        // The counter is bumped first, so the first retry already uses shift 1: 750 << 1 = 1500,
        // waiting 750 ms plus jitter bounded by 751.
        int i = outboundMessage.attempts + 1;
        outboundMessage.attempts = i;

        // Exponential backoff capped at maxDelayMs; wait half of it plus a random jitter of up to the other half
        int densityPower = Math.min(i, 10);

        long exponentialBackoff = Math.min(baseDelayMs << densityPower, maxDelayMs);

        long jitterMs = 0L;
        if (exponentialBackoff > 0L) {
            long half = (exponentialBackoff / 2) + 1L;
            jitterMs = clock.nextLongUpTo(half);
        }

        outboundMessage.nextAttemptAt = (exponentialBackoff / 2) + nowMs + jitterMs;
    }


    /**
     * Returns null unless an unresolved message and pendingDigest are both present.
     */
    public final RfuIssue pollResend() {
        OutboundMessage current = this.current;
        String originDigest = this.pendingDigest;


        if (current == null || current.state == DeliveryState.RESOLVED) {
            return null;
        }
        if (originDigest == null) {
            return null;
        }

        // Records whether the message's digest differs from pendingDigest and counts the requery;
        // the issued request carries pendingDigest, not the message's digest.
        boolean digestChanged = !originDigest.equals(current.digest);
        current.digestChanged = digestChanged;
        current.requeries++;


        return new RfuIssue(
                current.key,
                current.tag,
                current.command,
                current.createdAt,
                originDigest,
                true
        );
    }

    /**
     * Ignores nextAttemptAt and treats UNKNOWN like IN_FLIGHT, so it may act before the backoff
     * has passed.
     */
    public final RfuUpdateTrigger evaluate(long nowMs) {
        OutboundMessage current = this.current;
        if (current == null) {
            return RfuUpdateTrigger.IDLE;
        }

        DeliveryState originDigest = current.state;

        if (originDigest == DeliveryState.RESOLVED) {
            return RfuUpdateTrigger.IDLE;
        }

        if (current.command.requiresReboot()) {
            current.state = DeliveryState.UNKNOWN;
            scheduleRetry(current, nowMs);

            return RfuUpdateTrigger.REQUERY;
        }

        long elapsed = nowMs - current.lastAttemptAt;

        if (elapsed >= attemptTimeoutMs) {
            complete(current, ResultCode.FAILED);
            return RfuUpdateTrigger.FAIL;
        }

        scheduleRetry(current, nowMs);
        return RfuUpdateTrigger.REISSUE_FRESH;
    }

    /**
     * Waits until nextAttemptAt; once due, any message no longer IN_FLIGHT is requeried rather
     * than reissued.
     */
    public final RfuUpdateTrigger evaluateInFlight(long nowMs) {
        OutboundMessage current = this.current;
        if (current == null) {
            return RfuUpdateTrigger.IDLE;
        }

        DeliveryState originDigest = current.state;
        if (originDigest == DeliveryState.RESOLVED) {
            return RfuUpdateTrigger.IDLE;
        }
        if (nowMs < current.nextAttemptAt) {
            return RfuUpdateTrigger.IDLE;
        }

        // scheduleRetry leaves lastAttemptAt alone, so elapsed grows across retries: lastAttemptAt
        // 0, now 90000 fails.
        long elapsed = nowMs - current.lastAttemptAt;

        if (originDigest == DeliveryState.IN_FLIGHT) {

            if (current.command.requiresReboot()) {
                current.state = DeliveryState.UNKNOWN;
                scheduleRetry(current, nowMs);

                return RfuUpdateTrigger.REQUERY;
            }

            if (elapsed >= attemptTimeoutMs) {
                complete(current, ResultCode.FAILED);
                return RfuUpdateTrigger.FAIL;
            }

            scheduleRetry(current, nowMs);
            return RfuUpdateTrigger.REISSUE_FRESH;
        }

        scheduleRetry(current, nowMs);
        return RfuUpdateTrigger.REQUERY;
    }
}
