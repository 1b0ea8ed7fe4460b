/*
 * A placement step that positions one measured child inside a layout of layoutWidth by
 * layoutHeight. It computes the leftover space, passes it with the layout direction to the
 * source's rangeFn, and places the child at the position that function returns.
 */
package ui.layout;

import core.UnitValue;

import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.UnaryFunction;

import app.ui.lambdas.ImageFrame;
import app.ui.lambdas.RenderScope;
import app.ui.lambdas.ViewCanvas;

import unit.PackedLong;
import unit.Range;

public final class PlaceLambda implements UnaryFunction {
    public final SourceSet source;
    public final int layoutWidth;
    public final ImageFrame placeable;
    public final int layoutHeight;
    public final RenderScope scope;

    public PlaceLambda(final SourceSet source, final int layoutWidth, final ImageFrame placeable, final int layoutHeight, final RenderScope scope) {
        this.source = source;
        this.layoutWidth = layoutWidth;
        this.placeable = placeable;
        this.layoutHeight = layoutHeight;
        this.scope = scope;
    }

    @Override
    public final Object invoke(final Object o) {
        final ViewCanvas viewCanvas = (ViewCanvas) o;
        final BinaryFunction rangeFn = this.source.rangeFn;
        final ImageFrame imageFrame = this.placeable;
        final int width = imageFrame.width;
        // A 200 by 100 layout with a 50 by 40 child leaves 150 horizontally and 60 vertically. A
        // child larger than the layout gives negative space.
        final int x = this.layoutWidth - width;
        final int height = imageFrame.height;
        // free space packed as x in the high 32 bits and y in the low 32 bits
        final long n = (long) x << 32 | this.layoutHeight - height & 0xFFFFFFFFL;
        // The rangeFn result is cast to Range, and its value becomes the placement position.
        ViewCanvas.place(viewCanvas, imageFrame, ((Range) rangeFn.invoke(new PackedLong(n), this.scope.getLayoutDirection())).value);
        return UnitValue.INSTANCE;
    }
}
