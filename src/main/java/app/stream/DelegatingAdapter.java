package app.stream;

import app.feed.nav.FlingConstants;

import decay.KeywordCallback;

import fling.ui.FlingCurve;
import fling.ui.FlingScroller.FlingResult;
import fling.ui.FlingScroller;
import fling.ui.ScrollDefaults;

import unit.DataSink;

/**
 * One object serves many interfaces. Which methods are meaningful depends on the delegate chosen
 * by the constructor.
 */
// Only kind 8 is in the build: the spline-based fling decay (a float decay, decay.KeywordCallback) that
// fling.ui.ScrollDefaults.getOrCreateHolder remembers for the tile map's fling. The other kinds wait in
// DelegatingAdapterMovedCases (left out).
public final class DelegatingAdapter implements KeywordCallback {
    // Selects which role the delegate object plays.
    public int kind;
    /**
     * The runtime type depends on kind. Each method casts to the type it expects, so calling a
     * method meant for another kind throws ClassCastException.
     */
    public Object delegate;

    @Override
    public long getTimeUs(float velocity) {
        // The exponential is scaled by 1000 and truncated, then multiplied by 1,000,000, so the
        // result is always a whole multiple of 1,000,000.
        return (long) (Math.exp(((FlingScroller) this.delegate).logDeceleration(velocity) / (FlingConstants.flingDeceleration - 1.0)) * 1000.0) * 1000000L;
    }

    @Override
    public float getPositionUs(float initialValue, float velocity) {
        FlingScroller flingScroller = (FlingScroller) this.delegate;
        double logDeceleration = flingScroller.logDeceleration(velocity);
        double rate = FlingConstants.flingDeceleration;
        double scale = flingScroller.flingFriction * flingScroller.density;
        // The distance grows with deceleration raised to rate / (rate - 1), scaled by friction
        // times density. The velocity's sign sets the direction.
        float distance = (float) (Math.exp(rate / (rate - 1.0) * logDeceleration) * scale);
        return Math.signum(velocity) * distance + initialValue;
    }

    @Override
    public float getVelocity(float velocity, long playTimeNanos) {
        long playTimeMs = playTimeNanos / 1000000L;
        FlingResult flingResult = ((FlingScroller) this.delegate).computeFlingResult(velocity);
        long duration = flingResult.duration;
        // A non-positive duration counts as finished (progress 1). Progress uses whole
        // milliseconds, so sub-millisecond play time is dropped.
        float derivative = FlingCurve.of(duration > 0L ? (float) playTimeMs / duration : 1.0F).derivative;
        // The curve's derivative is per unit of progress. Multiplying by distance / duration gives
        // units per millisecond, and the factor 1000 makes it per second.
        return Math.signum(flingResult.velocity) * derivative * flingResult.distance / duration * 1000.0F;
    }

    @Override
    public float getDelta(float initialValue, float velocity, long playTimeNanos) {
        long playTimeMs = playTimeNanos / 1000000L;
        FlingResult flingResult = ((FlingScroller) this.delegate).computeFlingResult(velocity);
        long duration = flingResult.duration;
        // Progress is elapsed milliseconds over the fling duration, so 50 ms of a 200 ms fling
        // gives 0.25.
        float progress = duration > 0L ? (float) playTimeMs / duration : 1.0F;
        float distance = flingResult.distance;
        return Math.signum(flingResult.velocity) * distance * FlingCurve.of(progress).value + initialValue;
    }

    public DelegatingAdapter(DataSink dataSink) {
        this.kind = 8;
        this.delegate = new FlingScroller(ScrollDefaults.scrollFriction, dataSink);
    }
}
