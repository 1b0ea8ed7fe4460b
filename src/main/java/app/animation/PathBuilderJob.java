/*
 * Coroutine body that cuts a slice out of a PathResult's point list, optionally simplifies it, and
 * feeds the points into a builder shifted by an offset. The slice comes from a packed range. The
 * simplified points are also published to the ViewState's selection. The result pairs the builder
 * with the offset packed into one long.
 */
package app.animation;

import java.util.ArrayList;
import java.util.List;

import app.core.Point2;
import app.tiles.ViewState;
import app.window.WindowHelper;
import kotlinx.coroutines.CoroutineScope;

public final class PathBuilderJob extends wa.a_2 implements app.coroutines.flow.BinaryFunction {
    public final PathResult source;
    public final long range;
    public final double tolerance;
    public final int offsetX;
    public final int offsetY;
    public final ViewState continuation;

    public PathBuilderJob(PathResult source, long range, double tolerance, int offsetX, int offsetY,
                          ViewState continuation, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.source = source;
        this.range = range;
        this.tolerance = tolerance;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.continuation = continuation;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new PathBuilderJob(source, range, tolerance, offsetX, offsetY, continuation, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((PathBuilderJob) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(pa.r_2.for_);
    }

    @Override
    public Object invokeSuspend(Object value) {
        pa.l_2.else_(value);
        // The range packs the start index in the high 32 bits and the length in the low 32 bits.
        int startIndex = (int) (range >> 32);
        // For example, range (3L << 32) | 5 gives start 3 and end 8, so points 3 through 7 are
        // used; subList throws if end exceeds the list size.
        int endIndex = startIndex + (int) (range & 0xFFFFFFFFL);
        r1.a_2 robuilder = r1.d_2.for_();
        List segment = source.segments.subList(startIndex, endIndex);
        // A tolerance of zero or less skips simplification and uses the raw slice.
        if (tolerance > 0) {
            Object result;
            try {
                ArrayList dest = new ArrayList();
                result = dest;
                WindowHelper.simplifyPath(segment, tolerance, dest);
                continuation.selection.setValue(result);
            } catch (Throwable e) {
                // Any throwable from simplifying or from setting the selection is caught and
                // wrapped here, so path building still goes on.
                result = new pa.a_2(e);
            }
            // On failure the original points are kept.
            if (pa.b.for_(result) == null) {
                segment = (List) result;
            }
        }
        int index = 0;
        for (Object element : segment) {
            Point2 point = (Point2) element;
            // The first point goes through this_ and each later one through goto_, both minus the
            // offset.
            if (index == 0) {
                robuilder.this_((float) (point.xCoord - offsetX), (float) (point.yCoord - offsetY));
            } else {
                robuilder.goto_((float) (point.xCoord - offsetX), (float) (point.yCoord - offsetY));
            }
            index++;
        }
        // Masking offsetY keeps a negative value from filling the high half; for example, offsetX
        // 2 and offsetY -1 pack to 0x00000002FFFFFFFF.
        return new PathWithOrigin(robuilder, ((long) offsetX << 32) | (offsetY & 0xFFFFFFFFL));
    }
}
