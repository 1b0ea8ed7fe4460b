/*
 * Shares a nullable state flow and scales dimensions down so that the longer side is at most 1280.
 */
package app.telemetry2;

import kotlin.Pair;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class ResizeUtil {
    public static final StateFlow readonlyState;
    public static final MutableStateFlow stateFlow;

    static {
        MutableStateFlow MutableStateFlow = StateFlowKt.MutableStateFlow(null);
        stateFlow = MutableStateFlow;
        // The read-only view wraps the same flow, so holders of readonlyState see every value set
        // on stateFlow.
        readonlyState = FlowKt.asStateFlow(MutableStateFlow);
    }

    /**
     * Example: 2560x1440 gives d = 0.5 and returns 1280x720, and 3000x1 returns 1280x1 because
     * each side is floored but kept at least 1. Sizes whose larger side is 1280 or less, including
     * zero or negative sizes, come back unchanged.
     */
    public static Pair fitWithin(int width, int height) {
        int max = Math.max(width, height);
        if (max <= 1280 || max <= 0) {
            return new Pair(Integer.valueOf(width), Integer.valueOf(height));
        }
        double d = 1280.0d / max;
        return new Pair(Integer.valueOf(Math.max(1, (int) (width * d))), Integer.valueOf(Math.max(1, (int) (height * d))));
    }
}
