/*
 * Placement step for MinWidthPolicy: puts the first two frames one after another along place's
 * second coordinate with offsets and a gap, and the third flush against the end of maxSize.
 */
package app.home;

import app.coroutines.flow.UnaryFunction;
import app.lang.Unit;
import app.ui.lambdas.ImageFrame;
import app.ui.lambdas.ViewCanvas;
import app.unit.SizeUtils;

public final class RowMeasure implements UnaryFunction {
    public final long constraints;
    public final ImageFrame first;
    public final int firstOffset;
    public final int gap;
    public final int maxSize;
    public final ImageFrame second;
    public final int secondOffset;
    public final ImageFrame third;

    public RowMeasure(ImageFrame imageFrame, int i, ImageFrame imageFrame2, int i2, int i3, ImageFrame imageFrame3, long j, int i4) {
        this.first = imageFrame;
        this.firstOffset = i;
        this.second = imageFrame2;
        this.gap = i2;
        this.secondOffset = i3;
        this.third = imageFrame3;
        this.constraints = j;
        this.maxSize = i4;
    }

    @Override // app.coroutines.flow.UnaryFunction
    public final Object invoke(Object obj) {
        ViewCanvas viewCanvas = (ViewCanvas) obj;
        viewCanvas.getClass();
        ImageFrame imageFrame = this.first;
        int i = this.firstOffset;
        ViewCanvas.place(viewCanvas, imageFrame, 0, i);
        int i2 = i + imageFrame.size;
        int i3 = this.gap;
        int i4 = this.secondOffset;
        ImageFrame imageFrame2 = this.second;
        // The second frame starts where the first ends plus gap plus its own offset; e.g.
        // firstOffset 10, size 20, gap 8 and secondOffset 20 place it at 58.
        ViewCanvas.place(viewCanvas, imageFrame2, 0, i2 + i3 + i4);
        int widthOf = SizeUtils.widthOf(this.constraints) - this.third.origin;
        ImageFrame imageFrame3 = this.third;
        // The third frame's first coordinate is the constraint width minus its origin; its second
        // is maxSize minus its size, e.g. 100 minus 30 gives 70.
        ViewCanvas.place(viewCanvas, imageFrame3, widthOf, this.maxSize - imageFrame3.size);
        return Unit.INSTANCE;
    }
}
