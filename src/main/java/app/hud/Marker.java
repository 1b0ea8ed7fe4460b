/*
 * Draws a marker into the object it is invoked with: two short crossing lines and a faint circle
 * centered in a square of side size. Only when hasGradient is set does it also draw a gradient
 * ring of the given radius and a dot on that ring whose strength follows intensity. Geometry and
 * colors are rebuilt from the final fields on every call, and only the intensity value can differ
 * between calls.
 */
package app.hud;

import java.util.ArrayList;

import app.coroutines.flow.UnaryFunction;
import app.graphics.ColorConversion;
import app.state.ValueHolder;
import draw.canvas.StrokeStyle;
import app.compose2.s2_2;

public final class Marker implements UnaryFunction {
    public final float size;
    public final float radius;
    public final boolean hasGradient;
    public final s2_2 intensity;

    public Marker(float size, float radius, boolean hasGradient, ValueHolder intensity) {
        this.size = size;
        this.radius = radius;
        this.hasGradient = hasGradient;
        this.intensity = intensity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a t1.e_2 instance, and the getClass call below throws
        // NullPointerException when it is null.
        t1.e_2 drawScope = (t1.e_2) obj;
        drawScope.getClass();
        float halfSize = this.size / ((float) 2);
        // Center packed as two float bit patterns (x in the high word, y in the low word)
        long packFloats = ((long) Float.floatToRawIntBits(halfSize) << 32) | (Float.floatToRawIntBits(halfSize) & 4294967295L);
        float centerX = Float.intBitsToFloat((int) (packFloats >> 32));
        float centerY = Float.intBitsToFloat((int) (packFloats & 4294967295L));
        // This value is the half-length of each crossing line, whose endpoints are the center
        // shifted by px either way.
        float px = drawScope.t(16);
        // Crosshair lines and a faint outer circle
        t1.e_2.abstract_(drawScope, r1.n_2.try_(0.15f, r1.n_2.case_),
                ((long) Float.floatToRawIntBits(centerX - px) << 32) | (Float.floatToRawIntBits(centerY) & 4294967295L),
                ((long) Float.floatToRawIntBits(centerX + px) << 32) | (Float.floatToRawIntBits(centerY) & 4294967295L),
                drawScope.t(1), 0, null, 496);
        t1.e_2.abstract_(drawScope, r1.n_2.try_(0.15f, r1.n_2.case_),
                ((long) Float.floatToRawIntBits(centerX) << 32) | (Float.floatToRawIntBits(centerY - px) & 4294967295L),
                ((long) Float.floatToRawIntBits(centerX) << 32) | (Float.floatToRawIntBits(centerY + px) & 4294967295L),
                drawScope.t(1), 0, null, 496);
        t1.e_2.w(drawScope, r1.n_2.try_(0.05f, r1.n_2.case_), this.radius * 0.8f, 0L, new StrokeStyle(drawScope.t(1), 0.0f, 0, 0, null, 30), 108);
        if (this.hasGradient) {
            long gradientColor = ColorConversion.fromArgb(4280908287L);
            // Three stops at offsets 0, 0.125 and 0.25, where only the middle one is built from
            // gradientColor, with 0.3.
            pa.ne[] pairArr = {new pa.ne(Float.valueOf(0.0f), new r1.n_2(r1.n_2.catch_)), new pa.ne(Float.valueOf(0.125f), new r1.n_2(r1.n_2.try_(0.3f, gradientColor))), new pa.ne(Float.valueOf(0.25f), new r1.n_2(r1.n_2.catch_))};
            ArrayList arrayList = new ArrayList(3);
            // The two loops split the pairs into colors and offsets in the same order, so index i
            // of each list describes one stop.
            for (int i = 0; i < 3; i++) {
                arrayList.add(new r1.n_2(((r1.n_2) pairArr[i].this_).for_));
            }
            ArrayList arrayList2 = new ArrayList(3);
            int i2 = 0;
            while (i2 < 3) {
                arrayList2.add(Float.valueOf(((Number) pairArr[i2].goto_).floatValue()));
                i2++;
            }
            r1.o0 gradient = new r1.o0(packFloats, arrayList, arrayList2);
            float radius = this.radius;
            // The ring's bounds start at the center minus radius and span the diameter; with size
            // 100 and radius 40 that is top-left (10, 10), 80 by 80.
            long packFloats2 = ((long) Float.floatToRawIntBits(centerX - radius) << 32) | (Float.floatToRawIntBits(centerY - radius) & 4294967295L);
            float diameter = this.radius * 2;
            long packFloats3 = ((long) Float.floatToRawIntBits(diameter) << 32) | (Float.floatToRawIntBits(diameter) & 4294967295L);
            drawScope.m(gradient, packFloats2, packFloats3, new StrokeStyle(drawScope.t(4), 0.0f, 1, 0, null, 26));
            // Indicator dot on the ring at 45 degrees
            double radians = Math.toRadians(45.0d);
            // At 45 degrees both offsets equal distance times about 0.707, so radius 40 gives
            // distance 34 and a dot near (74.04, 74.04) for center (50, 50).
            double distance = this.radius * 0.85f;
            long packFloats4 = ((long) Float.floatToRawIntBits(centerX + (float) (Math.cos(radians) * distance)) << 32) | (Float.floatToRawIntBits(centerY + (float) (Math.sin(radians) * distance)) & 4294967295L);
            // This is read on every call, so the dot follows intensity; the held value must be a
            // Number, and 1.0 yields 0.5 here.
            long withAlpha = r1.n_2.try_(((Number) this.intensity.getValue()).floatValue() * 0.5f, gradientColor);
            float px2 = drawScope.t(12);
            t1.e_2.w(drawScope, withAlpha, px2, packFloats4, new StrokeStyle(drawScope.t(2), 0.0f, 0, 0, null, 30), 104);
            t1.e_2.w(drawScope, r1.n_2.try_(0.9f, gradientColor), drawScope.t(3), packFloats4, null, 120);
        }
        return pa.r_2.for_;
    }
}
