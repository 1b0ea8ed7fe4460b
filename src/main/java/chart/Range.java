/*
 * A pair of double bounds. The constructor does not check min against max.
 */
package chart;

public final class Range {
    public final double min;
    public final double max;

    public Range(double min, double max) {
        this.min = min;
        this.max = max;
    }
}
