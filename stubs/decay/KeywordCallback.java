// Stand-in for Compose animation core's FloatDecayAnimationSpec under an invented name (decay.KeywordCallback): a
// float decay's duration, target, and value / velocity at a play time. app.stream.DelegatingAdapter kind 8 (the
// spline-based fling decay) implements it; Animatable.animateDecay reads the target.
package decay;

public interface KeywordCallback {
    /** getDurationNanos(initialValue, initialVelocity) */
    long getTimeUs(float velocity);

    /** getTargetValue(initialValue, initialVelocity) */
    float getPositionUs(float initialValue, float velocity);

    /** getVelocityFromNanos(playTimeNanos, initialValue, initialVelocity) */
    float getVelocity(float velocity, long playTimeNanos);

    /** getValueFromNanos(playTimeNanos, initialValue, initialVelocity) */
    float getDelta(float initialValue, float velocity, long playTimeNanos);
}
