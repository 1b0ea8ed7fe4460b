// Stand-in for Kotlin's ClosedFloatingPointRange (rangeTo of two floats) under the mission panel's invented name.
package app.ui.range;

public final class FloatRange {
    public final float start;
    public final float endInclusive;

    public FloatRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }
}
