/*
 * One time point whose low and high values bound drawChart's auto-scaled value range.
 */
package chart;

// ---- Data model ----

public final class Sample {
    public final double time;
    public double low;
    public double high;

    public Sample(double t, double l, double h) {
        time = t;
        low = l;
        high = h;
    }
}
