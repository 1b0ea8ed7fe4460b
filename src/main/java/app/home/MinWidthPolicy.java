/*
 * Measures three children with one shared constraint and lays them out at the larger of minWidth
 * and their summed sizes plus a spacing, passing the frames and leftover space to RowMeasure for
 * placement.
 */
package app.home;

import app.maps.EmptyMaps;
import app.ui.lambdas.ImageFrame;
import app.ui.lambdas.ImageSource;
import app.ui.lambdas.MeasureResult;
import app.ui.lambdas.RenderScope;
import app.ui.lambdas.TextStyle;
import app.unit.SizeUtils;

import java.util.List;

public final class MinWidthPolicy implements TextStyle {
    public final int minWidth;

    public MinWidthPolicy(int i) {
        this.minWidth = i;
    }

    @Override // app.ui.lambdas.TextStyle
    public final MeasureResult measure(RenderScope renderScope, List list, long j) {
        renderScope.getClass();
        list.getClass();
        long childConstraints = SizeUtils.fixedWidth(0, 0, 0, 0, 10, j);
        // The list needs at least three entries; with fewer, get throws IndexOutOfBoundsException.
        ImageFrame first = ((ImageSource) list.get(0)).measure(childConstraints);
        ImageFrame second = ((ImageSource) list.get(1)).measure(childConstraints);
        ImageFrame third = ((ImageSource) list.get(2)).measure(childConstraints);
        int spacing = renderScope.toPixels(AppLogger.spacing);
        int i = first.size + spacing + second.size + third.size;
        int max = Math.max(this.minWidth, i);
        int i2 = max - i;
        if (i2 < 0) {
            i2 = 0;
        }
        // The leftover is split a third before the first child and the rest before the second;
        // e.g. minWidth 100 and total 70 give leftover 30, offsets 10 and 20.
        int i3 = i2 / 3;
        return renderScope.layout(SizeUtils.widthOf(j), max, EmptyMaps.EMPTY, new RowMeasure(first, i3, second, spacing, i2 - i3, third, j, max));
    }
}
