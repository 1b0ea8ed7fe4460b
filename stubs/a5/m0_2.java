// Stand-in for an R8-merged statics class (a5.m0_2): this_ = kotlin's coerceIn(value, min, max) for floats.
package a5;

public final class m0_2 {
    private m0_2() {
    }

    public static float this_(float value, float min, float max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }
}
