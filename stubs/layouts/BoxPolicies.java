// Stand-in for Compose foundation's maybeCachedBoxMeasurePolicy under an invented name: hands on to s.g_2.case_.
package layouts;

public final class BoxPolicies {
    private BoxPolicies() {
    }

    public static measure.LayoutPolicy boxMeasurePolicy(k1.ly_2 alignment, boolean propagateMinConstraints) {
        return (measure.LayoutPolicy) s.g_2.case_(alignment, propagateMinConstraints);
    }
}
