// Stand-in for Compose foundation's columnMeasurePolicy under an invented name: hands on to s.n_2.for_.
package layouts;

public final class ColumnPolicies {
    private ColumnPolicies() {
    }

    public static ColumnPolicy columnMeasurePolicy(s.v_2 arrangement, k1.ne alignment, w0.i_2 composer, int changed) {
        return s.n_2.for_(arrangement, alignment, composer, changed);
    }
}
