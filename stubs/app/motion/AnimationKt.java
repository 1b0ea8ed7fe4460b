// Stand-in for Compose animation-core's spring(dampingRatio, stiffness, visibilityThreshold) under an invented name:
// the spec is kept, nothing animates here.
package app.motion;

public final class AnimationKt {
    private AnimationKt() {
    }

    /** spring(dampingRatio, stiffness, visibilityThreshold) with defaults */
    public static Object tween(float dampingRatio, float stiffness, Object visibilityThreshold, int mask) {
        return new float[] {dampingRatio, stiffness};
    }
}
