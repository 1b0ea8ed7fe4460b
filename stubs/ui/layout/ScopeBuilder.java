// Stand-in for Compose foundation's rowMeasurePolicy under an invented name: the same as s.j1_2.for_.
package ui.layout;

public final class ScopeBuilder {
    private ScopeBuilder() {
    }

    /** rowMeasurePolicy(horizontalArrangement, verticalAlignment) */
    public static s.k1_2 build(s.i0_2 arrangement, k1.a_2 alignment, w0.i_2 composer, int changed) {
        return s.j1_2.for_(arrangement, alignment, composer, changed);
    }

    /** rowMeasurePolicy under the mission panel's name */
    public static layout.RowPolicy rememberRowPolicy(s.i0_2 arrangement, k1.a_2 alignment, w0.i_2 composer, int changed) {
        return build(arrangement, alignment, composer, changed);
    }
}
