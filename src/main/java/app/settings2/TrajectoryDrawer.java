/*
 * Draws a track inside a draw scope: a base bar centred vertically, an optional shaded range, a
 * zero marker, a thin bar per point and an optional value bar from zero with a final mark at the
 * value. Positions along the track all come from SettingRowsKt.scaleToRange applied to the high
 * half of case_(), so every element shares one scale. Offsets and sizes are packed into longs with
 * the first float in the high 32 bits and the second in the low 32 bits.
 */
package app.settings2;

import app.coroutines.flow.UnaryFunction;
import java.util.Iterator;
import java.util.List;
import jb.ValueRange;
import jb.ValueRangeSource;
import r1.ColorUtils;

public final class TrajectoryDrawer implements UnaryFunction {
    /**
     * Passed as the first long of the base bar call.
     */
    public final long startX;
    public final ValueRangeSource segment;
    /**
     * Colour input for the zero marker at half alpha via ColorUtils.withAlpha and, unchanged, for
     * every point bar.
     */
    public final long endX;
    public final List points;
    public final Float label;
    /**
     * Fed to ColorUtils.withAlpha at 0.25 for the range and at 0.6 for the value bar, and used
     * unchanged for the final mark.
     */
    public final long baseY;

    public TrajectoryDrawer(long startX, ValueRangeSource range, long endX, List list, Float f, long baseY) {
        this.startX = startX;
        this.segment = range;
        this.endX = endX;
        this.points = list;
        this.label = f;
        this.baseY = baseY;
    }

    @Override // app.coroutines.flow.UnaryFunction
    public final Object invoke(Object obj) {
        t1.e_2 drawScope = (t1.e_2) obj;
        drawScope.getClass();
        // case_() packs two floats: the high half is the extent fed to scaleToRange and the low
        // half is the full height used by every full-height bar.
        float intBitsToFloat = Float.intBitsToFloat((int) (drawScope.case_() >> 32));
        float intBitsToFloat2 = Float.intBitsToFloat((int) (drawScope.case_() & 4294967295L));
        float px = drawScope.t(6);
        // Centres a bar of height px: for a height of 40 and px of 12, f is 14, so the bar spans
        // 14 to 26.
        float f = (intBitsToFloat2 - px) / 2.0f;
        long packFloats = (Float.floatToRawIntBits(f) & 4294967295L) | ((long) Float.floatToRawIntBits(0.0f) << 32);
        long packFloats2 = (Float.floatToRawIntBits(px) & 4294967295L) | ((long) Float.floatToRawIntBits(intBitsToFloat) << 32);
        // Both halves are px / 2, so for px of 12 each is 6.
        long packFloats3 = (Float.floatToRawIntBits(px / 2.0f) & 4294967295L) | ((long) Float.floatToRawIntBits(px / 2.0f) << 32);
        long j2 = this.baseY;
        t1.e_2.interface_(drawScope, this.startX, packFloats, packFloats2, packFloats3, null, 240);
        ValueRange range = this.segment;
        // Without a range nothing is shaded; with one the box spans from scaleToRange(min) to
        // scaleToRange(max) at full height, so positions 30 and 90 give a box at 30 that is 60
        // wide.
        if (range != null) {
            t1.e_2.private_(drawScope, ColorUtils.withAlpha(0.25f, j2), ((long) Float.floatToRawIntBits(SettingRowsKt.scaleToRange(intBitsToFloat, ((Number) range.getMin()).floatValue())) << 32) | (Float.floatToRawIntBits(0.0f) & 4294967295L), ((long) Float.floatToRawIntBits(SettingRowsKt.scaleToRange(intBitsToFloat, ((Number) range.getMax()).floatValue()) - SettingRowsKt.scaleToRange(intBitsToFloat, ((Number) range.getMin()).floatValue())) << 32) | (Float.floatToRawIntBits(intBitsToFloat2) & 4294967295L), 120);
        }
        float px2 = drawScope.t(1);
        long j3 = this.endX;
        // Centred on the zero position: it starts half of px2 before scaleToRange(0), is px2 wide,
        // begins t(2) from the top, and its height is reduced by t(4).
        t1.e_2.private_(drawScope, ColorUtils.withAlpha(0.5f, j3), (4294967295L & Float.floatToRawIntBits(drawScope.t(2))) | ((long) Float.floatToRawIntBits(SettingRowsKt.scaleToRange(intBitsToFloat, 0.0f) - (px2 / 2.0f)) << 32), (Float.floatToRawIntBits(intBitsToFloat2 - drawScope.t(4)) & 4294967295L) | ((long) Float.floatToRawIntBits(px2) << 32), 120);
        Iterator it = this.points.iterator();
        while (it.hasNext()) {
            // Each point bar is twice px2 wide and starts px2 before the point's position, so it
            // is centred on it; elements must be Numbers, and an empty list draws none.
            t1.e_2.private_(drawScope, j3, ((long) Float.floatToRawIntBits(SettingRowsKt.scaleToRange(intBitsToFloat, ((Number) it.next()).floatValue()) - px2) << 32) | (Float.floatToRawIntBits(0.0f) & 4294967295L), ((long) Float.floatToRawIntBits(px2 * 2.0f) << 32) | (Float.floatToRawIntBits(intBitsToFloat2) & 4294967295L), 120);
        }
        Float valueOf = this.label;
        if (valueOf != null) {
            float floatValue = valueOf.floatValue();
            // Taking the smaller end lets values on either side of zero work: if zero maps to 50
            // and the value to 20, the bar starts at 20 and is 30 wide.
            float min = Math.min(SettingRowsKt.scaleToRange(intBitsToFloat, 0.0f), SettingRowsKt.scaleToRange(intBitsToFloat, floatValue));
            float scaleToRange = SettingRowsKt.scaleToRange(intBitsToFloat, floatValue);
            float scaleToRange2 = Math.abs(scaleToRange - SettingRowsKt.scaleToRange(intBitsToFloat, 0.0f));
            t1.e_2.private_(drawScope, ColorUtils.withAlpha(0.6f, j2), ((long) Float.floatToRawIntBits(min) << 32) | (Float.floatToRawIntBits(f) & 4294967295L), (Float.floatToRawIntBits(px) & 4294967295L) | ((long) Float.floatToRawIntBits(scaleToRange2) << 32), 120);
            // The final call is placed at the value's position and half the height, with baseY and
            // t(4) as its other inputs.
            t1.e_2.w(drawScope, j2, drawScope.t(4), (Float.floatToRawIntBits(intBitsToFloat2 / 2.0f) & 4294967295L) | ((long) Float.floatToRawIntBits(SettingRowsKt.scaleToRange(intBitsToFloat, floatValue)) << 32), null, 120);
        }
        return pa.r_2.for_;
    }
}
