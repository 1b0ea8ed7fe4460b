// Stand-in for Compose foundation's RowMeasurePolicy under a second R8 name: an s.k1_2.
package ui.layout;

public final class k1_2 extends s.k1_2 {
    public k1_2(s.i0_2 arrangement, k1.a_2 alignment) {
        super(arrangement, alignment);
    }
}
