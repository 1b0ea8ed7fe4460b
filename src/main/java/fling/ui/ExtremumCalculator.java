/*
 * Layout policy that sizes a parent to its largest children. Each intrinsic query returns the
 * maximum of the children's answers, or 0 with no children. measureChildren measures every child
 * once. Children whose parent data is a FlagHolder with a true flag are measured first, and the
 * last of them fixes the lookahead size. Outside lookahead, the width and height are taken
 * separately from the widest and tallest child, and the result is written to the owner's
 * measuredSize before the children are placed.
 */
package fling.ui;

import app.collections.EmptyMaps;
import app.ui.lambdas.DecodeResult;
import app.ui.lambdas.Handler2;
import app.ui.lambdas.ImageFrame;
import app.ui.lambdas.ImageSource;
import app.ui.lambdas.IntrinsicScope;
import app.ui.lambdas.RenderScope;
import app.unit.PackedSize;
import java.util.List;

public final class ExtremumCalculator implements Handler2 {
    public final AckFrame owner;

    public ExtremumCalculator(AckFrame owner) {
        this.owner = owner;
    }

    /**
     * Returns the largest minimum intrinsic width among the children. For example, children
     * answering 10, 40 and 25 give 40, and an empty list gives 0.
     */
    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, List measurables, int constraint) {
        Integer max;
        if (measurables.isEmpty()) {
            max = null;
        } else {
            max = ((ImageSource)measurables.get(0)).minIntrinsicWidth(constraint);
            int size = measurables.size();
            int index = 1;
            int last = size - 1;
            // The loop only runs with two or more children. It stops at the last index rather than
            // testing before each step, which is why the single-child case needs this guard.
            if (1 <= last) {
                while (true) {
                    Integer value = ((ImageSource)measurables.get(index)).minIntrinsicWidth(constraint);
                    if (value.compareTo(max) > 0) {
                        max = value;
                    }
                    if (index == last) {
                        break;
                    }
                    index++;
                }
            }
        }
        if (max != null) {
            return max;
        }
        // A null max can only come from an empty child list, which reports 0.
        return 0;
    }

    /**
     * Uses the same max-over-children scheme as minIntrinsicWidth, applied to minimum intrinsic
     * heights. An empty list gives 0.
     */
    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, List measurables, int constraint) {
        Integer max;
        if (measurables.isEmpty()) {
            max = null;
        } else {
            max = ((ImageSource)measurables.get(0)).minIntrinsicHeight(constraint);
            int size = measurables.size();
            int index = 1;
            int last = size - 1;
            if (1 <= last) {
                while (true) {
                    Integer value = ((ImageSource)measurables.get(index)).minIntrinsicHeight(constraint);
                    if (value.compareTo(max) > 0) {
                        max = value;
                    }
                    if (index == last) {
                        break;
                    }
                    index++;
                }
            }
        }
        if (max != null) {
            return max;
        }
        return 0;
    }

    /**
     * The two passes together measure each child exactly once with the parent's constraints, then
     * choose the size according to the lookahead mode.
     */
    @Override
    public final DecodeResult measureChildren(RenderScope scope, List measurables, long constraints) {
        int size = measurables.size();
        ImageFrame[] placeables = new ImageFrame[size];
        int count = measurables.size();
        // Width in the high 32 bits, height in the low 32 bits.
        long targetSize = 0L;
        // First pass: only children carrying a FlagHolder whose flag is currently true are
        // measured, and each overwrites targetSize.
        for (int i = 0; i < count; i++) {
            ImageSource child = (ImageSource)measurables.get(i);
            Object parentData = child.getParentData();
            FlagHolder holder = parentData instanceof FlagHolder ? (FlagHolder)parentData : null;
            // With several flagged children, the last one wins. For example, flagged children
            // measuring 100x50 and then 80x120 leave targetSize at 80x120, packed as (80 << 32) |
            // 120.
            if (holder != null && (Boolean)holder.flag.getValue()) {
                ImageFrame placeable = child.measure(constraints);
                int placeableWidth = placeable.width;
                targetSize = placeable.height & 0xffffffffL | (long)placeableWidth << 32;
                placeables[i] = placeable;
            }
        }

        // Second pass: measures every child the first pass skipped, so no slot in placeables stays
        // empty.
        int remaining = measurables.size();
        for (int i = 0; i < remaining; i++) {
            ImageSource child = (ImageSource)measurables.get(i);
            if (placeables[i] == null) {
                placeables[i] = child.measure(constraints);
            }
        }

        int width;
        // In lookahead the width comes from the flagged child. If no child is flagged, targetSize
        // stays 0 and the width is 0.
        if (scope.isLookingAhead()) {
            width = (int)(targetSize >> 32);
        } else {
            ImageFrame widest;
            // Picks the widest placeable, counting a null entry as width 0. For example, widths
            // 30, 90 and 60 give 90.
            if (size == 0) {
                widest = null;
            } else {
                widest = placeables[0];
                int last = size - 1;
                if (last != 0) {
                    int maxWidth = widest != null ? widest.width : 0;
                    if (1 <= last) {
                        int index = 1;
                        while (true) {
                            ImageFrame candidate = placeables[index];
                            int candidateWidth = candidate != null ? candidate.width : 0;
                            if (maxWidth < candidateWidth) {
                                widest = candidate;
                                maxWidth = candidateWidth;
                            }
                            if (index == last) {
                                break;
                            }
                            index++;
                        }
                    }
                }
            }
            width = widest != null ? widest.width : 0;
        }

        int height;
        if (scope.isLookingAhead()) {
            height = (int)(targetSize & 0xffffffffL);
        } else {
            // The height is chosen independently of the width. Children of 90x10 and 30x70 give a
            // 90x70 parent even though no single child has that size.
            ImageFrame tallest = null;
            if (size != 0) {
                tallest = placeables[0];
                int last = size - 1;
                if (last != 0) {
                    int maxHeight = tallest != null ? tallest.height : 0;
                    if (1 <= last) {
                        int index = 1;
                        while (true) {
                            ImageFrame candidate = placeables[index];
                            int candidateHeight = candidate != null ? candidate.height : 0;
                            if (maxHeight < candidateHeight) {
                                tallest = candidate;
                                maxHeight = candidateHeight;
                            }
                            if (index == last) {
                                break;
                            }
                            index++;
                        }
                    }
                }
            }
            height = tallest != null ? tallest.height : 0;
        }

        // Only the main pass publishes the size, packed as width in the high 32 bits and height in
        // the low 32, so lookahead never overwrites the owner's value.
        if (!scope.isLookingAhead()) {
            this.owner.measuredSize.setValue(new PackedSize((long)width << 32 | height & 0xffffffffL));
        }

        // ChildrenPlacement receives every placeable with the final width and height and does the
        // actual positioning.
        ChildrenPlacement placement = new ChildrenPlacement(placeables, this, width, height);
        return scope.layout(width, height, EmptyMaps.EMPTY, placement);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, List measurables, int constraint) {
        Integer max;
        if (measurables.isEmpty()) {
            max = null;
        } else {
            max = ((ImageSource)measurables.get(0)).maxIntrinsicWidth(constraint);
            int size = measurables.size();
            int index = 1;
            int last = size - 1;
            if (1 <= last) {
                while (true) {
                    Integer value = ((ImageSource)measurables.get(index)).maxIntrinsicWidth(constraint);
                    if (value.compareTo(max) > 0) {
                        max = value;
                    }
                    if (index == last) {
                        break;
                    }
                    index++;
                }
            }
        }
        if (max != null) {
            return max;
        }
        return 0;
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, List measurables, int constraint) {
        Integer max;
        if (measurables.isEmpty()) {
            max = null;
        } else {
            max = ((ImageSource)measurables.get(0)).maxIntrinsicHeight(constraint);
            int size = measurables.size();
            int index = 1;
            int last = size - 1;
            if (1 <= last) {
                while (true) {
                    Integer value = ((ImageSource)measurables.get(index)).maxIntrinsicHeight(constraint);
                    if (value.compareTo(max) > 0) {
                        max = value;
                    }
                    if (index == last) {
                        break;
                    }
                    index++;
                }
            }
        }
        if (max != null) {
            return max;
        }
        return 0;
    }
}
