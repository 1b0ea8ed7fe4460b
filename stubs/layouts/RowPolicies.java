// Stand-in for Compose foundation's rowMeasurePolicy under an invented name: hands on to s.j1_2.for_.
package layouts;

public final class RowPolicies {
    private RowPolicies() {
    }

    public static RowPolicy rowMeasurePolicy(s.i0_2 arrangement, k1.a_2 alignment, w0.i_2 composer, int changed) {
        return s.j1_2.for_(arrangement, alignment, composer, changed);
    }
}
