/*
 * Places a run of ImageFrame items along a main axis and across it, storing two ints per item in
 * offsets. The constructor records the largest frame height as maxCrossSize. layout sets each
 * item's main-axis position, advancing by width, and its cross-axis position through the
 * alignment. shift moves position and every main-axis offset by a delta. reversed is set to false
 * in the constructor, so the non-reversed branches are the ones taken.
 */
package ui.scroll;

import app.errors.CoroutineErrors;
import app.errors.Null_safety;

import app.ui.lambdas.ImageFrame;

import java.util.Iterator;
import java.util.List;

import ui.modifier.Alignment;
import ui.unit.DataFlag;

public final class SnapLayout {
    public final Alignment alignment;
    /**
     * Cross-axis extent passed to the last layout call; it stays at Integer.MIN_VALUE until layout
     * runs.
     */
    public int crossPosition;
    public final DataFlag direction;
    public final int index;
    public final List items;
    /**
     * Two slots per item: when not reversed, the even slot holds the main-axis position and the
     * odd slot holds the aligned cross offset; reversed swaps the two.
     */
    public final int[] offsets;
    public int position;
    public final boolean reversed;
    public final Object key;
    public final int maxCrossSize;
    public final long size;

    public SnapLayout(final int index,
                      final int maxCrossSize,
                      final List items,
                      final long size,
                      final Object key,
                      final Alignment alignment,
                      final DataFlag direction) {
        this.index = index;
        this.items = items;
        this.size = size;
        this.key = key;
        this.alignment = alignment;
        this.direction = direction;
        this.reversed = false;
        int largest = 0;
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            final ImageFrame imageFrame = (ImageFrame) iterator.next();
            // When not reversed, the cross size is the frame height; for example, heights 40, 60
            // and 50 give maxCrossSize 60, and an empty list gives 0.
            largest = Math.max(largest, !this.reversed ? imageFrame.height : imageFrame.width);
        }
        this.maxCrossSize = largest;
        this.offsets = new int[this.items.size() * 2];
        this.crossPosition = Integer.MIN_VALUE;
    }

    public final void shift(final int delta) {
        this.position += delta;
        final int[] offsets = this.offsets;
        for (int length = offsets.length, i = 0; i < length; ++i) {
            final boolean reversed = this.reversed;
            // Only main-axis slots move: even slots when not reversed, odd slots when reversed.
            if ((reversed && i % 2 == 1) || (!reversed && i % 2 == 0)) {
                offsets[i] += delta;
            }
        }
    }

    public final void layout(int position, final int layoutWidth, final int layoutHeight) {
        this.position = position;
        final boolean reversed = this.reversed;
        // When not reversed, this holds layoutWidth.
        this.crossPosition = reversed ? layoutHeight : layoutWidth;
        final List items = this.items;
        final int count = items.size();
        for (int i = 0; i < count; i++) {
            final ImageFrame imageFrame = (ImageFrame) items.get(i);
            int slot = i * 2;
            final int[] offsets = this.offsets;
            int advance;
            if (reversed) {
                // Centre the frame across the available width
                final float centered = (layoutWidth - imageFrame.width) / 2.0F;
                float bias = 0.0F;
                if (this.direction != DataFlag.Ltr) {
                    bias = 0.0F * -1;
                }
                // The width difference is an integer, so the halving can give .5 and round up; for
                // example, width 100 and frame width 45 give 27.5, rounded to 28.
                offsets[slot] = Math.round((1 + bias) * centered);
                slot++;
                offsets[slot] = position;
                advance = imageFrame.height;
            } else {
                offsets[slot] = position;
                slot++;
                final Alignment alignment = this.alignment;
                // A null alignment fails only when an item is laid out, so an empty list never
                // reaches it; offsets already written for earlier items are kept.
                if (alignment == null) {
                    Null_safety.fail("null verticalAlignment");
                    CoroutineErrors.unreachable();
                    return;
                }
                // The cross offset comes from the alignment, given the frame height and the layout
                // height.
                offsets[slot] = alignment.place(imageFrame.height, layoutHeight);
                advance = imageFrame.width;
            }
            // The local position accumulates, while the field keeps the starting value; for
            // example, start 0 with widths 30 and 50 places the items at 0 and 30.
            position += advance;
        }
    }
}
