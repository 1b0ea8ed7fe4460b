// Stand-in for Compose foundation's BoxMeasurePolicy: the alignment and propagateMinConstraints a Box node keeps.
package s;

import java.util.List;

/**
 * Measure ignores children and constraints, giving zero size, unlike Compose's Box.
 */
public final class BoxPolicy implements measure.LayoutPolicy, measure.MeasurePolicy, app.ui.lambdas.l0_2,
        app.measure.LayoutPolicy {
    public final k1.ly_2 alignment;
    public final boolean propagateMinConstraints;

    public BoxPolicy(k1.ly_2 alignment, boolean propagateMinConstraints) {
        this.alignment = alignment;
        this.propagateMinConstraints = propagateMinConstraints;
    }

    @Override
    public h2.m0_2 else_(h2.n0 scope, List measurables, long constraints) {
        return scope.throws_(0, 0, java.util.Collections.emptyMap(), null);
    }
}
