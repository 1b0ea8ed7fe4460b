/*
 * Decides whether an attention level has lasted longer than its allowed delay. ATTENTION is
 * allowed 5 seconds and WARNING 10 seconds.
 */
package app.telemetry2;

import ranges.IntRange;
import pool.ErrorReporter;

public abstract class HoldDelayCheck {

    public static final IntRange primaryRange = new IntRange(0x24, 0x32, 1);
    public static final IntRange secondaryRange = new IntRange(1, 0x23, 1);

    public static boolean isDelayExceeded(
            AttentionLevel attentionLevel,
            long timestampMs,
            long currentTimeMs,
            boolean isEnabled) {
        // A disabled check never counts as exceeded, and neither does NONE.
        if (!isEnabled || attentionLevel == AttentionLevel.NONE) {
            return false;
        }

        // Example: timestampMs 1000 and currentTimeMs 6500 give 5500 ms, which is past the 5000 ms
        // ATTENTION limit but not the 10000 ms WARNING limit. The test is strict, so exactly 5000
        // ms is not exceeded.
        long elapsedMs = currentTimeMs - timestampMs;
        long thresholdMs;
        switch (attentionLevel) {
            case NONE:
                thresholdMs = 0;
                return elapsedMs > thresholdMs;
            case ATTENTION:
                thresholdMs = 5000;
                return elapsedMs > thresholdMs;
            case WARNING:
                thresholdMs = 10000;
                return elapsedMs > thresholdMs;
            // Any other level is reported and treated as not exceeded.
            default:
                ErrorReporter.report();
                return false;
        }
    }
}
