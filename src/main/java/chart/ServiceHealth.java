package chart;

import java.util.List;

/**
 * The inspector chart's options: the time windows a pane's unitIndex picks (milliseconds; index 0 is the default), and
 * the fixed value ranges its fixedRangeIndex picks (plus or minus the value; index 0 is the auto range).
 */
public final class ServiceHealth {
    public static final List windowMillisOptions = List.of(10_000L, 30_000L, 60_000L, 300_000L);
    public static final List fixedRangeOptions = List.of(0.0, 1.0, 10.0, 100.0, 1000.0);

    private ServiceHealth() {
    }
}
