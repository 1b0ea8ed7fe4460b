/*
 * Draw callback that paints three rectangles in the `seed` colour adjusted by `r1.n_2.try_` with
 * 0.7f. The first is a horizontal bar one thickness tall, centred vertically and spanning from the
 * `scaleX` position to the `scaleY` position. The other two are full-height vertical bars at the
 * start of that span and ending at its end. Both positions are percentages of the upper float
 * packed in `scope.case_()`.
 */
package app.settings2;

public final class DrawBoxesAction implements app.coroutines.flow.UnaryFunction {
    public final float scaleX;
    public final float scaleY;
    public final long seed;

    public DrawBoxesAction(float scaleX, float scaleY, long seed) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.seed = seed;
    }

    @Override
    public final Object invoke(Object obj) {
        t1.e_2 scope = (t1.e_2) obj;
        scope.getClass();
        // One thickness is computed from `scope.t(2)` and shared by all three bars.
        float thickness = scope.t(2);
        // Offsets and sizes are packed as two float bit patterns in one long
        float scaledX = Float.intBitsToFloat((int) (scope.case_() >> 32)) * this.scaleX / 100.0f;
        float scaledY = Float.intBitsToFloat((int) (scope.case_() >> 32)) * this.scaleY / 100.0f;
        float midY = Float.intBitsToFloat((int) (scope.case_() & 0xFFFFFFFFL)) / 2.0f;
        long color = this.seed;
        long rectColor = r1.n_2.try_(0.7f, color);
        long offset = (((long) Float.floatToRawIntBits(scaledX)) << 32) | (Float.floatToRawIntBits(midY - (thickness / 2.0f)) & 0xFFFFFFFFL);
        float scaledWidth = scaledY - scaledX;
        // Kept at least one thickness long, so equal or reversed percentages still draw a visible
        // bar; with the numbers above this length is 200, and it goes in the upper half of `size`.
        float height = scaledWidth < thickness ? thickness : scaledWidth;
        long size = (((long) Float.floatToRawIntBits(height)) << 32) | (Float.floatToRawIntBits(thickness) & 0xFFFFFFFFL);
        t1.e_2.private_(scope, rectColor, offset, size, 120);
        long bottomColor = r1.n_2.try_(0.7f, color);
        long bottomOffset = (((long) Float.floatToRawIntBits(scaledX)) << 32) | (Float.floatToRawIntBits(0.0f) & 0xFFFFFFFFL);
        float size2y = Float.intBitsToFloat((int) (scope.case_() & 0xFFFFFFFFL));
        long bottomSize = (((long) Float.floatToRawIntBits(thickness)) << 32) | (Float.floatToRawIntBits(size2y) & 0xFFFFFFFFL);
        t1.e_2.private_(scope, bottomColor, bottomOffset, bottomSize, 120);
        long leftColor = r1.n_2.try_(0.7f, color);
        // Starts one thickness before `scaledY` so this bar ends exactly at `scaledY`; with the
        // example and a thickness of 4 it spans 296 to 300.
        long leftOffset = (((long) Float.floatToRawIntBits(scaledY - thickness)) << 32) | (Float.floatToRawIntBits(0.0f) & 0xFFFFFFFFL);
        float leftSizeY = Float.intBitsToFloat((int) (scope.case_() & 0xFFFFFFFFL));
        long leftSize = (((long) Float.floatToRawIntBits(thickness)) << 32) | (Float.floatToRawIntBits(leftSizeY) & 0xFFFFFFFFL);
        t1.e_2.private_(scope, leftColor, leftOffset, leftSize, 120);
        return pa.r_2.for_;
    }
}
