/*
 * Draws onto a t1.e_2 scope passed to invoke, with kind picking which shape and first, second,
 * threshold and scale reinterpreted per kind. Sizes come from drawScope.case_(), whose high 32
 * bits are read as the width and low 32 bits as the height, and every point passed to
 * t1.e_2.abstract_ is packed the same way. Kind 0 chooses one of four line styles from the
 * LineStyle ordinal and colours them through ChartRenderer.pickFillColor and withAlpha. Kind 1
 * maps a normalized target into a FrameRect. Other kinds throw.
 */
package app.ui.components;

import android.graphics.DashPathEffect;

import app.feed.sync.Feedback;
import app.feed.sync.FrameRect;
import app.telemetry2.LineStyle;
import app.telemetry2.NavSourceSide;
import app.telemetry2.ToneLevel;
import app.ui.theme.ThemeColors;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * One callable holding two objects and two floats whose roles depend on `kind`. Kind 0 draws a
 * horizontal indicator line, kind 1 draws a crosshair; kind 2 (a rounded min/max range pushed to the playback
 * controller) waits in ShapeDrawerMovedCases.
 */
public final class ShapeDrawer implements app.coroutines.flow.UnaryFunction {
    public final int kind;
    public final Object first;
    /**
     * In kind 0 the alpha passed to ChartRenderer.withAlpha; in kind 1 the arm length from the
     * crosshair centre.
     */
    public final float threshold;
    /**
     * In kind 0 a multiplier on every stroke width, dash length and gap; in kind 1 the stroke
     * width itself.
     */
    public final float scale;
    public final Object second;

    public ShapeDrawer(Object obj, Object obj2, float f, float f2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.threshold = f;
        this.scale = f2;
    }

    // Offsets are packed as two float bit patterns: x in the high word, y in the low word.
    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        float scale = this.scale;
        // Shared return value; only the unmatched LineStyle ordinal in kind 0 replaces it with
        // null.
        Object result = pa.r_2.for_;
        Object second = this.second;
        float threshold = this.threshold;
        Object first = this.first;
        switch (kind) {
            case 0: {
                NavSourceSide side = (NavSourceSide) first;
                NavHoldIndicatorColors colors = (NavHoldIndicatorColors) second;
                long okColor = colors.ok;
                t1.e_2 drawScope = (t1.e_2) obj;
                // Every kind 0 style is drawn at half the height, so a height of 40 puts the line
                // at y 20.
                float height = Float.intBitsToFloat((int) (drawScope.case_() & 0xffffffffL));
                float two = 2;
                float centerY = height / two;
                LineStyle line = side.line;
                ToneLevel tone = side.tone;
                int ordinal = line.ordinal();
                // Ordinal 0 is the solid line, 1 the split line with an X, 2 the even dash, 3 the
                // long-gap dash; any other ordinal falls to the last else.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                long color = ChartRenderer.withAlpha(threshold,
                                        ChartRenderer.pickFillColor(tone, colors, okColor));
                                // Ordinal 3 starts from the ok colour and passes its r1.n_2.else_
                                // value, scaled by 0.7, back to r1.n_2.try_ with the same colour.
                                long faded = r1.n_2.try_(r1.n_2.else_(color) * 0.7F, color);
                                long start = (long) Float.floatToRawIntBits(0.0F) << 32
                                        | Float.floatToRawIntBits(centerY) & 0xffffffffL;
                                long widthBits = Float.floatToRawIntBits(Float.intBitsToFloat((int) (drawScope.case_() >> 32)));
                                int centerYBits = Float.floatToRawIntBits(centerY);
                                float strokeWidth = drawScope.t(two) * scale;
                                // Dash pattern of drawScope.t(2) on and drawScope.t(4) off, both
                                // times scale, so the gaps are twice the dashes.
                                float[] intervals = {drawScope.t(two) * scale, drawScope.t(4) * scale};
                                t1.e_2.abstract_(drawScope, faded, start, widthBits << 32 | centerYBits & 0xffffffffL,
                                        strokeWidth, 0, new r1.b(new DashPathEffect(intervals, 0.0F)), 464);
                            } else {
                                // Calls pb.a_2.else_ and returns null instead of the shared
                                // result.
                                pb.a_2.else_();
                                result = null;
                            }
                        } else {
                            // Ordinal 2 falls back to the text colour at 0.7 when pickFillColor
                            // needs a default, and uses equal dashes and gaps of drawScope.t(3)
                            // times scale.
                            long color = ChartRenderer.withAlpha(threshold,
                                    ChartRenderer.pickFillColor(tone, colors, r1.n_2.try_(0.7F, colors.text)));
                            long start = (long) Float.floatToRawIntBits(0.0F) << 32
                                    | Float.floatToRawIntBits(centerY) & 0xffffffffL;
                            long widthBits = Float.floatToRawIntBits(Float.intBitsToFloat((int) (drawScope.case_() >> 32)));
                            int centerYBits = Float.floatToRawIntBits(centerY);
                            float strokeWidth = drawScope.t(two) * scale;
                            float dashLength = 3;
                            float[] intervals = {drawScope.t(dashLength) * scale, drawScope.t(dashLength) * scale};
                            t1.e_2.abstract_(drawScope, color, start, centerYBits & 0xffffffffL | widthBits << 32,
                                    strokeWidth, 0, new r1.b(new DashPathEffect(intervals, 0.0F)), 464);
                        }
                    } else {
                        // Ordinal 1 leaves a gap of drawScope.t(7) times scale on each side of the
                        // centre and draws an X there, falling back to colors.textDim.
                        long color = ChartRenderer.withAlpha(threshold,
                                ChartRenderer.pickFillColor(tone, colors, colors.textDim));
                        float gapHalf = drawScope.t(7) * scale;
                        float centerX = Float.intBitsToFloat((int) (drawScope.case_() >> 32)) / two;
                        float strokeWidth = drawScope.t(two) * scale;
                        t1.e_2.abstract_(drawScope, color,
                                (long) Float.floatToRawIntBits(0.0F) << 32
                                | Float.floatToRawIntBits(centerY) & 0xffffffffL,
                                (long) Float.floatToRawIntBits(centerX - gapHalf) << 32
                                | Float.floatToRawIntBits(centerY) & 0xffffffffL, strokeWidth, 1, null, 480);
                        // Right segment runs from centerX plus gapHalf to the full width,
                        // mirroring the left one that ended at centerX minus gapHalf.
                        t1.e_2.abstract_(drawScope, color,
                                (long) Float.floatToRawIntBits(gapHalf + centerX) << 32
                                | Float.floatToRawIntBits(centerY) & 0xffffffffL,
                                (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (drawScope.case_() >> 32))) << 32
                                | Float.floatToRawIntBits(centerY) & 0xffffffffL, strokeWidth, 1, null, 480);
                        // The X spans crossHalf each way from the centre, so its two diagonals
                        // form a square 2 times crossHalf on a side.
                        float crossHalf = drawScope.t((float) 3.4) * scale;
                        float crossLeft = centerX - crossHalf;
                        float crossTop = centerY - crossHalf;
                        long topLeft = (long) Float.floatToRawIntBits(crossLeft) << 32
                                | Float.floatToRawIntBits(crossTop) & 0xffffffffL;
                        float crossRight = centerX + crossHalf;
                        float crossBottom = centerY + crossHalf;
                        t1.e_2.abstract_(drawScope, color, topLeft,
                                (long) Float.floatToRawIntBits(crossRight) << 32
                                | Float.floatToRawIntBits(crossBottom) & 0xffffffffL, strokeWidth, 1, null, 480);
                        t1.e_2.abstract_(drawScope, color,
                                (long) Float.floatToRawIntBits(crossLeft) << 32
                                | Float.floatToRawIntBits(crossBottom) & 0xffffffffL,
                                (long) Float.floatToRawIntBits(crossRight) << 32
                                | Float.floatToRawIntBits(crossTop) & 0xffffffffL,
                                strokeWidth, 1, null, 480);
                    }
                } else {
                    // Ordinal 0 draws one full-width solid stroke, thicker than the others at
                    // drawScope.t(3.4) times scale, in the ok colour.
                    t1.e_2.abstract_(drawScope,
                            ChartRenderer.withAlpha(threshold, ChartRenderer.pickFillColor(tone, colors, okColor)),
                            (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(centerY) & 0xffffffffL,
                            (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (drawScope.case_() >> 32))) << 32
                            | Float.floatToRawIntBits(centerY) & 0xffffffffL, drawScope.t((float) 3.4) * scale, 1, null, 480);
                }
                return result;
            }
            case 1: {
                Feedback feedback = (Feedback) first;
                FrameRect frameRect = (FrameRect) second;
                t1.e_2 drawScope = (t1.e_2) obj;
                // Draws only when feedback exists, its mode is 23, bit 0 of podStatus is set and
                // the frame has positive width; otherwise nothing is drawn and the shared result
                // is returned.
                if (feedback != null && feedback.mode == 23 && (feedback.podStatus & 1) != 0 && frameRect.width > 0.0f) {
                    // Maps a target in -1 to 1 onto the frame: with width 200, left 10 and targetX
                    // 0.5 this gives (0.25 + 0.5) times 200 plus 10, or 160; a target of 0 lands
                    // at the frame's centre.
                    float x = (feedback.targetX * 0.5F + 0.5F) * frameRect.width + frameRect.left;
                    float y = (feedback.targetY * 0.5F + 0.5F) * frameRect.height + frameRect.top;
                    long accent = ThemeColors.accent;
                    long leftOuter = (long) Float.floatToRawIntBits(x - threshold) << 32
                            | Float.floatToRawIntBits(y) & 0xffffffffL;
                    // Each of the four arms starts one third of threshold from the centre and ends
                    // at threshold, so threshold 30 leaves a 10-unit hole around the target and
                    // 20-unit arms.
                    float gap = threshold / 3;
                    long leftInner = (long) Float.floatToRawIntBits(x - gap) << 32
                            | Float.floatToRawIntBits(y) & 0xffffffffL;
                    float strokeWidth = this.scale;
                    t1.e_2.abstract_(drawScope, accent, leftOuter, leftInner, strokeWidth, 0, null, 496);
                    t1.e_2.abstract_(drawScope, accent,
                            (long) Float.floatToRawIntBits(x + gap) << 32
                            | Float.floatToRawIntBits(y) & 0xffffffffL,
                            (long) Float.floatToRawIntBits(x + threshold) << 32
                            | Float.floatToRawIntBits(y) & 0xffffffffL, strokeWidth, 0, null, 496);
                    t1.e_2.abstract_(drawScope, accent,
                            (long) Float.floatToRawIntBits(x) << 32
                            | Float.floatToRawIntBits(y - threshold) & 0xffffffffL,
                            (long) Float.floatToRawIntBits(x) << 32
                            | Float.floatToRawIntBits(y - gap) & 0xffffffffL, strokeWidth, 0, null, 496);
                    t1.e_2.abstract_(drawScope, accent,
                            (long) Float.floatToRawIntBits(x) << 32
                            | Float.floatToRawIntBits(gap + y) & 0xffffffffL,
                            (long) Float.floatToRawIntBits(x) << 32
                            | Float.floatToRawIntBits(y + threshold) & 0xffffffffL, strokeWidth, 0, null, 496);
                }
                return result;
            }
            default:
                // Kind 2 (the servo range push to the playback controller) waits in ShapeDrawerMovedCases.
                throw new IllegalArgumentException("ShapeDrawer kind " + kind + " is in ShapeDrawerMovedCases");
        }
    }
}
