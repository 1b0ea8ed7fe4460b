// Stand-in for Compose foundation's rowMeasurePolicy under an invented name: the same as s.j1_2.for_.
package layout;

public final class RowLayout {
    private RowLayout() {
    }

    public static RowPolicy rowMeasurePolicy(HorizontalArrangement arrangement, k1.a_2 alignment, w0.i_2 composer, int changed) {
        return s.j1_2.for_(arrangement, alignment, composer, changed);
    }
}
