// Stand-in for Compose foundation's rowMeasurePolicy under the HUD overlay's invented name: the same as s.j1_2.for_.
package layout;

public final class RowFactory {
    private RowFactory() {
    }

    public static RowSpec create(Object arrangement, k1.a_2 alignment, w0.i_2 composer, int changed) {
        return s.j1_2.for_((s.i0_2) arrangement, alignment, composer, changed);
    }
}
