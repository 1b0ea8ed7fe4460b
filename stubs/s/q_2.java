// Stand-in for Compose foundation's ColumnMeasurePolicy: the arrangement and horizontal alignment a Column node keeps.
package s;

import java.util.List;

public class q_2 implements measure.LayoutPolicy, ui.layout.BoxSpec, layouts.ColumnPolicy {
    public final v_2 arrangement;
    public final k1.ne alignment;

    public q_2(v_2 arrangement, k1.ne alignment) {
        this.arrangement = arrangement;
        this.alignment = alignment;
    }

    @Override
    public h2.m0_2 else_(h2.n0 scope, List measurables, long constraints) {
        return scope.throws_(0, 0, java.util.Collections.emptyMap(), null);
    }
}
