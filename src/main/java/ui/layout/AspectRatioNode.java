/*
 * A layout node that sizes its single child to a fixed width-to-height ratio. Each sizeFrom helper
 * derives one dimension from a bound in the packed constraints and the ratio. A helper returns 0
 * when the derived side rounds to zero or below, or, when its flag asks, when the pair breaks the
 * constraints. measure tries the helpers in a fixed order, constrains the child to the first size
 * found and reports the child's frame. The intrinsic methods apply the same ratio to a given bound
 * and defer to the child when the bound is Integer.MAX_VALUE.
 */
package ui.layout;

import actions.IconLambda;

import collections.EmptyMaps;

import app.ui.lambdas.DecodeResult;
import app.ui.lambdas.ImageFrame;
import app.ui.lambdas.ImageSource;
import app.ui.lambdas.RenderScope;

import modifier.UiNode;

import node.IntrinsicScope;
import node.MeasureNode;

import unit.Checks;
import unit.PackedLong;
import unit.RectUtils;
import unit.SizeUtils;

public final class AspectRatioNode extends UiNode implements MeasureNode {
    public float aspectRatio;

    @Override
    public final int minWidth(final IntrinsicScope scope, final ImageSource source, final int n) {
        // Width from height: ratio 1.5 and height 100 give round(150.0), which is 150.
        if (n != Integer.MAX_VALUE) {
            return Math.round(n * this.aspectRatio);
        }
        return source.minIntrinsicWidth(n);
    }

    @Override
    public final int maxWidth(final IntrinsicScope scope, final ImageSource source, final int n) {
        if (n != Integer.MAX_VALUE) {
            return Math.round(n * this.aspectRatio);
        }
        return source.maxIntrinsicWidth(n);
    }

    // A size packs the width into the high 32 bits and the height into the low 32 bits;
    // 0 means no size fits.
    public final long sizeFromMaxHeight(final long n, final boolean b) {
        final int heightOf = SizeUtils.heightOf(n);
        // An unbounded maximum height yields 0, so measure moves on to its next candidate.
        if (heightOf != Integer.MAX_VALUE) {
            final int roundToInt = Math.round(heightOf * this.aspectRatio);
            // A width that rounds to 0 is rejected, for example height 1 with ratio 0.4. With b
            // true, the pair must also pass fitsConstraints against n.
            if (roundToInt > 0 && (!b || LayoutModifiers.fitsConstraints(roundToInt, heightOf, n))) {
                // Masking the height stops a negative int from sign-extending over the width bits.
                return (long) roundToInt << 32 | heightOf & 0xFFFFFFFFL;
            }
        }
        return 0L;
    }

    public final long sizeFromMaxWidth(final long n, final boolean b) {
        final int widthOf = SizeUtils.widthOf(n);
        if (widthOf != Integer.MAX_VALUE) {
            // Height from width: maximum width 300 with ratio 2 gives 300 by 150, packed as 300 <<
            // 32 | 150.
            final int roundToInt = Math.round(widthOf / this.aspectRatio);
            if (roundToInt > 0 && (!b || LayoutModifiers.fitsConstraints(widthOf, roundToInt, n))) {
                return (long) widthOf << 32 | roundToInt & 0xFFFFFFFFL;
            }
        }
        return 0L;
    }

    public final long sizeFromMinHeight(final long n, final boolean b) {
        // No Integer.MAX_VALUE check is made here. The height from SizeUtils.altHeightOf is used
        // as it is.
        final int altHeightOf = SizeUtils.altHeightOf(n);
        final int roundToInt = Math.round(altHeightOf * this.aspectRatio);
        if (roundToInt > 0 && (!b || LayoutModifiers.fitsConstraints(roundToInt, altHeightOf, n))) {
            return (long) roundToInt << 32 | altHeightOf & 0xFFFFFFFFL;
        }
        return 0L;
    }

    public final long sizeFromMinWidth(final long n, final boolean b) {
        final int altWidthOf = SizeUtils.altWidthOf(n);
        final int roundToInt = Math.round(altWidthOf / this.aspectRatio);
        if (roundToInt > 0 && (!b || LayoutModifiers.fitsConstraints(altWidthOf, roundToInt, n))) {
            return (long) altWidthOf << 32 | roundToInt & 0xFFFFFFFFL;
        }
        return 0L;
    }

    @Override
    public final DecodeResult measure(final RenderScope renderScope, final ImageSource imageSource, long n) {
        // Try the candidate sizes in order, first within the constraints, then without them.
        long size = this.sizeFromMaxWidth(n, true);
        if (PackedLong.isEqual(size, 0L)) {
            size = this.sizeFromMaxHeight(n, true);
            if (PackedLong.isEqual(size, 0L)) {
                size = this.sizeFromMinWidth(n, true);
                if (PackedLong.isEqual(size, 0L)) {
                    size = this.sizeFromMinHeight(n, true);
                    if (PackedLong.isEqual(size, 0L)) {
                        // The second pass repeats the four tries with b false, so the first
                        // positive size is accepted even if it breaks the constraints.
                        size = this.sizeFromMaxWidth(n, false);
                        if (PackedLong.isEqual(size, 0L)) {
                            size = this.sizeFromMaxHeight(n, false);
                            if (PackedLong.isEqual(size, 0L)) {
                                size = this.sizeFromMinWidth(n, false);
                                if (PackedLong.isEqual(size, 0L)) {
                                    size = this.sizeFromMinHeight(n, false);
                                    if (PackedLong.isEqual(size, 0L)) {
                                        size = 0L;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // When a candidate was found, RectUtils.rectOf receives the width twice and the height
        // twice, and its result replaces n for the child's measurement. When none was found, n
        // passes through unchanged.
        if (!PackedLong.isEqual(size, 0L)) {
            final int width = (int) (size >> 32);
            final int height = (int) (size & 0xFFFFFFFFL);
            // Unpacks with the same layout the helpers use. A negative part is reported through
            // Checks.reportInvalid.
            if (((height < 0 ? 0 : 1) & (width >= 0 ? 1 : 0)) == 0) {
                Checks.reportInvalid("width and height must be >= 0");
            }
            n = RectUtils.rectOf(width, width, height, height);
        }
        final ImageFrame frame = imageSource.frameAt(n);
        // The reported size is the child's measured frame, not the candidate size itself.
        return renderScope.buildResult(frame.width, frame.height, EmptyMaps.EMPTY, new IconLambda(frame, 3));
    }

    @Override
    public final int minHeight(final IntrinsicScope scope, final ImageSource source, final int n) {
        if (n != Integer.MAX_VALUE) {
            // Height from width: width 150 with ratio 1.5 gives round(100.0), which is 100.
            return Math.round(n / this.aspectRatio);
        }
        return source.minIntrinsicHeight(n);
    }

    @Override
    public final int maxHeight(final IntrinsicScope scope, final ImageSource source, final int n) {
        if (n != Integer.MAX_VALUE) {
            return Math.round(n / this.aspectRatio);
        }
        return source.maxIntrinsicHeight(n);
    }
}
