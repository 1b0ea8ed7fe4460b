/*
 * Replays one HudOverlay.drawHudContent call from eleven captured values once a Composer is
 * supplied. The shape, colour, sizes, dash flag and path effect are passed in the order they are
 * stored. The incoming change mask is unboxed and dropped, and the call's two trailing integers
 * come from mask and result.
 */
package app.hud;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.UnaryFunction;
import app.modifier.Modifier2;
import app.runtime.Unit;

public final class LayoutInvoker implements BinaryFunction {
    public final Modifier2 shape;
    public final long color;
    public final float width;
    public final int flags;
    public final float arrowSize;
    public final int strokeWidth;
    public final float arrowLength;
    public final boolean dashed;
    public final UnaryFunction pathEffect;
    public final int mask;
    public final int result;

    public LayoutInvoker(Modifier2 shape, long color, float width, int flags, float arrowSize, int strokeWidth, float arrowLength, boolean dashed, UnaryFunction pathEffect, int mask, int count) {
        this.shape = shape;
        this.color = color;
        this.width = width;
        this.flags = flags;
        this.arrowSize = arrowSize;
        this.strokeWidth = strokeWidth;
        this.arrowLength = arrowLength;
        this.dashed = dashed;
        this.pathEffect = pathEffect;
        this.mask = mask;
        this.result = count;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        var $composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // mask has its lowest bit set before ComposerKt.updateChangedFlags derives the change
        // flags; result, taken from the constructor's count, is passed on unchanged as the last
        // argument.
        int $changed = ComposerKt.updateChangedFlags(mask | 1);
        HudOverlay.drawHudContent((modifier.Modifier2) this.shape, this.color, this.width, this.flags, this.arrowSize, this.strokeWidth, this.arrowLength, this.dashed, this.pathEffect, $composer, $changed, result);
        return Unit.INSTANCE;
    }
}
