// Stand-in for Compose foundation's RowMeasurePolicy: the arrangement and vertical alignment a Row node keeps.
package s;

import java.util.List;

public class k1_2 implements layout.RowSpec, layout.RowPolicy, measure.LayoutPolicy, app.ui.layout.Brush, ui.layout.RowSpec, layouts.RowPolicy {
    public final i0_2 arrangement;
    public final k1.a_2 alignment;

    public k1_2(i0_2 arrangement, k1.a_2 alignment) {
        this.arrangement = arrangement;
        this.alignment = alignment;
    }

    @Override
    public h2.m0_2 else_(h2.n0 scope, List measurables, long constraints) {
        return scope.throws_(0, 0, java.util.Collections.emptyMap(), null);
    }
}
