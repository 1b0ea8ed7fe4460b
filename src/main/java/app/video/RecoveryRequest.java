/*
 * Immutable value that pairs an attempt index with its StallReason. Equality and hashing use both
 * fields, and the constructor rejects a null cause through getClass.
 */
package app.video;

public final class RecoveryRequest {
    public final int attemptIndex;
    public final StallReason cause;

    public RecoveryRequest(int attemptIndex, StallReason cause) {
        cause.getClass();
        this.attemptIndex = attemptIndex;
        this.cause = cause;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecoveryRequest)) {
            return false;
        }
        RecoveryRequest recoveryRequest = (RecoveryRequest) obj;
        if (this.attemptIndex != recoveryRequest.attemptIndex) {
            return false;
        }
        return this.cause == recoveryRequest.cause;
    }

    public final int hashCode() {
        // The hash is 31 times the attempt hash plus the cause hash, so (1, STALE_FRAME) and (2,
        // STALE_FRAME) differ by 31.
        return this.cause.hashCode() + (Integer.hashCode(this.attemptIndex) * 31);
    }

    public final String toString() {
        return "AndroidVideoRecoveryRequest(attemptIndex=" + this.attemptIndex + ", cause=" + this.cause + ")";
    }
}
