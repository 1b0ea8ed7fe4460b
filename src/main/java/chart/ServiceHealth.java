package chart;

import java.util.List;

/** The inspector chart's options: the time windows a pane's unitIndex picks (milliseconds; index 0 is the default). */
public final class ServiceHealth {
    public static final List windowMillisOptions = List.of(10_000L, 30_000L, 60_000L, 300_000L);

    private ServiceHealth() {
    }
}
