/*
 * Renders a compass face when invoked with a draw scope. It takes a center and a base length from
 * the packed value returned by case_(), and passes a ring radius and four tick segments to the
 * t1.e_2 helpers. It then draws the letters N, E, S and W with Canvas.drawText, and a needle
 * turned by bearing with a two-stroke head. When label is non-null it adds a caption below the
 * center. The constructor sets every field once, but labelPaint's color is rewritten on each call
 * that draws a caption.
 */
package app.settings2;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.ui.theme.ThemeColors;

import java.util.List;

public final class CompassDrawer implements app.coroutines.flow.UnaryFunction {
    public final Paint labelPaint;
    public final float bearing;
    public final String label;
    public final long labelColor;
    public final Paint paint;
    public final Paint textPaint;

    public CompassDrawer(Paint paint, float f, String str, Paint paint2, long j, Paint paint3) {
        this.paint = paint;
        this.bearing = f;
        this.label = str;
        this.labelPaint = paint2;
        this.labelColor = j;
        this.textPaint = paint3;
    }

    @Override
    public final Object invoke(Object obj) {
        t1.e_2 drawScope = (t1.e_2) obj;
        drawScope.getClass();
        // case_() holds two floats as raw bits, x in the high 32 bits and y in the low 32. Halving
        // each gives the center, e.g. 400 by 300 gives (200, 150).
        float centerX = Float.intBitsToFloat((int) (drawScope.case_() >> 32)) / 2.0f;
        float centerY = Float.intBitsToFloat((int) (drawScope.case_() & 4294967295L)) / 2.0f;
        // Offsets are packed as two float bit patterns in one long (x high, y low)
        long center = (((long) Float.floatToRawIntBits(centerX)) << 32) | (Float.floatToRawIntBits(centerY) & 4294967295L);
        // Every radius below is a fraction of minSide: ring 0.92, tick start 0.8, letters 0.66,
        // needle 0.52, arrowhead 0.12, caption offset 0.25.
        float minSide = q1.ly_2.try_(drawScope.case_()) / 2.0f;
        long ringColor = ThemeColors.RING;
        float ringRadius = 0.92f * minSide;
        t1.e_2.w(drawScope, ringColor, ringRadius, center, new t1.ne(1.5f, 0.0f, 0, 0, null, 30), 104);
        float tickRadius = minSide * 0.8f;
        // Angles are in screen coordinates, where y grows downward, so -90 degrees points up. That
        // tick alone uses the north color and width 3 instead of 2. Each tick runs along its angle
        // from 0.8 to 0.92 of minSide.
        for (Number number : (List<Number>) j9.l_2.protected_(new Float[]{-90.0f, 0.0f, 90.0f, 180.0f})) {
            float floatValue = number.floatValue();
            float radians = (float) Math.toRadians(floatValue);
            boolean north = floatValue == -90.0f;
            long tickColor = north ? ThemeColors.NORTH : ThemeColors.TICK;
            double angle = radians;
            float startX = (((float) Math.cos(angle)) * tickRadius) + centerX;
            float startY = (((float) Math.sin(angle)) * tickRadius) + centerY;
            long start = (((long) Float.floatToRawIntBits(startX)) << 32) | (Float.floatToRawIntBits(startY) & 4294967295L);
            float endX = (((float) Math.cos(angle)) * ringRadius) + centerX;
            float endY = (((float) Math.sin(angle)) * ringRadius) + centerY;
            long end = (((long) Float.floatToRawIntBits(endX)) << 32) | (Float.floatToRawIntBits(endY) & 4294967295L);
            t1.e_2.abstract_(drawScope, tickColor, start, end, north ? 3.0f : 2.0f, 0, null, 496);
        }
        float labelOffset = 0.66f * minSide;
        Paint paint = this.paint;
        float descent = paint.descent();
        // ascent is negative and descent positive, so subtracting their mean centers glyphs
        // vertically on a y. With ascent -30 and descent 8 the shift is -11, which moves the
        // baseline 11 pixels down.
        float baselineShift = (paint.ascent() + descent) / 2.0f;
        r1.k_2 canvas = drawScope.x().throw_();
        // N is drawn with textPaint but centered with paint's metrics, while E, S and W use paint
        // for both.
        r1.v_2.for_(canvas).drawText("N", centerX, (centerY - labelOffset) - baselineShift, this.textPaint);
        r1.o_2 androidCanvas = (r1.o_2) canvas;
        Canvas nativeCanvas = androidCanvas.for_;
        float sideY = centerY - baselineShift;
        nativeCanvas.drawText("E", centerX + labelOffset, sideY, paint);
        androidCanvas.for_.drawText("S", centerX, (centerY + labelOffset) - baselineShift, paint);
        androidCanvas.for_.drawText("W", centerX - labelOffset, sideY, paint);
        // Subtracting 90 maps bearing 0 to straight up and bearing 90 to the right. For example,
        // bearing 180 becomes 90 degrees, which puts the tip at (centerX, centerY + 0.52 *
        // minSide).
        float needleAngle = (float) Math.toRadians(this.bearing - 90.0f);
        float needleLength = 0.52f * minSide;
        double needle = needleAngle;
        float tipX = (((float) Math.cos(needle)) * needleLength) + centerX;
        float tipY = (needleLength * ((float) Math.sin(needle))) + centerY;
        long needleColor = ThemeColors.NEEDLE;
        long tip = (((long) Float.floatToRawIntBits(tipX)) << 32) | (Float.floatToRawIntBits(tipY) & 4294967295L);
        t1.e_2.abstract_(drawScope, needleColor, center, tip, 3.0f, 1, null, 480);
        float headLength = minSide * 0.12f;
        // 2.618 radians is about 150 degrees. Each head stroke therefore leaves the tip at 150
        // degrees either side of the needle direction, and the pair forms a V of length
        // headLength.
        double leftAngle = needleAngle + 2.618f;
        float leftX = (((float) Math.cos(leftAngle)) * headLength) + tipX;
        float leftY = (((float) Math.sin(leftAngle)) * headLength) + tipY;
        t1.e_2.abstract_(drawScope, needleColor, tip, (((long) Float.floatToRawIntBits(leftX)) << 32) | (Float.floatToRawIntBits(leftY) & 4294967295L), 3.0f, 1, null, 480);
        double rightAngle = needleAngle - 2.618f;
        float rightX = (((float) Math.cos(rightAngle)) * headLength) + tipX;
        float rightY = (headLength * ((float) Math.sin(rightAngle))) + tipY;
        t1.e_2.abstract_(drawScope, needleColor, tip, (((long) Float.floatToRawIntBits(rightX)) << 32) | (Float.floatToRawIntBits(rightY) & 4294967295L), 3.0f, 1, null, 480);
        t1.e_2.w(drawScope, needleColor, 3.0f, center, null, 120);
        String str = this.label;
        if (str != null) {
            // labelColor is converted to an int through r1.w_2.continue_ and written into the
            // shared labelPaint before drawing. The caption is vertically centered 0.25 * minSide
            // below the center.
            int argb = r1.w_2.continue_(this.labelColor);
            Paint labelPaint = this.labelPaint;
            labelPaint.setColor(argb);
            r1.k_2 labelCanvas = drawScope.x().throw_();
            float labelDescent = labelPaint.descent();
            float labelShift = (labelPaint.ascent() + labelDescent) / 2.0f;
            r1.v_2.for_(labelCanvas).drawText(str, centerX, (minSide * 0.25f) + (centerY - labelShift), labelPaint);
        }
        return pa.r_2.for_;
    }
}
