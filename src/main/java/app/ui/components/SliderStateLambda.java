/*
 * A single function class whose behaviour is picked by kind; each branch reads valueProvider's
 * current value when invoked. Kinds 0 and 1 return a Range with a value in the high 32 bits and
 * zero in the low half. Kinds 2, 3 and 4, and any kind outside 0 to 5, write the number to an
 * AnimationTarget. Kind 5 draws a dial needle onto a DrawScope, rotated by the value.
 */
package app.ui.components;

import Kotlin.Unit;
import app.compose2.State;
import app.coroutines.flow.UnaryFunction;
import app.hud.HudOverlay;
import app.text2.Helpers;
import app.dragdrop.Wrapper;
import draw.canvas.DrawScope;
import draw.canvas.StrokeStyle;
import clock.ClockTracker;
import numbers.FileIo;
import metrics.DataSink;
import metrics.Point2;
import metrics.Range;
import geometry.Dimensions;
import graphics.AnimationTarget;
import graphics.ColorUtils;

public final class SliderStateLambda implements UnaryFunction {
    public final int kind;
    public final State valueProvider;

    public SliderStateLambda(State valueProvider, int kind) {
        this.kind = kind;
        this.valueProvider = valueProvider;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                {
                    DataSink sink = (DataSink) o;
                    sink.getClass();
                    // The converted value goes into the high half. The low half is 0 & mask, which
                    // is always zero, because & binds tighter than |.
                    long l = (long) FileIo.convert(((Number) valueProvider.getValue()).floatValue()) << 32 | 0 & 0xffffffffL;
                    return new Range(l);
                }
            case 1:
                {
                    DataSink sink = (DataSink) o;
                    sink.getClass();
                    // Same packing as kind 0, with the Point2's x converted through sink.toPixels.
                    long l = (long) sink.toPixels(((Point2) valueProvider.getValue()).x) << 32 | 0 & 0xffffffffL;
                    return new Range(l);
                }
            case 2:
                {
                    AnimationTarget target = (AnimationTarget) o;
                    target.getClass();
                    target.setValue(((Number) valueProvider.getValue()).floatValue());
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    AnimationTarget target = (AnimationTarget) o;
                    target.getClass();
                    target.setValue(((Number) valueProvider.getValue()).floatValue());
                    return Unit.INSTANCE;
                }
            case 4:
                ((AnimationTarget) o).setValue(((Number) valueProvider.getValue()).floatValue());
                return Unit.INSTANCE;
            case 5:
                {
                    DrawScope drawScope = (DrawScope) o;
                    drawScope.getClass();
                    // getSize packs the width's float bits in the high 32 bits and the height's in
                    // the low 32, so for example a 100 by 40 size gives the center (50, 20).
                    float width = Float.intBitsToFloat((int) (drawScope.getSize() >> 32));
                    float two = 2;
                    float halfWidth = width / two;
                    float halfHeight = Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL)) / two;
                    // With heightOf giving 40, inset is 15.2 and the ring below has radius 18,
                    // drawn at alpha 0.15 with stroke width 1.
                    float inset = Dimensions.heightOf(drawScope.getSize()) * 0.38F;
                    long color = ColorUtils.DefaultColor;
                    DrawScope.drawCircle(drawScope, ColorUtils.withAlpha(0.15F, color), Dimensions.heightOf(drawScope.getSize()) * 0.45F,
                            (long) Float.floatToRawIntBits(halfWidth) << 32 | Float.floatToRawIntBits(halfHeight) & 0xffffffffL,
                            new StrokeStyle(1.0F, 0.0F, 0, 0, null, 30), 104);
                    float value = ((Number) valueProvider.getValue()).floatValue();
                    // Each point packs x bits high and y bits masked low; the mask stops a
                    // negative y's sign extension from overwriting x.
                    long center = (long) Float.floatToRawIntBits(halfWidth) << 32 | Float.floatToRawIntBits(halfHeight) & 0xffffffffL;
                    ClockTracker tracker = drawScope.getDensity();
                    // startTime is saved before rotateAround and handed to resetAndSet in the
                    // finally block, so it is passed back even when a draw call throws.
                    long startTime = tracker.startTime();
                    tracker.getTimer().stop();
                    try {
                        ((Wrapper) tracker.wrapper).rotateAround(value, center);
                        long redColor = HudOverlay.redColor;
                        long widthBits = Float.floatToRawIntBits(halfWidth);
                        long centerBits = Float.floatToRawIntBits(halfHeight) & 0xffffffffL | widthBits << 32;
                        long sideBits = Float.floatToRawIntBits(halfWidth);
                        // Red needle from the center up to y = halfHeight - inset, for example
                        // from (50, 20) to (50, 4.8), with width 2.5.
                        DrawScope.drawLine(drawScope, redColor, centerBits, Float.floatToRawIntBits(halfHeight - inset) & 0xffffffffL | sideBits << 32,
                                2.5F, 1, null, 480);
                        // Opposite tail down to halfHeight + inset, for example (50, 35.2), at
                        // alpha 0.6 and width 2; a radius-2 dot then marks the pivot.
                        DrawScope.drawLine(drawScope, ColorUtils.withAlpha(0.6F, color),
                                (long) Float.floatToRawIntBits(halfWidth) << 32 | Float.floatToRawIntBits(halfHeight) & 0xffffffffL,
                                (long) Float.floatToRawIntBits(halfWidth) << 32
                                | Float.floatToRawIntBits(halfHeight + inset) & 0xffffffffL, 2.0F, 1, null, 480);
                        DrawScope.drawCircle(drawScope, color, 2.0F,
                                (long) Float.floatToRawIntBits(halfWidth) << 32 | Float.floatToRawIntBits(halfHeight) & 0xffffffffL,
                                null, 120);
                    } finally {
                        Helpers.resetAndSet(tracker, startTime);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Any kind outside 0 to 5 lands here and writes the value the same way kinds 2
                    // to 4 do.
                    AnimationTarget target = (AnimationTarget) o;
                    target.getClass();
                    target.setValue(((Number) valueProvider.getValue()).floatValue());
                    return Unit.INSTANCE;
                }
        }
    }
}
