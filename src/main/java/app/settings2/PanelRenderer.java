/*
 * A canvas draw callback that renders a horizontal range bar in three or four layers. First comes
 * a rounded track across the full width, centred vertically. Next, if a prearm range exists, a
 * thicker band runs between its start and end percentages, in a colour taken from the accent
 * colour. Then a full-height accent bar marks the rest percentage, kept inside the width. Last, a
 * triangle sits at the bottom edge at the level percentage, clamped to 0 through 100. Positions
 * and sizes are packed pairs of floats, with the first value in the high 32 bits and the second in
 * the low 32 bits.
 */
package app.settings2;

import app.servo.RangeBar;

public final class PanelRenderer implements app.coroutines.flow.UnaryFunction {
    public final RangeBar range;
    public final long trackColor;
    public final long accentColor;
    public final long markerColor;
    public final int level;

    public PanelRenderer(long trackColor, RangeBar range, long accentColor, int level, long markerColor) {
        this.trackColor = trackColor;
        this.range = range;
        this.accentColor = accentColor;
        this.level = level;
        this.markerColor = markerColor;
    }

    @Override
    public final Object invoke(Object obj) {
        t1.e_2 canvas = (t1.e_2) obj;
        long trackColor = this.trackColor;
        RangeBar range = this.range;
        long accentColor = this.accentColor;
        int level = this.level;
        long markerColor = this.markerColor;
        // Sizes, offsets and radii are passed as two floats packed into one long.
        float height = Float.intBitsToFloat((int) (canvas.case_() & 0xffffffffL));
        float width = Float.intBitsToFloat((int) (canvas.case_() >> 32));
        float trackThickness = canvas.t(6);
        // The track starts at x 0 and is centred vertically: a height of 40 and a thickness of 6
        // give y 17.
        long trackOffset = (long) Float.floatToRawIntBits(0.0F) << 32
                | Float.floatToRawIntBits((height - trackThickness) / 2.0F) & 0xffffffffL;
        long trackSize = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(trackThickness) & 0xffffffffL;
        float radius = trackThickness / 2.0F;
        long radiusBits = Float.floatToRawIntBits(radius);
        // Both halves hold the same radius, half the thickness, so the track's ends are fully
        // round.
        long cornerRadius = Float.floatToRawIntBits(radius) & 0xffffffffL | radiusBits << 32;
        t1.e_2.interface_(canvas, trackColor, trackOffset, trackSize, cornerRadius, null, 240);
        jb.e_2 prearm = range.prearm;
        // With no prearm range, the band is skipped and only the track, the rest bar and the
        // marker are drawn.
        if (prearm != null) {
            float prearmThickness = canvas.t(14);
            long prearmColor = r1.n_2.try_(0.28F, accentColor);
            // new_() is used as the start percentage and try_() as the end: with a width of 200, a
            // start of 20 and an end of 50, the band begins at x 40 and is 60 long.
            int startBits = Float.floatToRawIntBits(((Number) prearm.new_()).floatValue() * width / 100.0F);
            long prearmOffset = Float.floatToRawIntBits((height - prearmThickness) / 2.0F) & 0xffffffffL
                    | (long) startBits << 32;
            long lengthBits = Float.floatToRawIntBits((((Number) prearm.try_()).floatValue() - ((Number) prearm.new_()).floatValue())
                    * width / 100.0F);
            // The size packs the length as width and the thickness as height.
            t1.e_2.private_(canvas, prearmColor, prearmOffset, Float.floatToRawIntBits(prearmThickness) & 0xffffffffL | lengthBits << 32, 120);
        }
        float rest = range.rest * width / 100.0F;
        float restThickness = canvas.t(3);
        // The bar is centred on the rest point and clamped into the width: a rest of 50 on a width
        // of 200 with thickness 3 gives x 98.5, and the clamp keeps x between 0 and 197.
        long restOffset = (long) Float.floatToRawIntBits(ju.o_2.super_(rest - restThickness / 2.0F, 0.0F, width - restThickness)) << 32
                | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
        long restThicknessBits = Float.floatToRawIntBits(restThickness);
        // The size is the thickness by the full canvas height, so the rest mark is a vertical bar
        // from top to bottom.
        t1.e_2.private_(canvas, accentColor, restOffset, Float.floatToRawIntBits(height) & 0xffffffffL | restThicknessBits << 32, 120);
        // The level is clamped to 0 through 100 first, so a level of 150 puts the marker at the
        // right edge.
        float marker = width * ju.o_2.throw_(level, 0, 100) / 100.0F;
        float markerSize = canvas.t(5);
        r1.a_2 path = r1.d_2.for_();
        // The apex sits markerSize above the bottom edge, and the two base corners lie markerSize
        // to either side of it on the bottom edge.
        path.this_(marker, height - markerSize);
        path.goto_(marker - markerSize, height);
        path.goto_(marker + markerSize, height);
        path.case_();
        t1.e_2.n(canvas, path, markerColor, null, 60);
        return pa.r_2.for_;
    }
}
