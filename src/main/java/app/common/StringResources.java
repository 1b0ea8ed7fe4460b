package app.common;

/**
 * R8-merged statics under an invented name: clamp is kotlin.ranges coerceIn for floats.
 */
public final class StringResources {
    private StringResources() {
    }

    /** coerceIn(value, min, max) */
    public static float clamp(float value, float min, float max) {
        return ju.o_2.super_(value, min, max);
    }
}
