package com.seldetec.drtview.mavlink;

public final class CpUpStatusKt {
    /**
     * Unlike cp3dDisplayable, this checks only feature state and age, not validity.
     */
    public static CpUpStatus cpUpStatusDisplayable(boolean featureActive, CpUpStatus status, long nowNanos) {

        // hidden once the status is 1.5 s old
        return !featureActive || status == null || (nowNanos - status.getRxNanos() >= 1_500_000_000L) ? null : status;
    }
}
