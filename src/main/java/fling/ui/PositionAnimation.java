/*
 * Layout node that measures its child and reports either that size or an animated size derived
 * from it. Lookahead always uses the child's measured size. The main pass either keeps the
 * measured size when there is no mapper or animates it through the mapper, and records the result
 * in lastPosition. clear resets lastPosition to SettingsStateHolder.UNSET.
 */
package fling.ui;

import app.animation.AnimatedValue;
import app.animation.LazyAnimation;
import app.collections.EmptyMaps;
import app.compose2.MutableState;
import app.ui.lambdas.DecodeResult;
import app.ui.lambdas.ImageFrame;
import app.ui.lambdas.ImageSource;
import app.ui.lambdas.RenderScope;
import app.unit.PackedSize;

public final class PositionAnimation extends MeasureNode {
    public AckFrame owner;
    /**
     * Size from the last main pass, packed as width in the high 32 bits and height in the low 32.
     * Lookahead does not change it.
     */
    public long lastPosition;
    public LazyAnimation mapper;
    public MutableState sink;

    @Override
    public final void clear() {
        this.lastPosition = SettingsStateHolder.UNSET;
    }

    @Override
    public final DecodeResult computeFrame(RenderScope scope, ImageSource child, long constraints) {
        ImageFrame placeable = child.measure(constraints);
        long size;
        if (scope.isLookingAhead()) {
            size = (long)placeable.width << 32 | placeable.height & 0xffffffffL;
        } else {
            LazyAnimation mapper = this.mapper;
            int measuredWidth = placeable.width;
            if (mapper == null) {
                size = (long)measuredWidth << 32 | placeable.height & 0xffffffffL;
                this.lastPosition = size;
            } else {
                long measured = placeable.height & 0xffffffffL | (long)measuredWidth << 32;
                // Both providers wrap the same measured size, distinguished only by their index of
                // 0 or 1.
                AnimatedValue value = mapper.animate(new SizeProvider(this, measured, 0), new SizeProvider(this, measured, 1));
                size = ((PackedSize)value.getValue()).packed;
                this.lastPosition = ((PackedSize)value.getValue()).packed;
            }
        }

        // Unpacks the size. For example, (300 << 32) | 200 gives a width of 300 and a height of
        // 200.
        int width = (int)(size >> 32);
        int height = (int)(0xffffffffL & size);
        SizePlacement placement = new SizePlacement(this, placeable, size);
        return scope.layout(width, height, EmptyMaps.EMPTY, placement);
    }

    public PositionAnimation(int flags) {
        super(flags);
    }
}
