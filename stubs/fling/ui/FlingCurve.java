// Stand-in for Compose foundation's fling spline under an invented name (fling.ui.FlingCurve): the share of a fling's
// distance covered at a share of its duration, and its slope. A power curve 1 - (1 - t)^rate (rate = ln(0.78) / ln(0.9),
// the exponent fling.ui.FlingScroller's distance has in the duration): it starts at slope rate and comes to rest at 1.
package fling.ui;

public final class FlingCurve {
    private static final double RATE = Math.log(0.78) / Math.log(0.9);

    public final float value;
    public final float derivative;

    private FlingCurve(float value, float derivative) {
        this.value = value;
        this.derivative = derivative;
    }

    public static FlingCurve of(float progress) {
        double rest = 1.0 - Math.min(1.0, Math.max(0.0, progress));
        return new FlingCurve((float) (1.0 - Math.pow(rest, RATE)), (float) (RATE * Math.pow(rest, RATE - 1.0)));
    }
}
