/*
 * Draw callback that renders a curve preview into a DrawScope. It draws a shaded deadzone band,
 * centre cross lines, the secondary layer's curve solid and the primary layer's dashed, and a
 * marker at the current stick input. Points and sizes are packed as two float bit patterns in one
 * long: x or width in the high 32 bits, y or height in the low 32. The deadzone is read from
 * primaryLayer, falling back to secondaryLayer when primaryLayer is null. Curves and marker appear
 * only for a positive elevation, which scales the marker's height.
 */
package app.drawing;

import android.graphics.DashPathEffect;

import app.coroutines.flow.UnaryFunction;

import app.graphics.ColorUtils;
import app.graphics.DashEffectHolder;

import app.lang.UnitResult;

import app.res.StringResources;

import app.util.ComposeUtilsKt;

import draw.canvas.DrawScope;
import draw.canvas.StrokeStyle;

public final class ShadowDrawer implements UnaryFunction {
    public final AcroCurve primaryLayer;
    public final AcroCurve secondaryLayer;
    public final long shadowOffset;
    public final long shadowColorRadius;
    public final float elevation;
    public final long shadowStart;
    public final long shadowEnd;
    public final Float strength;
    public final long shadowTime;

    public ShadowDrawer(
            AcroCurve primaryLayer, AcroCurve secondaryLayer, long offset, long end, float elevation,
            long startLog, long endLog, Float strength, long shadowTime) {
        this.primaryLayer = primaryLayer;
        this.secondaryLayer = secondaryLayer;
        this.shadowOffset = offset;
        this.shadowColorRadius = end;
        this.elevation = elevation;
        this.shadowStart = startLog;
        this.shadowEnd = endLog;
        this.strength = strength;
        this.shadowTime = shadowTime;
    }

    @Override
    public final Object invoke(Object p1) {
        DrawScope drawScope = (DrawScope) p1;
        // Width is the high 32 bits of the packed size and height the low 32, each reinterpreted
        // as a float.
        float width = Float.intBitsToFloat((int) (drawScope.getSize() >> 32));
        float height = Float.intBitsToFloat((int) (drawScope.getSize() & 0xFFFFFFFFL));
        AcroCurve primaryLayer = this.primaryLayer;
        if (primaryLayer == null) {
            primaryLayer = this.secondaryLayer;
        }
        // Clamping below 1 keeps the band narrower than the full width.
        float deadzone = StringResources.clamp(primaryLayer.deadzone, 0.0f, 0.99f);
        if (deadzone > 0.0f) {
            // The band starts at (1 - deadzone) / 2 of the width and is deadzone wide, so it stays
            // centred. With deadzone 0.2 and width 100, it covers x 40 to 60 across the full
            // height.
            DrawScope.drawShadowRect(drawScope, shadowOffset,
                    ((long) Float.floatToRawIntBits(((1.0f - deadzone) / 2.0f) * width)) << 32
                            | (((long) Float.floatToRawIntBits(0.0f)) & 0xFFFFFFFFL),
                    ((long) Float.floatToRawIntBits(deadzone * width)) << 32
                            | (((long) Float.floatToRawIntBits(height)) & 0xFFFFFFFFL), 120);
        }
        float yMid = height / 2.0f;
        // Horizontal centre line from (0, height/2) to (width, height/2).
        DrawScope.drawSolidRect(drawScope, this.shadowColorRadius,
                (((long) Float.floatToRawIntBits(0.0f)) & 0xFFFFFFFFL) << 32 | (((long) Float.floatToRawIntBits(yMid)) & 0xFFFFFFFFL),
                (((long) Float.floatToRawIntBits(width)) & 0xFFFFFFFFL) << 32 | (((long) Float.floatToRawIntBits(yMid)) & 0xFFFFFFFFL),
                1.0f, 0, null, 496);
        float xMid = width / 2.0f;
        // Vertical centre line from (width/2, 0) to (width/2, height).
        DrawScope.drawSolidRect(drawScope, this.shadowColorRadius,
                ((long) Float.floatToRawIntBits(xMid) & 0xFFFFFFFFL) << 32 | (((long) Float.floatToRawIntBits(0.0f)) & 0xFFFFFFFFL),
                (((long) Float.floatToRawIntBits(xMid)) & 0xFFFFFFFFL) << 32 | (((long) Float.floatToRawIntBits(height)) & 0xFFFFFFFFL),
                1.0f, 0, null, 496);
        float objectAmpActual = this.elevation;
        // Zero or negative elevation skips the curves and the marker.
        if (!(objectAmpActual <= 0.0f)) {
            // The secondary layer is drawn solid. When present, the primary layer goes on top with
            // a 6-on, 4-off dash.
            ComposeUtilsKt.drawWavePath((t1.e_2) p1, this.secondaryLayer, this.shadowStart, objectAmpActual, new StrokeStyle(2.0f, 0.0f, 0, 0, null, 30));
            if (this.primaryLayer != null) {
                ComposeUtilsKt.drawWavePath((t1.e_2) p1, this.primaryLayer, this.shadowEnd, objectAmpActual,
                        new StrokeStyle(2.0f, 0.0f, 0, 0, new DashEffectHolder(new DashPathEffect(new float[]{6.0f, 4.0f}, 0.0f)), 14));
            }
            Float raw = this.strength;
            if (raw != null) {
                // The stick value is clamped to [-1, 1] and mapped to x: -1 is the left edge, 0
                // the centre and 1 the right edge.
                float stickRaw = StringResources.clamp((raw).floatValue(), -1.0f, 1.0f);
                float render = AcroCurves.acroCurve(stickRaw, this.secondaryLayer.rateMax,
                        this.secondaryLayer.expo, this.secondaryLayer.superExpo, this.secondaryLayer.deadzone);
                long center = Float.floatToRawIntBits(((1.0f + stickRaw) / 2.0f) * width);
                float yHorizon = height / 2.0f;
                // Y is measured from the vertical centre, moving up by render / elevation times
                // half the height. Example: with height 200, elevation 500 and render 250, y = 100
                // - 0.5 * 100 = 50.
                long offset = ((center << 32)
                        | (((long) Float.floatToRawIntBits(yHorizon - ((render / objectAmpActual) * yHorizon))) & 0xFFFFFFFFL));
                float radius = drawScope.toPx(3);
                // The dot is filled using shadowTime, then outlined with ColorUtils.shadowColor at
                // a stroke of toPx(1).
                DrawScope.drawShadowLayer(drawScope, this.shadowTime, radius, offset, null, 120);
                DrawScope.drawShadowLayer(drawScope, ColorUtils.shadowColor, radius, offset,
                        new StrokeStyle(drawScope.toPx(1), 0.0f, 0, 0, null, 30), 104);
            }
        }
        return UnitResult.INSTANCE;
    }
}
