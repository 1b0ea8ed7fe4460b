/*
 * Holds a chart's start, end and step times plus rowSpecs, stored by reference. drawChart casts
 * the elements of rowSpecs to SeriesColor and uses them as legend colors, so rowSpecs must not be
 * empty.
 */
package chart;

import java.util.List;

public final class ChartConfig {
    public final long startMillis;
    public final long endMillis;
    public final long stepMillis;
    public final List rowSpecs;

    public ChartConfig(long startMillis, long endMillis, long stepMillis, List rowSpecs) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.stepMillis = stepMillis;
        this.rowSpecs = rowSpecs;
    }
}
