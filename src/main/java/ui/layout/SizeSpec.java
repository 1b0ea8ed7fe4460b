/*
 * Line-breaking rules for flowing items into rows. layoutLine checks whether an item fits in the
 * space left on the current line, and when it does not, tries the item once on a fresh line.
 */
package ui.layout;

import geometry.PackedSize;

import unit.SizeUtils;

public final class SizeSpec {
    public final ClockFactory font;
    public final long maxWidth;
    public final int padding;
    public final int spacing;

    public SizeSpec(final ClockFactory font, final long maxWidth, final int padding, final int spacing) {
        this.font = font;
        this.maxWidth = maxWidth;
        this.padding = padding;
        this.spacing = spacing;
    }

    /**
     * Always returns null. font is null-checked only when status.lastLine is set.
     */
    public final LayoutModifiers lineOverflow(final FileSource status, final boolean lastLine, final int index, final int count, final int mainSize, final int crossSize) {
        if (status.lastLine) {
            this.font.getClass();
        }
        return null;
    }

    public final FileSource layoutLine(final boolean hasNext, final int lineItemCount, final long remaining, final PackedSize itemSize, final int lineIndex, final int spacingBefore, final int crossSize, final boolean lastLineReached, final boolean isFinal) {
        final int totalSpacingBefore = spacingBefore + crossSize;
        // A missing item size yields a FileSource with both flags true.
        if (itemSize == null) {
            return new FileSource(true, true);
        }
        // width in the high 32 bits, height in the low 32 bits
        final long packed = itemSize.value;
        this.font.getClass();
        // Both flags are true when the line index has reached Integer.MAX_VALUE or the item is
        // taller than the remaining height.
        if (lineIndex >= Integer.MAX_VALUE || (int) (remaining & 0xFFFFFFFFL) - (int) (packed & 0xFFFFFFFFL) < 0) {
            return new FileSource(true, true);
        }
        // Once the height check passes, the first item on a line is accepted whatever its width.
        // Later items need enough width: 100 remaining against an item 120 wide fails.
        if (lineItemCount == 0 || lineItemCount < Integer.MAX_VALUE && (int) (remaining >> 32) - (int) (packed >> 32) >= 0) {
            Math.max(crossSize, (int) (packed & 0xFFFFFFFFL));
            return new FileSource(false, false);
        }
        if (lastLineReached) {
            return new FileSource(true, true);
        }
        // For the next line the width resets to maxWidth's width, and the height shrinks by
        // spacing and crossSize, so 80 high with spacing 8 and crossSize 20 leaves 52. The item
        // width drops by padding. The recursive call passes lineItemCount 0, so it returns after
        // the height check without recursing again.
        final long nextRemaining = PackedSize.pack(SizeUtils.widthOf(this.maxWidth), (int) (remaining & 0xFFFFFFFFL) - this.spacing - crossSize);
        final long nextSize = PackedSize.pack((int) (packed >> 32) - this.padding, (int) (packed & 0xFFFFFFFFL));
        final FileSource next = this.layoutLine(hasNext, 0, nextRemaining, new PackedSize(nextSize), lineIndex + 1, totalSpacingBefore, 0, true, false);
        // The first flag is true, and the second comes from the next line's lastLine.
        return new FileSource(true, next.lastLine);
    }
}
