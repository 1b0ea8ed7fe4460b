/*
 * Measures children for a layout whose behaviour is picked by kind. Kind 0 splits the children
 * into two groups by the type returned from protected_(). The first group is measured against
 * rectangles supplied by second, and the second group through the function in first. A layout the
 * size given by the constraints is then returned, with an RfuStateStore holding both results. The
 * default kind only passes a layout direction to first and returns a zero-size layout.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public final class LayoutPolicy implements h2.l0_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public LayoutPolicy(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final h2.m0_2 else_(h2.n0 scope, List measurables, long constraints) {
        switch (this.kind) {
            case 0:
                {
                    int size = measurables.size();
                    // Children whose protected_() is not a VectorImageSource keep their original
                    // order here. That order is what the rectangle list is matched against.
                    ArrayList textMeasurables = new ArrayList<>(size);
                    int count = measurables.size();
                    for (int i = 0; i < count; i++) {
                        Object item = measurables.get(i);
                        if (!(((h2.k0_2) item).protected_() instanceof VectorImageSource)) {
                            textMeasurables.add(item);
                        }
                    }
                    // Rectangle i is paired with textMeasurables i, so the rectangle list must not
                    // be longer than the text list. Null rectangles are skipped and not placed, so
                    // placed can end up shorter than the rectangle list.
                    List rects = (List) ((db.l_2) second).invoke();
                    ArrayList placed;
                    if (rects != null) {
                        int rectCount = rects.size();
                        placed = new ArrayList<>(rectCount);
                        int rectTotal = rects.size();
                        for (int i = 0; i < rectTotal; i++) {
                            q1.v_2 rect = (q1.v_2) rects.get(i);
                            pa.ne pair;
                            if (rect != null) {
                                float top = rect.new_;
                                float left = rect.for_;
                                // Width and height are floored before building constraints. For
                                // example, left 10.4 and right 30.9 give floor(20.5) = 20.
                                h2.a1_2 placeable = ((h2.k0_2) textMeasurables.get(i))
                                        .continue_(g3.o_2.new_((int) (float) Math.floor(rect.try_ - left),
                                        (int) (float) Math.floor(rect.case_ - top), 5));
                                int x = Math.round(left);
                                // The rounded left value goes in the high 32 bits and the rounded
                                // top in the low 32 bits. For example, left 2.6 and top 4.4 give x
                                // 3 and y 4.
                                long packed = Math.round(top) & 0xffffffffL | (long) x << 32;
                                g3.b position = new g3.b(packed);
                                pair = new pa.ne(placeable, position);
                            } else {
                                pair = null;
                            }
                            if (pair != null) {
                                placed.add(pair);
                            }
                        }
                    } else {
                        // When second returns null, no text child is measured, and null is handed
                        // to RfuStateStore.
                        placed = null;
                    }
                    int inlineSize = measurables.size();
                    ArrayList inlineMeasurables = new ArrayList<>(inlineSize);
                    int inlineCount = measurables.size();
                    for (int i = 0; i < inlineCount; i++) {
                        Object item = measurables.get(i);
                        if (((h2.k0_2) item).protected_() instanceof VectorImageSource) {
                            inlineMeasurables.add(item);
                        }
                    }
                    // The image children are measured through FeedImporter.mapAll with the
                    // function in first, independently of the rectangles.
                    ArrayList inlineMeasured = FeedImporter.mapAll(inlineMeasurables, (db.l_2) this.first);
                    // The layout size comes straight from the incoming constraints, not from any
                    // measured child.
                    int width = g3.l_2.break_(constraints);
                    int height = g3.l_2.this_(constraints);
                    RfuStateStore placement = new RfuStateStore(6, placed, inlineMeasured);
                    return scope.throws_(width, height, qa.p_2.goto_, placement);
                }
            default:
                {
                    ((k3.s_2) this.first).setParentLayoutDirection((g3.f_2) second);
                    k3.v_2 empty = k3.v_2.class_;
                    return scope.throws_(0, 0, qa.p_2.goto_, empty);
                }
        }
    }
}
