// Stand-in for Compose foundation's fling calculator under an invented name (fling.ui.FlingScroller): the physics the
// spline-based fling decay (app.stream.DelegatingAdapter kind 8) reads. Written from that caller: a fling's distance
// grows as its duration to the power rate = ln(0.78) / ln(0.9) (distance = flingFriction * density * T^rate, T in
// seconds, as the caller computes it), and fling.ui.FlingCurve starts at the fling's own velocity, which fixes
// logDeceleration. `density` is the deceleration the screen density gives: g (m/s^2) in px/s^2 at 160 px per inch
// per unit of density.
package fling.ui;

public final class FlingScroller {
    private static final double RATE = Math.log(0.78) / Math.log(0.9);

    public final float flingFriction;
    public final float density;

    public FlingScroller(float friction, unit.DataSink dataSink) {
        this.flingFriction = friction;
        this.density = 9.80665f * 39.37f * 160f * dataSink.for_();
    }

    /** ln(T^(rate - 1)): the curve's starting slope rate * distance / T equals |velocity|. */
    public double logDeceleration(float velocity) {
        return Math.log(Math.abs(velocity) / (RATE * flingFriction * density));
    }

    /** The fling of [velocity]: its distance (px, unsigned) and duration (ms). */
    public FlingResult computeFlingResult(float velocity) {
        double l = logDeceleration(velocity);
        double distance = flingFriction * density * Math.exp(RATE / (RATE - 1.0) * l);
        return new FlingResult(velocity, (float) distance, (long) (Math.exp(l / (RATE - 1.0)) * 1000.0));
    }

    public static final class FlingResult {
        public final float velocity;
        public final float distance;
        public final long duration;

        public FlingResult(float velocity, float distance, long duration) {
            this.velocity = velocity;
            this.distance = distance;
            this.duration = duration;
        }
    }
}
