/*
 * Draws a horizontal line through the point from drawScope.I(), plus two short ticks outside its
 * ends. The line is drawn inside a try, after calls on wrapper with yOffset and radius*5. The
 * finally then calls Helpers.resetAndSet with the value saved before the try, and the ticks are
 * drawn only after that call.
 */
package app.hud;

import app.text2.Helpers;

public final class WallRunPainter implements app.coroutines.flow.UnaryFunction {
    public final float radius;
    public final float yOffset;

    public WallRunPainter(float radius, float yOffset) {
        this.radius = radius;
        this.yOffset = yOffset;
    }

    @Override
    public final Object invoke(Object obj) {
        float rotation = this.yOffset;
        t1.e_2 drawScope = (t1.e_2) obj;
        drawScope.getClass();
        float centerX = Float.intBitsToFloat((int) (drawScope.I() >> 32));
        float centerY = Float.intBitsToFloat((int) (drawScope.I() & 4294967295L));
        // Example: with drawScope.I() at (300, 200) and a high float of 600 from case_(),
        // halfLength is 100, so the line runs from x 200 to 400.
        float halfLength = Float.intBitsToFloat((int) (drawScope.case_() >> 32)) / 6;
        float shift = this.radius * 5;
        e7.a_2 density = drawScope.x();
        long clock = density.finally_();
        density.throw_().this_();
        float leftX;
        float rightX;
        try {
            n1.e_2 wrapper = (n1.e_2) density.this_;
            wrapper.else_(rotation, y4.ly_2.return_(((e7.a_2) wrapper.this_).finally_()));
            wrapper.class_(0.0f, shift);
            long alpha = r1.n_2.try_(0.8f, r1.n_2.case_);
            leftX = centerX - halfLength;
            // offsets pack x into the high and y into the low 32 bits
            long Offset = (long) Float.floatToRawIntBits(leftX) << 32 | Float.floatToRawIntBits(centerY) & 4294967295L;
            rightX = centerX + halfLength;
            long Offset2 = (long) Float.floatToRawIntBits(rightX) << 32 | Float.floatToRawIntBits(centerY) & 4294967295L;
            t1.e_2.abstract_(drawScope, alpha, Offset, Offset2, 4.0f, 0, null, 496);
        } finally {
            // Runs even if drawing throws; leftX and rightX are read below only when the try block
            // finished normally.
            Helpers.resetAndSet(density, clock);
        }
        // short ticks outside both ends of the centre line
        long s_col_chartY = r1.n_2.break_;
        float tickLength = 30;
        // Each tick is 30 long with a gap of 10. With leftX 200 the left tick spans 160 to 190,
        // and with rightX 400 the right one spans 410 to 440.
        float leftTickEnd = leftX - 10;
        t1.e_2.abstract_(drawScope, s_col_chartY,
                (long) Float.floatToRawIntBits(leftTickEnd - tickLength) << 32 | Float.floatToRawIntBits(centerY) & 4294967295L,
                (long) Float.floatToRawIntBits(leftTickEnd) << 32 | Float.floatToRawIntBits(centerY) & 4294967295L,
                4.0f, 0, null, 496);
        float rightTickStart = rightX + 10;
        t1.e_2.abstract_(drawScope, s_col_chartY,
                (long) Float.floatToRawIntBits(rightTickStart) << 32 | Float.floatToRawIntBits(centerY) & 4294967295L,
                (long) Float.floatToRawIntBits(rightTickStart + tickLength) << 32 | Float.floatToRawIntBits(centerY) & 4294967295L,
                4.0f, 0, null, 496);
        return pa.r_2.for_;
    }

}
