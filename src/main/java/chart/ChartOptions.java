package chart;

import java.util.List;

/** The settings inspector's name for the chart options (ServiceHealth): units = the time windows, series = the fixed ranges. */
public final class ChartOptions {
    public static final List units = ServiceHealth.windowMillisOptions;
    public static final List series = ServiceHealth.fixedRangeOptions;

    private ChartOptions() {
    }
}
