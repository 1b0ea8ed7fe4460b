/*
 * Returns a long whose high 32 bits center the height from scrollPosition's high half within
 * bounds. Its low 32 bits hold the bounds length minus scrollPosition's low half and the stored
 * padding.
 */
package app.motor;

import app.keyword.OffsetFunction;
import units.Bounds;
import units.DataFlag;

public final class SliderOffsetCalculator implements OffsetFunction {
    public final int offset;

    public SliderOffsetCalculator(int offset) {
        this.offset = offset;
    }

    @Override
    public final long calculate(Bounds bounds, long offset, DataFlag dataFlag, long scrollPosition) {
        int start = bounds.start;

        int total = bounds.total();
        int contentHeight = (int) (scrollPosition >> 32);
        // Example: start 10, total 100 and height 40 give 10 + 30 = 40. A negative result falls
        // back to bounds.start, and one that overruns offset's high half falls back to bounds.end
        // minus the height.
        int centerY = start + (total - contentHeight) / 2;

        if (centerY < 0) {
            centerY = bounds.start;
        } else if (contentHeight + centerY > (int) (offset >> 32)) {
            centerY = bounds.end - contentHeight;
        }

        int remainingHeight = bounds.length - (int) (scrollPosition & 0xFFFFFFFFL);
        int bottomPadding = this.offset;
        int adjustedHeight = remainingHeight - bottomPadding;
        if (adjustedHeight < 0) {
            adjustedHeight = bounds.bottom + bottomPadding;
        }

        return (long) centerY << 32 | adjustedHeight & 0xFFFFFFFFL;
    }
}
