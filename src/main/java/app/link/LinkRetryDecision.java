/*
 * Immutable value holding a retry verdict: whether to retry, which attempt it is, and the delay
 * before it in milliseconds. Equality, hashing and the string form all use exactly these three
 * fields, so two decisions with matching values compare equal and hash alike.
 */
package app.link;

import app.playback.PlayerUtils;

public final class LinkRetryDecision {
    public final boolean shouldRetry;
    public final int attempt;
    public final long delayMs;

    /**
     * Argument order is attempt, delay, retry flag, which differs from the field order and the
     * toString order.
     */
    public LinkRetryDecision(int attempt, long delayMs, boolean shouldRetry) {
        this.shouldRetry = shouldRetry;
        this.attempt = attempt;
        this.delayMs = delayMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinkRetryDecision)) {
            return false;
        }
        LinkRetryDecision linkRetryDecision = (LinkRetryDecision) obj;
        return this.shouldRetry == linkRetryDecision.shouldRetry && this.attempt == linkRetryDecision.attempt && this.delayMs == linkRetryDecision.delayMs;
    }

    @Override
    public final int hashCode() {
        // The hash starts from the boolean's hash times 31, combines it with attempt through
        // PlayerUtils.hashInt, and adds the delay's hash last.
        int shouldRetryHash = Boolean.hashCode(this.shouldRetry) * 31;
        int combined = PlayerUtils.hashInt(this.attempt, shouldRetryHash, 31);
        return Long.hashCode(this.delayMs) + combined;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LinkRetryDecision(shouldRetry=").append(this.shouldRetry).append(", attempt=")
                .append(this.attempt).append(", delayMs=");
        return PlayerUtils.finishString(this.delayMs, ")", builder);
    }

    /**
     * Default decision: attempt 0, zero delay, no retry.
     */
    public LinkRetryDecision() {
        this(0, 0L, false);
    }
}
